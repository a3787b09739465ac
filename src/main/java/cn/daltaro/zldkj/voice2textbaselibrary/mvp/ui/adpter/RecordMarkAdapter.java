/*
 * Lists saved marks by name, with a divider between rows. The container, edit and delete views are
 * registered for child clicks.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.MarkBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.calnotec.speechtotext.R;

import androidx.annotation.NonNull;

public class RecordMarkAdapter extends BaseQuickAdapter<MarkBean, BaseViewHolder> {

    public RecordMarkAdapter() {
        super(R.layout.item_record_marklist);
        addChildClickViewIds(
                R.id.ll_container,
                R.id.iv_edit,
                R.id.iv_del
        );
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MarkBean item) {
        helper.setText(R.id.tv_mark_time, item.getMarkName());
        // The divider is hidden only on the last row. With 3 marks, position 2 equals size 3 minus
        // 1, so that row gets GONE.
        helper.getView(R.id.iv_line).setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }
}
