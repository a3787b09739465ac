/*
 * Shows a bottom popup that plays one list item at a time, from either a file path or a Uri. It
 * keeps the row's icon, the popup's play button, the seek bar and the time labels in step with one
 * shared MediaPlayer. Each play call either toggles pause and resume when the same row is tapped
 * again, or resets the player and prepares the new source asynchronously. While playing, an Rx
 * interval pushes the position to the UI every 500 ms. Pausing, completion, dragging and dismissal
 * stop it. Closing the popup stops the player, then notifies an optional listener.
 */
package app.ui.home.audio.list.view.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.calnotec.speechtotext.R;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

import app.audio.ui.common.widget.popup.FileOperator;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.TimeFormatter;
import app.common.ui.decor.DebouncedClickListener;

import com.blankj.utilcode.util.UriUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

//播放音频弹窗
public class AudioAuditionPopup {
    public Context context;
    /**
     * Built in initView; its own dismiss callback is where playback cleanup happens.
     */
    public FileOperator popupWindow;
    //当前icon
    public ImageView currentIconView;
    //当前播放资源
    public String currentSource = "";
    //播放名称
    public TextView nameText;
    //播放信息
    public TextView infoText;
    //播放按钮
    public ImageView playButton;
    //播放进度条
    public SeekBar seekBar;
    //播放时间
    public TextView scheduleText;
    //总时间
    public TextView totalTimeText;
    /**
     * Created lazily by either play method and set to null after release, so the next play builds
     * a fresh one.
     */
    public MediaPlayer mediaPlayer;
    // 进度定时器
    public Disposable timerDisposable;
    /**
     * Invoked only after stopAndRelease has run, so the listener sees the player already stopped.
     */
    public BasePopupWindow.OnDismissListener dismissListener;

    /**
     * All views and the popup exist once this returns, so play can be called straight away.
     */
    public AudioAuditionPopup(Context context) {
        this.context = context;
        initView();
    }

    public void setDismissListener(BasePopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Ticks are produced on the io scheduler and delivered on the main thread, so the view updates
     * inside run there. Positions are in milliseconds, the same unit as the seek bar max set to
     * the duration, so progress maps directly onto playback time. Any error ends the stream
     * without a message.
     */
    private void startProgressTimer(MediaPlayer mMediaPlayer) {
        timerDisposable = Observable.interval(500, TimeUnit.MILLISECONDS) // 每500毫秒触发一次
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程上更新UI
                .subscribe(tick -> {
                    scheduleText.setText(TimeFormatter.formatAutoMillis(mMediaPlayer.getCurrentPosition()));
                    if (mMediaPlayer != null) {
                        seekBar.setProgress(mMediaPlayer.getCurrentPosition());
                    }
                }, throwable -> {
                    // 忽略错误
                });
    }

    //初始化view
    private void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflated without a parent; this same view becomes the popup content.
        View view = LayoutInflater.from(context).inflate(R.layout.dialogview_window_audition, null);
        nameText = view.findViewById(R.id.tv_audio_name);
        infoText = view.findViewById(R.id.tv_audio_info);
        playButton = view.findViewById(R.id.iv_btn_play);
        seekBar = view.findViewById(R.id.seekbar_schedule);
        scheduleText = view.findViewById(R.id.tv_schedule);
        ImageView cancelButton = view.findViewById(R.id.iv_cancel);
        totalTimeText = view.findViewById(R.id.tv_total_time);
        // Dismissing here fires the popup's dismiss callback, which stops and releases the player.
        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Does nothing until a player exists. Otherwise it toggles between pause and start,
        // switching both the popup button and the row icon, and stopping or starting the progress
        // timer to match.
        playButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        playButton.setImageResource(R.mipmap.play_list_blue);
                        currentIconView.setImageResource(R.mipmap.item_play);
                        mediaPlayer.pause();
                        stopProgressTimer();
                    } else {
                        playButton.setImageResource(R.mipmap.pause_list_blue);
                        currentIconView.setImageResource(R.mipmap.item_pause);
                        mediaPlayer.start();
                        startProgressTimer(mediaPlayer);
                    }
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Halts updates while the thumb is dragged.
                stopProgressTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the finger lifts; the timer is paused during a drag so
                // it does not move the thumb away from the chosen position.
                seekTo(seekBar.getProgress(), mediaPlayer);
                // The timer restarts only for a playing player; after a seek while paused it stays
                // off.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    startProgressTimer(mediaPlayer);
                }
            }
        });
        builder.setView(view);
        popupWindow = new FileOperator(context, view, 0);
        // Neither focusable nor outside-touchable, so touches outside the popup reach the list
        // beneath and other rows can be tapped while it shows.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Release runs before the external listener.
                stopAndRelease();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    //获取当前播放资源
    public String getCurrentSource() {
        return currentSource;
    }

    //按文件路径播放
    public void play(String path, String source, String length, ImageView iconView) {
        currentSource = source;
        playButton.setImageResource(R.mipmap.pause_list_blue);
        nameText.setText(path);
        iconView.setImageResource(R.mipmap.item_pause);
        // The previous row goes back to the play icon. When the same row is tapped again, the
        // toggle below sets its final icon.
        if (currentIconView != null) {
            currentIconView.setImageResource(R.mipmap.item_play);
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        // Replaced on every call. On completion the UI returns to the start position with the play
        // icon.
        mediaPlayer.setOnCompletionListener(mp -> {
            playButton.setImageResource(R.mipmap.play_list_blue);
            currentIconView.setImageResource(R.mipmap.item_play);
            seekBar.setProgress(0);
            scheduleText.setText("00:00");
            stopProgressTimer();
        });
        //当播放调用mediaPlayer比对 对自身同一个播放 取反
        if (currentIconView != null && currentIconView.getTag() == iconView.getTag()) {
            currentIconView = iconView;
            if (mediaPlayer.isPlaying()) {
                playButton.setImageResource(R.mipmap.play_list_blue);
                currentIconView.setImageResource(R.mipmap.item_play);
                mediaPlayer.pause();
                stopProgressTimer();
            } else {
                playButton.setImageResource(R.mipmap.pause_list_blue);
                currentIconView.setImageResource(R.mipmap.item_pause);
                mediaPlayer.start();
                startProgressTimer(mediaPlayer);
            }
        } else {
            currentIconView = iconView;
            seekBar.setProgress(0);
            infoText.setText("格式:" + StringUtils.getExtension(source));
            scheduleText.setText("00:00");
            try {
                // Reset returns the player to the idle state, so a new data source can be set
                // whatever it was doing before.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(source);
                mediaPlayer.prepareAsync();
                // Duration fills the total label and seek max. For example, a 90000 ms clip gives
                // max 90000, and a thumb at 45000 seeks to the midpoint.
                mediaPlayer.setOnPreparedListener(mp -> {
                    totalTimeText.setText(TimeFormatter.formatAutoMillis(mp.getDuration()));
                    seekBar.setMax(mp.getDuration());
                    seekBar.setProgress(0);
                    stopProgressTimer();
                    // If the popup closed during preparation, playback does not start and the row
                    // shows play.
                    if (!popupWindow.isShowing()) {
                        currentIconView.setImageResource(R.mipmap.item_play);
                        return;
                    }
                    mp.start();
                    startProgressTimer(mp);
                });
            } catch (IOException e) {
                // On failure the method returns before the popup is shown.
                ToastUtils.show("播放文件异常");
                return;
            }
        }
        // Shown only once; later taps reuse the visible popup.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(iconView, Gravity.BOTTOM, 0, -100);
        }
    }

    //停止进度定时器
    private void stopProgressTimer() {
        // Safe to repeat: an absent or already disposed timer is skipped.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    //获取当前icon view
    public ImageView getCurrentIconView() {
        return currentIconView;
    }

    //停止播放 释放player
    public void stopAndRelease() {
        // Acts only while the player is playing. It stops the timer, stops and releases the
        // player, then clears both the player and the current row.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopProgressTimer();//停止进度条计时 
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentIconView.setImageResource(R.mipmap.item_play);
            currentIconView = null;
        }
    }

    //按Uri播放
    public void play(String name, Uri source, String length, ImageView iconView) {
        // The Uri is turned into a file only to read the extension. When no file is found, the Uri
        // string is used instead, and playback always uses the Uri itself.
        File sourceFile = UriUtils.uri2File(source);
        String sourcePath = sourceFile != null ? sourceFile.getPath() : source.toString();
        playButton.setImageResource(R.mipmap.pause_list_blue);
        nameText.setText(name);
        iconView.setImageResource(R.mipmap.item_pause);
        if (currentIconView != null) {
            currentIconView.setImageResource(R.mipmap.item_play);
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        mediaPlayer.setOnCompletionListener(mp -> {
            playButton.setImageResource(R.mipmap.play_list_blue);
            currentIconView.setImageResource(R.mipmap.item_play);
            seekBar.setProgress(0);
            scheduleText.setText("00:00");
            stopProgressTimer();
        });
        //当播放调用mediaPlayer比对 对自身同一个播放 取反
        if (currentIconView != null && currentIconView.getTag() == iconView.getTag()) {
            currentIconView = iconView;
            if (mediaPlayer.isPlaying()) {
                playButton.setImageResource(R.mipmap.play_list_blue);
                currentIconView.setImageResource(R.mipmap.item_play);
                mediaPlayer.pause();
                stopProgressTimer();
            } else {
                playButton.setImageResource(R.mipmap.pause_list_blue);
                currentIconView.setImageResource(R.mipmap.item_pause);
                mediaPlayer.start();
                startProgressTimer(mediaPlayer);
            }
        } else {
            currentIconView = iconView;
            seekBar.setProgress(0);
            infoText.setText("格式:" + StringUtils.getExtension(sourcePath));
            scheduleText.setText("00:00");
            try {
                mediaPlayer.reset();
                // The context lets the player resolve content Uris as well as file Uris.
                mediaPlayer.setDataSource(context, source);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(mp -> {
                    totalTimeText.setText(TimeFormatter.formatAutoMillis(mp.getDuration()));
                    seekBar.setMax(mp.getDuration());
                    seekBar.setProgress(0);
                    stopProgressTimer();
                    if (!popupWindow.isShowing()) {
                        currentIconView.setImageResource(R.mipmap.item_play);
                        return;
                    }
                    mp.start();
                    startProgressTimer(mp);
                });
            } catch (IOException e) {
                ToastUtils.show("播放文件异常");
                return;
            }
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(iconView, Gravity.BOTTOM, 0, -100);
        }
    }

    //停止播放 关闭弹窗
    public void dismiss() {
        // Stopping first means the dismiss callback's second stopAndRelease call finds no player
        // when the first one released it.
        stopAndRelease();
        popupWindow.dismiss();
    }

    /**
     * A null player is ignored; the position is in milliseconds.
     */
    public void seekTo(int position, MediaPlayer player) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    /** Name My audio uses for {@link #dismiss()}. */
    public void stopPlay() {
        // Same effect as dismiss: playback stops if it is running and the popup closes.
        dismiss();
    }
}
