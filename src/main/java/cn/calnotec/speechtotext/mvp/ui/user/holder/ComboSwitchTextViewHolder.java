/*
 * Keeps one combo row's text, price, container and badge views in fields so the adapter can fill
 * them without repeated lookups. The fields stay null until ButterKnife.bind runs in the
 * constructor.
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

/**
 * Row holder for a transcription-time combo; ButterKnife fills the fields from the row view.
 */
public class ComboSwitchTextViewHolder extends BaseViewHolder {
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
    @BindView(R.id.iv_hot)
    public ImageView ivHot;

    public ComboSwitchTextViewHolder(View view) {
        super(view);
        // Must follow super, which stores the row view. ButterKnife then fills every @BindView
        // field, and throws if a required id is missing from the row.
        ButterKnife.bind(this, view);
    }
}
