/*
 * Shows folders as single-line name rows for a picker. Every row inflates item_dialog_folder_list
 * and takes its text from FolderBean.getFolderName.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import cn.calnotec.speechtotext.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FolderDialogAdaper extends BaseQuickAdapter<FolderBean, BaseViewHolder> {

    public FolderDialogAdaper(int layoutResId, @Nullable List<FolderBean> data) {
        super(R.layout.item_dialog_folder_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FolderBean item) {
        // The name is set on each bind, so a reused row never shows a stale name.
        helper.setText(R.id.tv_folder_name, item.getFolderName());
    }
}
