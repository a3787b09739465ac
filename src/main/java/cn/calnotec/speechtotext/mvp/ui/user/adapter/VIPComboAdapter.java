/*
 * Draws each GoodListBean price option as a plan card with a name, a current price, a second price
 * line, a marketing label container and a selected look driven by the bean's isSelec flag. When
 * neither the detail text nor goods_price is present, the second price line is set to empty. This
 * keeps a reused row from showing a leftover price. Selection changes reach the cards only after
 * the beans are updated and the adapter is refreshed.
 */
package cn.calnotec.speechtotext.mvp.ui.user.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.user.holder.ComboVIPViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class VIPComboAdapter extends BaseQuickAdapter<GoodListBean.GoodsPriceArrayBean, ComboVIPViewHolder> {

    public VIPComboAdapter(int layoutResId, @Nullable List<GoodListBean.GoodsPriceArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ComboVIPViewHolder helper, GoodListBean.GoodsPriceArrayBean goodBean) {

        helper.setText(R.id.tv_combo, goodBean.getGoods_name());
        helper.setText(R.id.tv_price, goodBean.getGoods_true_price());

        TextView oldPrice = (TextView) helper.findView(R.id.tv_old_price);

        // The detail text wins and is drawn without strike-through. For example, an empty detail
        // with a price of "99" gives "99" struck through in the text_gray_666666 colour.
        if (!TextUtils.isEmpty(goodBean.getGoods_price_detail())) {
            oldPrice.setText(goodBean.getGoods_price_detail());

            // Clearing all paint flags removes a strike-through that a reused row may still carry.
            oldPrice.getPaint().setFlags(0);

            oldPrice.setTextColor(getContext().getResources().getColor(R.color.text_gray_FE6402));
        } else if (!TextUtils.isEmpty(goodBean.getGoods_price())) {
            oldPrice.setText(goodBean.getGoods_price());
            // The flag set is replaced with strike-through only, so antialiasing must be set again
            // right after.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldPrice.getPaint().setAntiAlias(true);//抗锯齿
            oldPrice.setTextColor(getContext().getResources().getColor(R.color.text_gray_666666));
        }else {
            oldPrice.setText("");
        }


        LinearLayout ll_container_hot = helper.findView(R.id.ll_container_hot);
        TextView tv_hot_title = helper.findView(R.id.tv_hot_title);
        // TextUtils.isEmpty treats null and "" alike, and either one hides the label container.
        if (TextUtils.isEmpty(goodBean.getGoods_marketing_label())) {
            ll_container_hot.setVisibility(View.GONE);
        } else {
            ll_container_hot.setVisibility(View.VISIBLE);
            tv_hot_title.setText(goodBean.getGoods_marketing_label());
        }
        LinearLayout ll_container = helper.findView(R.id.ll_container);
        ImageView iv_selec = helper.findView(R.id.iv_selec);
        // Background and check icon are set in both branches, so the card never keeps the previous
        // item's selection.
        if (goodBean.isSelec()) {
            ll_container.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_comb_s));
            iv_selec.setVisibility(View.VISIBLE);
        } else {
            ll_container.setBackground(getContext().getResources().getDrawable(R.drawable.shap_bg_comb_n));
            iv_selec.setVisibility(View.GONE);
        }
    }
}
