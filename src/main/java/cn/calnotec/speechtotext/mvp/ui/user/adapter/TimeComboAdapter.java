/*
 * Draws each GoodList2Bean price option as a plan card with a name, a current price, a second
 * price line, an optional marketing label and a selected or unselected look. The bean's isSelec
 * flag sets the card background and the check icon. Whoever changes the selection must update the
 * beans and refresh the adapter for the cards to follow.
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

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.user.holder.ComboVIPViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class TimeComboAdapter extends BaseQuickAdapter<GoodList2Bean.GoodsPriceArrayBean, ComboVIPViewHolder> {

    public TimeComboAdapter(int layoutResId, @Nullable List<GoodList2Bean.GoodsPriceArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ComboVIPViewHolder helper, GoodList2Bean.GoodsPriceArrayBean goodBean) {

        helper.setText(R.id.tv_combo, goodBean.getGoods_name());
        helper.setText(R.id.tv_price, goodBean.getGoods_true_price());
        TextView oldPrice = (TextView) helper.findView(R.id.tv_old_price);
        // The detail text takes priority over goods_price. For example, a detail of "save 5" with
        // a price of "30" shows "save 5" plainly, while an empty detail with "30" shows "30"
        // struck through.
        if (!TextUtils.isEmpty(goodBean.getGoods_price_detail())) {
            oldPrice.setText(goodBean.getGoods_price_detail());

            // setFlags(0) clears every paint flag, including any strike-through left on a reused
            // row, so antialiasing is turned back on next.
            oldPrice.getPaint().setFlags(0);
            oldPrice.getPaint().setAntiAlias(true);//抗锯齿
            oldPrice.setTextColor(getContext().getResources().getColor(R.color.text_gray_FE6402));
        } else if (!TextUtils.isEmpty(goodBean.getGoods_price())) {
            oldPrice.setText(goodBean.getGoods_price());
            // setFlags replaces the whole flag set with strike-through alone, which is why
            // antialiasing is enabled again on the following line.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldPrice.getPaint().setAntiAlias(true);//抗锯齿
            oldPrice.setTextColor(getContext().getResources().getColor(R.color.text_gray_666666));
        }

        LinearLayout ll_container_hot = helper.findView(R.id.ll_container_hot);
        TextView tv_hot_title = helper.findView(R.id.tv_hot_title);
        // A null or empty label hides the whole hot container, so no empty badge is left.
        if (TextUtils.isEmpty(goodBean.getGoods_marketing_label())) {
            ll_container_hot.setVisibility(View.GONE);
        } else {
            ll_container_hot.setVisibility(View.VISIBLE);
            tv_hot_title.setText(goodBean.getGoods_marketing_label());
        }
        LinearLayout ll_container = helper.findView(R.id.ll_container);
        ImageView iv_selec = helper.findView(R.id.iv_selec);
        // Both branches set the background and the icon, so a reused holder always reflects this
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
