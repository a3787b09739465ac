/*
 * Holds the views of one combo row, built on the adapter library's BaseViewHolder. The constructor
 * passes the item view to BaseViewHolder, then has ButterKnife fill the ten annotated fields
 * through ComboVIPViewHolder_ViewBinding. After that, callers read the views either from the
 * public fields or through the getters.
 */
package cn.calnotec.speechtotext.mvp.ui.user.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calnotec.speechtotext.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ComboVIPViewHolder extends BaseViewHolder {
    /**
     * Each id below must exist in the row layout with a matching view type, or construction fails
     * during binding.
     */
    @BindView(R.id.tv_combo)
    public TextView tvCombo;
    @BindView(R.id.tv_rmb_str)
    public TextView tvRmbStr;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_zh)
    public TextView tvZh;
    @BindView(R.id.tv_old_price)
    public TextView tvOldPrice;
    @BindView(R.id.ll_container_zh)
    public LinearLayout llContainerZh;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.ll_container_hot)
    public LinearLayout llContainerHot;
    @BindView(R.id.tv_hot_title)
    public TextView tvHotTitle;
    @BindView(R.id.iv_selec)
    public ImageView ivSelec;

    public ComboVIPViewHolder(View view) {
        super(view);
        // This runs after super, so the holder is already built. Until it returns, every view
        // field is still null.
        ButterKnife.bind(this, view);
    }

    /**
     * The getters return the same objects as the public fields and do no checks. Each result is
     * null only if the holder has been unbound.
     */
    public LinearLayout getLlContainerZh() {
        return llContainerZh;
    }

    public TextView getTvCombo() {
        return tvCombo;
    }

    public TextView getTvHotTitle() {
        return tvHotTitle;
    }

    public TextView getTvOldPrice() {
        return tvOldPrice;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }

    public TextView getTvRmbStr() {
        return tvRmbStr;
    }

    public TextView getTvZh() {
        return tvZh;
    }

    public LinearLayout getLlContainer() {
        return llContainer;
    }

    public ImageView getIvSelec() {
        return ivSelec;
    }

    public LinearLayout getLlContainerHot() {
        return llContainerHot;
    }
}
