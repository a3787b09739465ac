/*
 * Lists the local audio files picked for import, showing each file's name through
 * ImportFileViewHolder.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import cn.calnotec.speechtotext.R;
import app.voice.base.library.ui.adapter.holder.ImportFileViewHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImportFileSelecAdapter extends BaseQuickAdapter<LocalAudioFileBean, ImportFileViewHolder> {

    public ImportFileSelecAdapter(int layoutResId, @Nullable List<LocalAudioFileBean> data) {
        super(layoutResId, data);
        // Only the delete icon is registered, so a removal click arrives at the adapter's child
        // click listener with the row position. The removal itself is left to that listener.
        addChildClickViewIds(
                R.id.iv_del
        );
    }

    @Override
    public void convert(@NonNull ImportFileViewHolder helper, LocalAudioFileBean item) {
        helper.getNameView().setText(item.getName());
    }
}
