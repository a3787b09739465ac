/*
 * Shows a dialog that plays one audio file at a time, loaded either from a file path or from a
 * content Uri. The constructor builds the dialog and wires its controls once. Each play call puts
 * the text back to its starting state and loads the source into a MediaPlayer that is created when
 * first needed. Once the player is prepared, it starts playback and a 500 ms ticker that copies
 * the position into the seek bar and the elapsed-time text. Dismissing the dialog calls stop,
 * which releases the player and sets the field to null, so the next play call creates a new one.
 */
package app.ui.audio.app.audio.audio.audio;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.calnotec.speechtotext.R;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.TimeFormatter;
import app.common.ui.decor.DebouncedClickListener;

import com.blankj.utilcode.util.UriUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class FileOperator {

    public Context context;
    public AlertDialog dialog;
    public MediaPlayer mediaPlayer;
    public ImageView playButton;
    public SeekBar seekBar;
    public TextView infoText;
    public TextView nameText;
    public TextView scheduleText;
    public TextView totalTimeText;
    /**
     * Holds the current ticker subscription; startTimer overwrites it, so callers dispose the old
     * one first through stopTimer to keep a single ticker running.
     */
    public Disposable disposable;

    public FileOperator(Context context){
        this.context = context;
        initView();
    }

    /**
     * 进度条定时器
     */
    private void startTimer(final MediaPlayer player) {
        // The interval ticks on the io scheduler but is observed on the main thread because the
        // callback writes to views; the empty error consumer ends the ticker without any message.
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    scheduleText.setText(TimeFormatter.formatAutoMillis(player.getCurrentPosition()));
                    if (player != null) {
                        // The progress is in milliseconds, the same unit as the seek bar maximum
                        // set from getDuration.
                        seekBar.setProgress(player.getCurrentPosition());
                    }
                }, throwable -> {
                });
    }

    /**
     * 初始化弹窗视图
     */
    private void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The view is inflated with a null parent because the dialog provides the container
        // through setView.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialogview_audition, null);
        nameText = dialogView.findViewById(R.id.tv_audio_name);
        infoText = dialogView.findViewById(R.id.tv_audio_info);
        playButton = dialogView.findViewById(R.id.iv_btn_play);
        seekBar = dialogView.findViewById(R.id.seekbar_schedule);
        scheduleText = dialogView.findViewById(R.id.tv_schedule);
        ImageView cancleButton = dialogView.findViewById(R.id.iv_cancel);
        totalTimeText = dialogView.findViewById(R.id.tv_total_time);
        cancleButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Dismissing runs the OnDismissListener registered below, which releases the
                // player.
                dialog.dismiss();
            }
        });
        playButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The field is null before the first play call and after any dismissal.
                if (mediaPlayer == null) return;
                // Pausing also stops the ticker, and resuming restarts it, so the seek bar does
                // not move while the audio is paused.
                if (mediaPlayer.isPlaying()) {
                    playButton.setImageResource(R.mipmap.dialog_play);
                    mediaPlayer.pause();
                    stopTimer();
                } else {
                    playButton.setImageResource(R.mipmap.dialog_pause);
                    mediaPlayer.start();
                    startTimer(mediaPlayer);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player seeks only when the thumb is released, not on every progress change;
                // the value is in milliseconds because the maximum is the duration.
                seekTo(seekBar.getProgress(), mediaPlayer);
            }
        });

        builder.setView(dialogView);
        dialog = builder.create();
        // Every way of dismissing the dialog goes through stop, so the player never stays alive
        // after the dialog closes.
        dialog.setOnDismissListener(dialogInterface -> stop());
    }


    public void play(String name, String path, String format) {
        nameText.setText(name);
        playButton.setImageResource(R.mipmap.dialog_pause);
        seekBar.setProgress(0);
        infoText.setText("格式:" + StringUtils.getExtension(path));
        scheduleText.setText("");
        // The player is created lazily here because stop sets the field to null after it releases
        // the player.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); //设置流媒体类型
        }
        // When playback ends, the controls go back to the start and the ticker stops; the player
        // itself is not released.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playButton.setImageResource(R.mipmap.dialog_play);
                seekBar.setProgress(0);
                scheduleText.setText("00:00");
                stopTimer();
            }
        });
        try {
            // reset puts a reused player back into the idle state so that setDataSource is valid
            // even while the previous file is still playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);  //设置数据/资源
            // prepareAsync returns at once; playback and the ticker begin only in the prepared
            // listener.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                totalTimeText.setText(TimeFormatter.formatAutoMillis(mediaPlayer.getDuration()));
                // Setting the maximum to the duration in milliseconds lets the ticker progress and
                // seekTo use the same numbers; for example, 30000 means the end of a 30-second
                // clip.
                seekBar.setMax(mediaPlayer.getDuration());
                seekBar.setProgress(0);
                // The old ticker is disposed before a new one starts, so that two subscriptions
                // never update the same views.
                stopTimer();
                mediaPlayer.start();
                startTimer(mediaPlayer);
            });

        } catch (IOException e) {
            ToastUtils.show("播放文件异常");
            // If setDataSource fails, a toast is shown and the dialog is not opened.
            return;
        }
        // The dialog appears before preparation finishes, so the total-time text is filled in
        // later.
        dialog.show();
    }

    /**
     * Does nothing when no subscription exists or it is already disposed, so it can be called
     * repeatedly.
     */
    private void stopTimer() {
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    /**
     * Works like the path overload; the context argument is used only for resolving the Uri in
     * setDataSource, not the field.
     */
    public void play(Context context, String name, Uri uri, String format) {
        nameText.setText(name);
        playButton.setImageResource(R.mipmap.dialog_pause);
        seekBar.setProgress(0);
        // uri2File can return null, in which case the extension is taken from the Uri string.
        File uriFile = UriUtils.uri2File(uri);
        infoText.setText("格式:" + StringUtils.getExtension(uriFile != null ? uriFile.getPath() : uri.toString()));
        scheduleText.setText("");
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playButton.setImageResource(R.mipmap.dialog_play);
                seekBar.setProgress(0);
                scheduleText.setText("00:00");
                stopTimer();
            }
        });
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                totalTimeText.setText(TimeFormatter.formatAutoMillis(mp.getDuration()));
                seekBar.setMax(mp.getDuration());
                seekBar.setProgress(0);
                stopTimer();
                mp.start();
                startTimer(mp);
            });
        } catch (IOException e) {
            ToastUtils.show("播放文件异常");
            return;
        }
        dialog.show();
    }

    /**
     * Releases the player in any state, including while it is still preparing. The next play call
     * builds a new player.
     */
    public void stop(){
        if (mediaPlayer != null) {
            stopTimer();
            // mediaPlayer.stop() is called only while the player is playing; release then frees it
            // in whatever state it is in.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Seeks the player passed in rather than the field; a null player is ignored, for example
     * after stop.
     */
    public void seekTo(int progress, MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(progress);
        }
    }

}
