/*
 * Row holder for the warm-prompt list that binds its number and text views through ButterKnife
 * when it is constructed, and exposes them through getters.
 */
package cn.calnotec.speechtotext.mvp.ui.orders.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calnotec.speechtotext.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class WarmPromptViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_hit)
    public TextView tvHit;
    @BindView(R.id.tv_num)
    public TextView tvNum;

    public WarmPromptViewHolder(View view) {
        super(view);
        // Binding runs right after super, so both fields are filled before the adapter's convert
        // can use them.
        ButterKnife.bind(this, view);
    }

    public TextView getTvNum() {
        return tvNum;
    }

    public TextView getTvHit() {
        return tvHit;
    }
}
