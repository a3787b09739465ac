/*
 * Shows a numbered list of plain strings, where each row holds a one-based index label and the
 * string itself.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import cn.calnotec.speechtotext.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ComboHitAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ComboHitAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        // Integer addition runs before the string join, so position 0 becomes 1 and the label
        // reads "1、".
        helper.setText(R.id.tv_num, helper.getAdapterPosition() + 1 + "、");
        helper.setText(R.id.tv_hit, item);
    }
}
