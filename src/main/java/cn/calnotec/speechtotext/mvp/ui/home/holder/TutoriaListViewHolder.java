/*
 * Holds the title text and the container layout of one tutorial list row. Both fields are bound by
 * ButterKnife in the constructor.
 */
package cn.calnotec.speechtotext.mvp.ui.home.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calnotec.speechtotext.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TutoriaListViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;

    public TutoriaListViewHolder(View view) {
        super(view);
        // Fails at construction if either id is missing from the row view.
        ButterKnife.bind(this, view);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public LinearLayout getLlContainer() {
        return llContainer;
    }
}
