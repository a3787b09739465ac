/*
 * Holds the widgets of one order row for a BaseViewHolder-based list adapter. The row sits inside
 * a SwipeMenuLayout, and the delete button is bound alongside the text fields, so an adapter can
 * reach the swipe container, its button and the row content through this one holder. The
 * constructor binds every public field through ButterKnife before any getter is used.
 */
package cn.calnotec.speechtotext.mvp.ui.home.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calnotec.speechtotext.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class OrderListViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_durtion)
    public TextView tvDurtion;
    @BindView(R.id.tv_return_time)
    public TextView tvReturnTime;
    @BindView(R.id.tv_size)
    public TextView tvSize;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.iv_vip_diamond)
    public ImageView ivVipDiamond;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.btn_delete)
    public Button btnDelete;
    /**
     * Bound by the id swipeMenuLayout, so the row layout must declare a SwipeMenuLayout with that
     * id or construction fails.
     */
    @BindView(R.id.swipeMenuLayout)
    public SwipeMenuLayout swipeMenuLayout;

    public OrderListViewHolder(View view) {
        super(view);
        // Runs the matching binding class, which throws if any of the ten ids is missing or holds
        // a widget of an incompatible type.
        ButterKnife.bind(this, view);
    }

    public SwipeMenuLayout getSwipeMenuLayout() {
        return swipeMenuLayout;
    }

    public TextView getTvDurtion() {
        return tvDurtion;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvReturnTime() {
        return tvReturnTime;
    }

    public TextView getTvSize() {
        return tvSize;
    }

    public TextView getTvStatus() {
        return tvStatus;
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public ImageView getIvVipDiamond() {
        return ivVipDiamond;
    }

    public Button getBtnDelete() {
        return btnDelete;
    }

    public LinearLayout getLlContainer() {
        return llContainer;
    }
}
