/*
 * Shows the audio play queue in a popup and passes row taps to PlayManager. The layout comes from
 * onCreateContentView, and the constructor then binds the play-mode row, the cancel button and the
 * RecyclerView. Tapping a row stores its record id and plays that index. Tapping delete removes
 * the item through PlayManager and reloads the queue from it. If that leaves the queue empty, the
 * popup closes and posts a FinishActyEvent; otherwise the list is refreshed. Callers push state in
 * through setPlayQueue and setPlayingRecordId.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.PlayQueueAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import cn.calnotec.speechtotext.R;
import app.audio.ui.common.widget.popup.CallSuper;
import app.player.binding.PlayManager;
import app.util.PlayModeIconUtils;
import app.common.ui.decor.DebouncedClickListener;
import app.base.library.common.app.EventBus;

//弹框 播放队列
public class PlayQueueListPopup extends BasePopupWindow {
    public TextView tvOrder;
    public ImageView ivOrder;
    public PlayQueueAdapter adapter;
    /**
     * Set both on a row tap and by setPlayingRecordId, but only setPlayingRecordId also hands it
     * to the adapter.
     */
    public Long playingRecordId;
    public Context context;
    /**
     * Adapter click positions are used as indexes into this list, so it must hold the same items
     * as the adapter; setPlayQueue updates both together.
     */
    public List<PlayQueueAudioBean> playQueue;
    public View contentView;
    public RecyclerView recyclerView;

    public PlayQueueListPopup(Context context, List<PlayQueueAudioBean> playQueue) {
        super(context);
        this.context = context;
        this.playQueue = playQueue;

        LinearLayout llPlayModeContainer = findViewById(R.id.ll_container_order);
        ivOrder = findViewById(R.id.iv_order);
        tvOrder = findViewById(R.id.tv_order);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        recyclerView = findViewById(R.id.recycler_view);

        initRecyclerView();

        llPlayModeContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Passes true here, while updateOrderView passes false to redraw the same two
                // views.
                PlayModeIconUtils.setPlayModeIconAndText(ivOrder, tvOrder, true);
            }
        });

        tvCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                dismiss();
            }
        });
    }



    // 更新播放模式UI
    private void updateOrderView() {
        PlayModeIconUtils.setPlayModeIconAndText(ivOrder, tvOrder, false);
    }

    @Override
    public Animator onCreateShowAnimator() {
        // Built from contentView, so onCreateContentView must have run first; the dismiss animator
        // has the same need.
        return CallSuper.showAnim(contentView);
    }

    @Override
    public View onCreateContentView() {
        contentView = createPopupById(R.layout.popup_play_queue);
        return contentView;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return CallSuper.hideAnim(contentView);
    }

    private void initRecyclerView() {
        adapter = new PlayQueueAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // 设置点击事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.ll_container) {
                // 点击item
                playingRecordId = playQueue.get(position).getRecordId();
                adapter.notifyDataSetChanged();
                // Plays by index, so the position must match PlayManager's own queue order.
                PlayManager.playAt(position);
            } else if (id == R.id.iv_del) {
                // 移除音频
                PlayManager.removeFromQueue(playQueue.get(position));
                // 刷新播放队列
                playQueue = PlayManager.getPlayQueue();
                if (playQueue.size() == 0) {
                    // 没有音频了, 关闭弹框并结束播放详情页
                    dismiss();
                    // An empty queue also closes the activity named PlayerDetailActivity, through
                    // the event bus.
                    EventBus.getDefault().post(new FinishActyEvent("PlayerDetailActivity"));
                } else {
                    // 刷新
                    setPlayQueue(playQueue);
                }
            }

        });
    }

    //刷新播放队列
    public void refreshQueue() {
        // Redraws the current data without replacing the list, for changes made to the same list
        // object.
        adapter.notifyDataSetChanged();
    }

    public void setPlayQueue(List<PlayQueueAudioBean> playQueue) {
        this.playQueue = playQueue;
        // Replaces the adapter data, then redraws the mode icon and text, so a reloaded queue also
        // refreshes the mode row.
        adapter.replaceData(playQueue);
        updateOrderView();
    }

    public void setPlayingRecordId(Long playingRecordId) {
        this.playingRecordId = playingRecordId;
        adapter.setPlayingRecordId(playingRecordId);
    }

    /**
     * Static accessors that expose a given popup's mode text and icon views.
     */
    public static TextView getOrderText(PlayQueueListPopup popup) {
        return popup.tvOrder;
    }

    public static ImageView getOrderIcon(PlayQueueListPopup popup) {
        return popup.ivOrder;
    }
}
