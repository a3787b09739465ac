/*
 * Holds a hint row's view. The adapter reaches its children through the base class lookups, so no
 * fields are bound here.
 */
package cn.calnotec.speechtotext.mvp.ui.user.holder;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Row holder for one line of combo hints (tv_hit).
 */
public class ComboHitViewHolder extends BaseViewHolder {

    public ComboHitViewHolder(View view) {
        super(view);
    }
}
