/*
 * Holds a prompt row's view. Its text view is found through BaseViewHolder lookups, because this
 * class declares no fields.
 */
package cn.calnotec.speechtotext.mvp.ui.user.holder;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Row holder for one line of the transcription-time warm prompt (tv_hit).
 */
public class ComboSwitchTextHitViewHolder extends BaseViewHolder {

    public ComboSwitchTextHitViewHolder(View view) {
        super(view);
    }
}
