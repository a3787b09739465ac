/*
 * Binds a list of VoiceCloudListBean items to CloudFolderViewHolder rows, using the layout the
 * caller passes in. Each row shows only the item's folder name, and BaseQuickAdapter handles
 * inflation and recycling.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.voice.base.library.ui.adapter.holder.CloudFolderViewHolder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CloudFolderDialogAdapter extends BaseQuickAdapter<VoiceCloudListBean, CloudFolderViewHolder> {

    public CloudFolderDialogAdapter(int layoutResId, @Nullable List<VoiceCloudListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull CloudFolderViewHolder helper, VoiceCloudListBean item) {
        // The text is set on every bind, so a reused holder never keeps the previous item's name.
        helper.getFolderNameView().setText(item.getVoice_folder_name());
    }
}
