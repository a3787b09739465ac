/*
 * Shows a list of plain strings as hint rows. Each string is put into tv_hit of a
 * ComboHitViewHolder, and the row layout is the resource id passed to the constructor.
 */
package cn.calnotec.speechtotext.mvp.ui.user.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.user.holder.ComboHitViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HitComboAdapter extends BaseQuickAdapter<String, ComboHitViewHolder> {


    public HitComboAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ComboHitViewHolder helper, String s) {
        helper.setText(R.id.tv_hit,s);
    }
}
