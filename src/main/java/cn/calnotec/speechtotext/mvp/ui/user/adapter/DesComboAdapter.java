/*
 * Renders goods-description entries as list rows. Each row shows a title, an icon loaded with
 * Glide and an exclusive marker. BaseQuickAdapter inflates the given row layout and calls convert
 * once per item on the row's holder.
 */
package cn.calnotec.speechtotext.mvp.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.calnotec.speechtotext.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.audio.base.ui.util.AgreementNavigator;

import com.bumptech.glide.Glide;

public class DesComboAdapter extends BaseQuickAdapter<GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean, BaseViewHolder> {

    public DesComboAdapter(int layoutResId, @Nullable List<GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean goodBean) {

        helper.setText(R.id.tv_name,goodBean.getTitle());
        // Glide loads icon_url asynchronously into iv_icon, using the request options returned by
        // AgreementNavigator.createOrderCallbacks().
        Glide.with(getContext()).load(goodBean.getIcon_url()).apply(AgreementNavigator.createOrderCallbacks())
                .into((ImageView) helper.getView(R.id.iv_icon));
        TextView tv_exclusive = helper.findView(R.id.tv_exclusive);
        // Only the value 1 shows the marker, and 0 or any other value hides it with GONE. Both
        // branches set visibility, so a reused row never keeps the previous item's state.
        if (goodBean.getIs_proprietary() == 1) {
            tv_exclusive.setVisibility(View.VISIBLE);
        }else{
            tv_exclusive.setVisibility(View.GONE);
        }

    }
}
