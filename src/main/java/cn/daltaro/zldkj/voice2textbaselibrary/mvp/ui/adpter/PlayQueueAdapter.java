/*
 * Shows the play queue and highlights the entry PlayManager reports as current with a green title,
 * a green remove icon and a visible play mark. Every other row gets the default colours.
 * setPlayingRecordId stores an id and redraws all rows so the highlight follows playback.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import android.view.View;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.calnotec.speechtotext.R;
import app.player.binding.PlayManager;

import androidx.annotation.NonNull;

public class PlayQueueAdapter extends BaseQuickAdapter<PlayQueueAudioBean, BaseViewHolder> {

    /**
     * Starts at -1L and changes only in the constructor, when playback is paused, or through
     * setPlayingRecordId.
     */
    public Long playingRecordId = -1L;

    public PlayQueueAdapter() {
        super(R.layout.item_play_queue);

        //如果暂停中 取出播放的音频的id，让Adapter可以显示播放样式
        if (PlayManager.isPaused()) {
            playingRecordId = PlayManager.getCurrentAudio().getRecordId();
        }

        addChildClickViewIds(
                R.id.ll_container,
                R.id.iv_del
        );
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PlayQueueAudioBean item) {
        helper.setText(R.id.tv_title, item.getTitle());

        TextView tv_title = helper.getView(R.id.tv_title);
        // equals compares the Long ids by value. Both branches set all three views because holders
        // are reused.
        if (PlayManager.getCurrentRecordId().equals(item.getRecordId())) {
            tv_title.setTextColor(tv_title.getContext().getResources().getColor(R.color.bg_green_21B88D));
            helper.setImageResource(R.id.iv_del, R.mipmap.removelist_g);
            helper.getView(R.id.iv_play_mark).setVisibility(View.VISIBLE);
        } else {
            tv_title.setTextColor(tv_title.getContext().getResources().getColor(R.color.bg_black_081724));
            helper.setImageResource(R.id.iv_del, R.mipmap.removelist);
            helper.getView(R.id.iv_play_mark).setVisibility(View.GONE);
        }
    }

    public void setPlayingRecordId(Long playingRecordId) {
        this.playingRecordId = playingRecordId;
        // Every row is rebound because the old and new current entries can sit anywhere in the
        // list.
        notifyDataSetChanged();
    }
}
