/*
 * Shows tutorial titles, one string per row, and sends taps on each row's container to the base
 * adapter's child-click listener.
 */
package cn.calnotec.speechtotext.mvp.ui.home.adapter;

import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.home.holder.TutoriaListViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 使用教程列表adapter
 */
public class TutoriaListAdapter extends BaseQuickAdapter<String, TutoriaListViewHolder> {
    public TutoriaListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.ll_container);
    }

    @Override
    public void convert(@NonNull TutoriaListViewHolder holder, String s) {
        // The row's string is the title itself, and nothing else is bound.
        holder.setText(R.id.tv_title, s);
    }
}
