/*
 * Binds saved audio recordings into list rows, showing title, duration, file extension, creation
 * time and size, and shows the pause icon only on the row whose adapter position equals
 * selectedPosition. Callers move that highlight with setSelectedPosition, which makes convert
 * redraw the affected rows. Taps on the more, play/pause and container views go to the base
 * adapter's child-click listener.
 */
package cn.calnotec.speechtotext.mvp.ui.home.adapter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.home.holder.MyAudioFileViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.util.StringUtils;
import app.util.HexCodec;
import app.util.TimeFormatter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 我的录音文件adapter
 */
public class MyAudioFileAdapter extends BaseQuickAdapter<AudioFileBean, MyAudioFileViewHolder> {
    /**
     * Adapter position of the row now showing the pause icon; -1 means no row is selected.
     */
    public int selectedPosition = -1;

    public MyAudioFileAdapter(int layoutResId, @Nullable List<AudioFileBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.iv_more,R.id.iv_play_pause,R.id.ll_container);
    }

    /**
     * Rebinds only the old and new rows, e.g. moving from 2 to 5 redraws rows 2 and 5 so row 2
     * goes back to the play icon; passing the current position does nothing.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            int oldSelectedPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(oldSelectedPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void convert(@NonNull MyAudioFileViewHolder holder, AudioFileBean audioFileBean) {
        holder.setText(R.id.tv_name, audioFileBean.getTitle());
        holder.setText(R.id.tv_durtion, TimeFormatter.formatAutoSeconds(audioFileBean.getDuration()));
        holder.setText(R.id.tv_format, StringUtils.getExtension(audioFileBean.getFileLocalPath()));
        holder.setText(R.id.tv_date, TimeFormatter.formatDateMinute(audioFileBean.getCreateTime()));
        holder.setText(R.id.tv_memory, HexCodec.formatSize(audioFileBean.getFileSize()));
        holder.setImageResource(R.id.iv_play_pause, holder.getAdapterPosition() == selectedPosition ? R.mipmap.item_pause : R.mipmap.item_play);
    }
}
