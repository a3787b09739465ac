/*
 * Shows plain strings as switch-text hint rows, setting each into tv_hit of a
 * ComboSwitchTextHitViewHolder. Its binding is the same as the other hint list's, and only the
 * holder type and the layout passed in differ.
 */
package cn.calnotec.speechtotext.mvp.ui.user.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.user.holder.ComboSwitchTextHitViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class TimeWarmPromptAdapter extends BaseQuickAdapter<String, ComboSwitchTextHitViewHolder> {


    public TimeWarmPromptAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ComboSwitchTextHitViewHolder helper, String s) {
        helper.setText(R.id.tv_hit,s);
    }
}
