/*
 * Lists folders, each with a name plus edit and delete controls. The container, edit and delete
 * views are registered so their clicks reach the adapter's child click listener.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import cn.calnotec.speechtotext.R;
import app.voice.base.library.ui.adapter.holder.FolderViewHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FolderAdapter extends BaseQuickAdapter<FolderBean, FolderViewHolder> {

    public FolderAdapter(int layoutResId, @Nullable List<FolderBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(
                R.id.ll_container,
                R.id.tv_edit,
                R.id.tv_del
        );
    }

    @Override
    public void convert(@NonNull FolderViewHolder helper, FolderBean item) {
        helper.getNameView().setText(item.getFolderName());
        // The first row's edit and delete views are made INVISIBLE, which keeps their space, while
        // every other row shows them. Both branches set visibility because holders are reused.
        if (helper.getAdapterPosition() == 0) {
            helper.getEditView().setVisibility(View.INVISIBLE);
            helper.getDeleteView().setVisibility(View.INVISIBLE);
        } else {
            helper.getEditView().setVisibility(View.VISIBLE);
            helper.getDeleteView().setVisibility(View.VISIBLE);
        }
    }
}
