/*
 * Shows a dialog that previews one audio file, with play/pause, a seek bar, elapsed time and total
 * length. initView builds the views once and wires their listeners; each play overload then resets
 * the shared MediaPlayer, points it at a path or Uri, prepares it asynchronously and shows the
 * dialog. When preparation finishes, playback starts along with a 500 ms Rx interval that copies
 * the player position into the seek bar and text. The seek bar maximum is the duration in
 * milliseconds, so its progress values can be passed straight to seekTo. Dismissing the dialog
 * calls stop.
 */
package app.audio.core.ui.dialog.audition.view;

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

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import cn.calnotec.speechtotext.R;
import app.common.ui.decor.DebouncedClickListener;
import app.player.binding.PlayManager;
import app.util.StringUtils;
import app.util.TimeFormatter;
import app.util.ToastUtils;
import u2bc.u2bd.u8001u5b50u5403u706bu9505u4f60u5403u706bu9505u5e95u6599.u2bb.u2bbu2c9;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Dialog that previews an audio file with play/pause controls and a seek bar.
 */
public class AuditionDialog {
    /**
     * The fields are public, but mediaPlayer is null until the first play call and is set back to
     * null by stop after it releases the player.
     */
    public Context context;
    public AlertDialog dialog;
    public TextView tvName, tvProgress, tvTotal, tvInfo;
    public ImageView ivPlay;
    public SeekBar seekBar;
    public MediaPlayer mediaPlayer;
    /**
     * Holds the current progress subscription, which is replaced each time startProgressUpdates
     * runs.
     */
    public Disposable disposable;

    /**
     * Views and the AlertDialog are built right away, so the context must be able to inflate
     * layouts and create dialogs.
     */
    public AuditionDialog(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_audition, null);
        tvName = v.findViewById(R.id.tv_audio_name);
        tvInfo = v.findViewById(R.id.tv_audio_info);
        ivPlay = v.findViewById(R.id.iv_btn_play);
        seekBar = v.findViewById(R.id.seekbar_schedule);
        tvProgress = v.findViewById(R.id.tv_schedule);
        ImageView ivCancel = v.findViewById(R.id.iv_cancel);
        tvTotal = v.findViewById(R.id.tv_total_time);

        // Dismissing here fires the dismiss listener set at the end of initView, which calls stop.
        ivCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                dialog.dismiss();
            }
        });

        ivPlay.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Taps do nothing until a play call has created the player.
                if (null != mediaPlayer) {
                    // Pausing also disposes the interval, so the seek bar freezes. Resuming
                    // creates a new interval subscription.
                    if (mediaPlayer.isPlaying()) {
                        ivPlay.setImageResource(R.drawable.dialog_play);
                        mediaPlayer.pause();
                        disposeProgress();
                    } else {
                        ivPlay.setImageResource(R.drawable.dialog_pause);
                        mediaPlayer.start();
                        startProgressUpdates(mediaPlayer);
                    }
                }
            }
        });
        // Only the end of a drag seeks, so the player is not sought on every intermediate progress
        // change. For example, with a 180000 ms file, dragging to the middle gives progress 90000,
        // which becomes seekTo(90000).
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AuditionDialog.this.seekTo(seekBar.getProgress(), mediaPlayer);
            }
        });
        builder.setView(v);
        dialog = builder.create();
        // Dismissal by any route, such as cancel or back, goes through stop.
        dialog.setOnDismissListener(dialog -> stop());
    }

    /**
     * Play the file according to the file path
     *
     * @param name     Audio Name
     * @param path     Audio File Path
     * @param duration unused
     */
    public void play(String name, String path, String duration) {
        // A paused PlayManager session is stopped before this preview begins.
        if (PlayManager.isPaused()) {
            PlayManager.stop();
        }
        tvName.setText(name);
        ivPlay.setImageResource(R.drawable.dialog_pause);
        seekBar.setProgress(0);
        tvInfo.setText("格式:" + StringUtils.getExtension(path));
        tvProgress.setText("");
        // One player is created lazily and reused by later calls.
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        // On completion the button, bar and text are reset and the interval cancelled, but the
        // player is kept, so a tap on play can start it again.
        mediaPlayer.setOnCompletionListener(mp -> {
            ivPlay.setImageResource(R.drawable.dialog_play);
            seekBar.setProgress(0);
            tvProgress.setText("00:00");
            disposeProgress();
        });
        try {
            // reset returns the player to the idle state, so setDataSource is allowed even after
            // an earlier playback.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                // If the dialog was dismissed before preparation finished, playback is not
                // started.
                if (!dialog.isShowing()) return;
                tvTotal.setText(TimeFormatter.formatAutoMillis(mp.getDuration()));
                seekBar.setMax(mp.getDuration());
                seekBar.setProgress(0);
                // Any earlier interval is disposed first, so only one subscription writes to the
                // views.
                disposeProgress();
                mp.start();
                startProgressUpdates(mp);
            });
        } catch (IOException e) {
            ToastUtils.show("播放文件异常");
            return;
        }
        dialog.show();
    }

    /**
     * Play the file according to the file Uri
     *
     * @param context  Context used to open the Uri
     * @param name     Audio name
     * @param uri      Audio file Uri
     * @param duration unused
     */
    public void play(Context context, String name, Uri uri, String duration) {
        tvName.setText(name);
        ivPlay.setImageResource(R.drawable.dialog_pause);
        seekBar.setProgress(0);
        // The extension comes from the path of the object returned by u2bbu2c9.老子明天不上班 for this
        // Uri.
        tvInfo.setText("格式:" + StringUtils.getExtension(u2bbu2c9.老子明天不上班(uri).getPath()));
        tvProgress.setText("");
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        mediaPlayer.setOnCompletionListener(mp -> {
            ivPlay.setImageResource(R.drawable.dialog_play);
            seekBar.setProgress(0);
            tvProgress.setText("00:00");
            disposeProgress();
        });
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                if (!dialog.isShowing()) return;
                tvTotal.setText(TimeFormatter.formatAutoMillis(mp.getDuration()));
                seekBar.setMax(mp.getDuration());
                seekBar.setProgress(0);
                disposeProgress();
                mp.start();
                startProgressUpdates(mp);
            });
        } catch (IOException e) {
            ToastUtils.show("播放文件异常");
            return;
        }
        dialog.show();
    }

    /**
     * Acts only when a player exists and is playing. It cancels updates, then stops, releases and
     * clears the player, so the next play call builds a new one.
     */
    public void stop() {
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                disposeProgress();
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    // Refreshes the position text and seek bar every 500 ms on the main thread.
    private void startProgressUpdates(MediaPlayer mp) {
        // The tick count is ignored, and each tick reads the player position again. For example,
        // at position 65000 ms the text shows TimeFormatter.formatAutoMillis(65000) and the bar is
        // set to 65000. The error consumer is empty, so an error ends the updates without notice.
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.对你笑呵呵因为我讲礼貌()).observeOn(AndroidSchedulers.mainThread()).subscribe((Long i) -> {
            tvProgress.setText(TimeFormatter.formatAutoMillis(mp.getCurrentPosition()));
            if (null != mp) {
                seekBar.setProgress(mp.getCurrentPosition());
            }
        }, throwable -> {
        });
    }

    /**
     * Does nothing when no subscription exists yet or it is already disposed.
     */
    private void disposeProgress() {
        if (null != disposable) {
            if (!disposable.isDisposed()) disposable.dispose();
        }
    }

    /**
     * Seeks the player to the given position.
     * @param progress  position in milliseconds
     * @param mp        player to seek
     */
    public void seekTo(int progress, MediaPlayer mp) {
        // A null player is ignored, as happens when seeking before the first play or after stop.
        if (null != mp) {
            mp.seekTo(progress);
        }
    }
}
