/*
 * Shows a list of strings as numbered rows: each row gets its 1-based position followed by "、",
 * then the text, with both views in the same gray.
 */
package cn.calnotec.speechtotext.mvp.ui.orders.adapter;

import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.orders.holder.WarmPromptViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WarmPromptAdapter extends BaseQuickAdapter<String, WarmPromptViewHolder> {

    public WarmPromptAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull WarmPromptViewHolder helper, String item) {
        helper.setText(R.id.tv_hit, item);
        // Adapter positions start at 0, so the first item gets 1 and is shown as "1、".
        int adapterPosition = helper.getAdapterPosition() + 1;
        helper.setText(R.id.tv_num, adapterPosition + "、");
        // The color is read from resources on every bind, and both text views use the same gray.
        helper.setTextColor(R.id.tv_num, getContext().getResources().getColor(R.color.bg_gray_999999));
        helper.setTextColor(R.id.tv_hit, getContext().getResources().getColor(R.color.bg_gray_999999));
    }
}
