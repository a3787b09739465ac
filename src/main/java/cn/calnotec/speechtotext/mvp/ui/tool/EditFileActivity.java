/*
 * Runs an audio editing screen: it reads a file path and name from the launching Intent, decodes
 * the file on a background thread, and shows it in a WaveformView with two draggable markers and a
 * RangeView scrubber. When the original file's extension is wav, the file is decoded into a
 * WavFile and played by MediaPlayer; otherwise it is decoded into a SoundFile and played by
 * AudioPlayer. startFrame, endFrame, maxFrame, offset and lastOffset are shared state that the
 * marker, waveform and range-view callbacks all change, and updatePlaybackUi redraws everything
 * from them. Cut, delete, trim and save go to the presenter, which reports each new file through
 * onPathAdded, onPathSwitched or onPathReplaced. Each reported path is appended to pathHistory, so
 * undo can reload the previous one. initData depends on filePath, which only readIntentExtras
 * sets, and readIntentExtras runs inside initTitleBar.
 */
package cn.calnotec.speechtotext.mvp.ui.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.MarkerView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.WaveformView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.extend.soundfile.SoundFile;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview.RangeView;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MyAduioListActivity;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import app.base.library.common.app.EventBus;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import base.lib.core.ui.audio.player.track.AudioPlayer;
import base.lib.core.ui.audio.player.wav.WavFile;
import base.lib.core.ui.edit.contract.view.EditFileContract;
import app.audio.main.ui.audioedit.impl.presenter.AudioFileEditPresenter;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.util.TimeFormatter;
import app.util.ListUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.voice.text.core.util.settings.BasePresenter;

import app.util.FileUtils;

/**
 * Serves as the presenter's view and as the listener for both markers and the waveform, so every
 * edit result and every gesture ends up changing this one object's fields.
 */
public class EditFileActivity extends BaseMvpActivity2<AudioFileEditPresenter> implements
        EditFileContract.View,
        MarkerView.Listener,
        WaveformView.Listener {
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.tv_cur_time)
    public TextView tvCurTime;
    @BindView(R.id.waveform)
    public WaveformView mWaveformView;
    @BindView(R.id.startmarker)
    public MarkerView mStartMarker;
    @BindView(R.id.endmarker)
    public MarkerView mEndMarker;
    @BindView(R.id.rangeView)
    public RangeView rangeView;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.tv_end)
    public TextView tvEnd;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.iv_revocation)
    public ImageView ivRevocation;
    @BindView(R.id.tv_revocation)
    public TextView tvRevocation;
    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.tv_navigation_bar_right)
    public TextView tvNavigationBarRight;
    /**
     * Holds the decoder thread started by the most recent load call; each load replaces the
     * reference with a new thread.
     */
    public Thread loadThread;
    public AudioPlayer audioPlayer;
    /**
     * Cleared once a range-view touch moves more than 10 pixels on either axis; a release counts
     * as a tap only while this is still true.
     */
    public boolean isTap = true;

    /**
     * Time of the last range-view ACTION_DOWN; a release counts as a tap only if it comes within
     * 500 ms of this time.
     */
    public long touchDownTime = System.currentTimeMillis();
    public float touchStartX = 0;
    public float touchStartY = 0;
    /**
     * Width of the range view, read again on every touch so that a tap's x can be turned into a
     * fraction of the track.
     */
    public int rangeWidth = 0;
    public File audioFile;

    /**
     * Returned to the decoder from every progress callback; cancelling the progress dialog sets it
     * false, and the loader thread then skips onLoadFinished.
     */
    public boolean loadRunning;
    /**
     * Set on dialog cancel together with clearing loadRunning, so that after a successful decode
     * the loader thread finishes the activity instead of showing the waveform.
     */
    public boolean finishAfterLoad;
    public ProgressDialog progressDialog;
    public SoundFile soundFile;
    public WavFile wavFile;
    /**
     * Time of the last progress-bar update; the bar is redrawn only when more than 100 ms have
     * passed since this time.
     */
    public long lastUpdateTime;
    /**
     * Written on the loader thread and read by a runnable posted to the UI thread, which shows it
     * in tvInfo.
     */
    public String errorText;

    /**
     * True while a marker is being nudged or moved by deltas; onLayoutChanged skips the easing
     * redraw while it is set, and onDragEnd and onMarkerFinished clear it.
     */
    public boolean markerMoved;

    /**
     * Selection ends captured when a marker drag starts; each drag event adds the total finger
     * delta to these snapshots, so repeated events do not add up.
     */
    public int startMarkerStartFrame;
    public int endMarkerStartFrame;
    /**
     * Density-scaled pixel adjustments that updatePlaybackUi applies when it places the markers,
     * set once in initWaveform.
     */
    public int startMarkerOffsetX;
    public int endMarkerOffsetX;
    public int startMarkerTopMargin;
    public int endMarkerBottomMargin;


    /**
     * Chooses which of the two players every playback call uses; initData sets it from the file
     * extension, and loadWithAudioPlayer also sets it.
     */
    public boolean usingAudioPlayer = false;

    public MediaPlayer mediaPlayer;

    /**
     * Playback toggle state; playFrom sets it before starting a player, and stopPlayback clears it
     * and updates the play icon.
     */
    public boolean isPlaying;


    /**
     * Player position where the last playFrom started, in the units framesToPixels returns;
     * onScrollEnd seeks only to positions from here up to playEndFrame.
     */
    public int seekFrame;



    /**
     * Player position at which updatePlaybackUi stops playback; it is compared directly with the
     * player's current position.
     */
    public int playEndFrame;


    /**
     * Records whether each marker currently has alpha 1, so the alpha changes only when a marker
     * crosses the left edge of the view.
     */
    public boolean startMarkerVisible;
    public boolean endMarkerVisible;

    /**
     * Measured width of the waveform, refreshed in onLayoutChanged; half of it is subtracted from
     * a frame to center that frame in the view.
     */
    public int viewWidth;
    /**
     * Frame count of the loaded waveform; startFrame and endFrame hold the selection as frame
     * indices within 0..maxFrame.
     */
    public int maxFrame;
    public int startFrame;
    public int endFrame;
    /**
     * Scroll position in frames; updatePlaybackUi places a marker at about frame minus offset, so
     * offset is the frame at the left edge.
     */
    public int offset;
    /**
     * Target offset; when no fling is running, updatePlaybackUi moves offset toward this value a
     * step at a time.
     */
    public int lastOffset;
    /**
     * Fling speed that updatePlaybackUi turns into decaying offset steps; zero when no fling is
     * running.
     */
    public int flingVelocity;
    public Handler handler;
    /**
     * True while a finger drags the waveform or a marker; setTargetOffset ignores new targets and
     * updatePlaybackUi leaves offset unchanged while it is set.
     */
    public boolean scrolling;
    public float density;
    /**
     * Finger x, offset and time captured when a waveform drag starts; onScroll and onScrollEnd
     * measure from these values.
     */
    public float touchDownX;
    public int downOffset;
    public long touchStartTime;



    /**
     * Path of the file currently loaded; every edit, save and cut is applied to this path, not to
     * the original filePath.
     */
    public String currentPath = "";
    /**
     * Paths loaded so far, oldest first; the first entry is the original file, and undo removes
     * the last entry and reloads the new last one.
     */
    public List<String> pathHistory = new ArrayList<>();
    /**
     * Mirrors whether undo is enabled, meaning the last load found more than one history entry;
     * while true, back asks before leaving.
     */
    public boolean hasChanges = false;

    /**
     * Confirmation dialogs are created on first use and then reused, so their listeners are
     * attached only once.
     */
    public ConfirmDialog saveDialog;
    public ConfirmDialog exitDialog;
    public ConfirmDialog successDialog;




    /**
     * Keys of the Intent extras that readIntentExtras reads for the file path and display name.
     */
    public static final String KEY_PATH = "key_path";
    public static final String KEY_FILENAME = "key_filename";
    public String filePath, fileName;

    public ConfirmDialog cutDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_audio;
    }

    @Override
    public void initTitleBar() {

        // Extras are read before the title is set, because the title shows fileName and initData
        // later needs filePath.
        readIntentExtras();

        tvNavigationBarCenter.setText(this.fileName);
        // The save button is shown here, but onLoadFinished hides it again until there is an edit
        // that can be undone.
        tvNavigationBarRight.setText("保存");
        tvNavigationBarRight.setVisibility(View.VISIBLE);
        StatusBarUtils.setTransparent(this);
    }


    @Override
    public void initPresenter() {
        // Creates the presenter only when none has been set yet.
        if (presenter == null) {
            presenter = new AudioFileEditPresenter();
        }
    }

    @Override
    public void initListeners() {

    }

    /**
     * Decodes the file with SoundFile and plays it through the AudioPlayer.
     */
    private void loadWithAudioPlayer(String path) {
        // Marks AudioPlayer as the active backend first, so that stopPlayback below pauses this
        // player and not the MediaPlayer.
        usingAudioPlayer = true;
        // A player that is already playing is paused now and stopped and released 300 ms later on
        // the calling thread's looper; the identity check keeps the field from being cleared if
        // the new load has already stored a new player.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            stopPlayback();
            final AudioPlayer oldAudioPlayer = audioPlayer;
            new android.os.Handler().postDelayed(() -> {
                oldAudioPlayer.stop();
                oldAudioPlayer.release();
                if (audioPlayer == oldAudioPlayer) {
                    audioPlayer = null;
                }
            }, 300);
        }
        // Resets the load state for the new path; each load creates a new progress dialog.
        this.audioFile = new File(path);
        this.lastUpdateTime = nowMillis();
        this.loadRunning = true;
        this.finishAfterLoad = false;
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setTitle(R.string.progress_dialog_loading);
        this.progressDialog.setCancelable(true);
        // Cancelling while decoding stops the progress callbacks from returning true and marks the
        // screen to close once the thread ends.
        this.progressDialog.setOnCancelListener((di) -> {
            loadRunning = false;
            finishAfterLoad = true;
        });
        this.progressDialog.show();
        // The decoder reports a fraction from 0 to 1; with the default maximum of 100, a fraction
        // of 0.42 sets progress to 42, at most once every 100 ms.
        final SoundFile.ProgressListener listener =
                new SoundFile.ProgressListener() {
                    public boolean onProgress(double fractionComplete) {
                        long now = nowMillis();
                        if (now - lastUpdateTime > 100) {
                            progressDialog.setProgress(
                                    (int) (progressDialog.getMax() * fractionComplete));
                            lastUpdateTime = now;
                        }
                        return loadRunning;
                    }
                };

        // Decodes off the UI thread; the result and error dialogs and onLoadFinished are posted to
        // handler, which was created on the UI thread.
        loadThread = new Thread() {
            public void run() {
                try {
                    soundFile = SoundFile.create(audioFile.getAbsolutePath(), listener);
                    // A null result is treated as an unsupported file: the message names the last
                    // dot-separated part of the lowercased name, so "song.M4A" reports "m4a", and
                    // a name without a dot gets the no-extension text.
                    if (soundFile == null) {
                        progressDialog.dismiss();
                        String[] components = audioFile.getName().toLowerCase().split("\\.");
                        String errorMessage;
                        if (components.length < 2) {
                            errorMessage = getResources().getString(R.string.no_extension_error);
                        } else {
                            errorMessage = getResources().getString(R.string.bad_extension_error) + " " + components[components.length - 1];
                        }
                        final String finalErrorMessage = errorMessage;
                        Runnable runnable = new Runnable() {
                            public void run() {
                                // Passing a non-null exception makes showResultDialog use the
                                // failure title, and its OK button finishes the activity.
                                showResultDialog(new Exception(), finalErrorMessage);
                            }
                        };
                        handler.post(runnable);
                        return;
                    }
                    // The player is created on this thread before onLoadFinished is posted, so it
                    // exists by the time the UI refreshes.
                    audioPlayer = new AudioPlayer(soundFile);
                } catch (final Exception e) {
                    // Any decoding or player error shows its text in tvInfo and opens a failure
                    // dialog that closes the screen.
                    progressDialog.dismiss();
                    e.printStackTrace();
                    errorText = e.toString();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            tvInfo.setText(errorText);
                        }
                    });
                    Runnable runnable = new Runnable() {
                        public void run() {
                            showResultDialog(e, getResources().getText(R.string.read_error));
                        }
                    };
                    handler.post(runnable);
                    return;
                }
                // After a successful decode, the UI is refreshed on the main thread unless the
                // dialog was cancelled; in that case finishAfterLoad closes the screen.
                progressDialog.dismiss();
                if (loadRunning) {
                    Runnable runnable = new Runnable() {
                        public void run() {
                            onLoadFinished();
                        }
                    };
                    handler.post(runnable);
                } else if (finishAfterLoad) {
                    EditFileActivity.this.finish();
                }
            }
        };
        loadThread.start();
    }

    /**
     * Decodes the file into a WavFile and plays it through the MediaPlayer.
     */
    private void loadWithMediaPlayer(String path) {
        // Same flow as loadWithAudioPlayer except that usingAudioPlayer is left unchanged, which
        // is why initData sets it to false before the first call.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlayback();
            final MediaPlayer oldMediaPlayer = mediaPlayer;
            new android.os.Handler().postDelayed(() -> {
                oldMediaPlayer.stop();
                oldMediaPlayer.release();
                if (mediaPlayer == oldMediaPlayer) {
                    mediaPlayer = null;
                }
            }, 300);
        }
        this.audioFile = new File(path);
        this.lastUpdateTime = nowMillis();
        this.loadRunning = true;
        this.finishAfterLoad = false;
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setTitle(R.string.progress_dialog_loading);
        this.progressDialog.setCancelable(true);
        this.progressDialog.setOnCancelListener((di) -> {
            loadRunning = false;
            finishAfterLoad = true;
        });
        this.progressDialog.show();
        // Same throttled progress reporting as the SoundFile listener: the bar is redrawn at most
        // every 100 ms, and loadRunning is returned.
        final WavFile.ProgressListener listener =
                d -> {
                    long now = nowMillis();
                    if (now - lastUpdateTime > 100) {
                        progressDialog.setProgress((int) (progressDialog.getMax() * d));
                        lastUpdateTime = now;
                    }
                    return loadRunning;
                };

        loadThread = new Thread() {
            public void run() {
                try {
                    // The WavFile feeds the waveform and the info text, while MediaPlayer below
                    // reads the audio file itself for playback.
                    wavFile = WavFile.create(audioFile.getAbsolutePath(), listener);
                    if (wavFile == null) {
                        progressDialog.dismiss();
                        String[] components = audioFile.getName().toLowerCase().split("\\.");
                        String errorMessage;
                        if (components.length < 2) {
                            errorMessage = getResources().getString(R.string.no_extension_error);
                        } else {
                            errorMessage = getResources().getString(R.string.bad_extension_error) + " " + components[components.length - 1];
                        }
                        final String finalErrorMessage = errorMessage;
                        Runnable runnable = new Runnable() {
                            public void run() {
                                showResultDialog(new Exception(), finalErrorMessage);
                            }
                        };
                        handler.post(runnable);
                        return;
                    }
                    // MediaPlayer is prepared synchronously on this loader thread, so any
                    // data-source or prepare error ends up in the catch block below.
                    mediaPlayer = new MediaPlayer();
                    EditFileActivity.this.mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                    EditFileActivity.this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    EditFileActivity.this.mediaPlayer.prepare();
                } catch (final Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    errorText = e.toString();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            tvInfo.setText(errorText);
                        }
                    });
                    e.toString();
                    Runnable runnable = new Runnable() {
                        public void run() {
                            showResultDialog(e, getResources().getText(R.string.read_error));
                        }
                    };
                    handler.post(runnable);
                    return;
                }
                // After a successful decode, the UI is refreshed on the main thread unless a
                // cancel requested that the activity finish.
                progressDialog.dismiss();
                if (loadRunning) {
                    Runnable runnable = new Runnable() {
                        public void run() {
                            onLoadFinished();
                        }
                    };
                    handler.post(runnable);
                } else if (finishAfterLoad) {
                    EditFileActivity.this.finish();
                }
            }
        };
        loadThread.start();
    }

    /**
     * Runs on the UI thread after each successful load and resets the view to show and select the
     * whole file.
     */
    private void onLoadFinished() {
        // Undo is enabled only when history has a previous path; setRevocationEnabled also updates
        // hasChanges and whether the save button is visible.
        if (ListUtils.isEmpty(pathHistory) || pathHistory.size() <= 1) {
            setRevocationEnabled(false);
        } else {
            setRevocationEnabled(true);
        }

        // The decoded object is chosen by the extension of filePath, the original file, not by
        // currentPath.
        if (BasePresenter.isWav(StringUtils.getExtension(filePath))) {
            mWaveformView.setSoundFile(wavFile);
        } else {
            mWaveformView.setSoundFile(soundFile);
        }

        mWaveformView.recomputeHeights(density);
        // maxFrame is taken from the waveform only after the sound file is set and the heights are
        // recomputed.
        maxFrame = mWaveformView.getFrameCount();
        scrolling = false;
        // Clears scrolling and any fling so that the view starts at the left edge with no pending
        // motion.
        offset = 0;
        lastOffset = 0;
        flingVelocity = 0;
        // Selects the whole file; the check keeps endFrame within the new frame count.
        resetRange();
        if (endFrame > maxFrame) {
            endFrame = maxFrame;
        }

        rangeView.setRangeValues(0f, 1f);

        // Labels show the selection ends after conversion with framesToPixels, which is the value
        // the time formatter receives.
        tvStart.setText(TimeFormatter.formatMinSecMillis(mWaveformView.framesToPixels(startFrame)));
        tvEnd.setText(TimeFormatter.formatMinSecMillis(mWaveformView.framesToPixels(endFrame)));

        if (BasePresenter.isWav(StringUtils.getExtension(filePath))) {
            // The info line shows the decoded format and the total duration of maxFrame.
            String info = "格式：" + wavFile.getFormat() + "  总时长：" + TimeFormatter.formatHmsFromMillis(mWaveformView.framesToPixels(maxFrame));
            tvInfo.setText(info);
        } else {
            String info = "格式：" + soundFile.getFormat() + "  总时长：" + TimeFormatter.formatHmsFromMillis(mWaveformView.framesToPixels(maxFrame));
            tvInfo.setText(info);
        }

        updatePlaybackUi();
    }

    /**
     * getExtras returns null when the activity was started with no extras, and the calls below
     * then throw.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        filePath = bundle.getString(KEY_PATH);
        fileName = bundle.getString(KEY_FILENAME);
    }

    /**
     * Monotonic milliseconds taken from nanoTime, for example 2,500,000,000 ns gives 2500; only
     * differences between readings are used.
     */
    private long nowMillis() {
        return System.nanoTime() / 1000000;
    }

    /**
     * Total length in framesToPixels units, the same scale the players seek in; a range-view tap
     * multiplies it by its x fraction.
     */
    private int getTotalWidthPixels() {
        return mWaveformView.framesToPixels(maxFrame);
    }


    /**
     * Pauses rather than stops whichever backend is active, so playFrom can seek and start the
     * same player again; -1 removes the playback cursor from the waveform.
     */
    private synchronized void stopPlayback() {
        if (usingAudioPlayer) {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.pause();
            }
        } else {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        mWaveformView.setPlayback(-1);
        isPlaying = false;
        updatePlayIcon();
    }

    /**
     * Clears the player and loader references, records the original path as the first history
     * entry, sets up the waveform and markers, and starts the asynchronous load; initRangeView
     * runs while decoding is still in progress.
     */
    @Override
    public void initData() {
        mediaPlayer = null;
        audioPlayer = null;
        isPlaying = false;
        wavFile = null;
        loadThread = null;
        progressDialog = null;
        soundFile = null;
        markerMoved = false;
        // Created on the UI thread before any load starts, because the loader thread posts its
        // results to it.
        handler = new Handler();

        currentPath = filePath;
        pathHistory.add(currentPath);

        initWaveform();

        // The backend is chosen once from the original file's extension; onPathAdded and undo
        // reuse that choice.
        if (BasePresenter.isWav(StringUtils.getExtension(filePath))) {
            usingAudioPlayer = false;
            loadWithMediaPlayer(currentPath);
        } else {
            usingAudioPlayer = true;
            loadWithAudioPlayer(currentPath);
        }
        initRangeView();
    }

    /**
     * Resets the range view to the full track with the play cursor at the start.
     */
    private void initRangeView() {
        rangeView.setRangeValues(0f, 1f);
        rangeView.setPlayValues(0f);
        // Converts the range view's 0..1 fractions to frames; with maxFrame 2000, startValue 0.25
        // and endValue 0.6 give startFrame 500 and endFrame 1200.
        rangeView.setRangeValueChangeListener((minValue, maxValue, startValue, endValue) -> {
            startFrame = (int) (maxFrame * startValue);
            endFrame = (int) (maxFrame * endValue);

            tvStart.setText(TimeFormatter.formatMinSecMillis(mWaveformView.framesToPixels(startFrame)));
            tvEnd.setText(TimeFormatter.formatMinSecMillis(mWaveformView.framesToPixels(endFrame)));

            updatePlaybackUi();
        });
        // This width can be 0 before layout, which is why the touch handler reads it again on
        // every event.
        rangeWidth = rangeView.getWidth();
        rangeView.setOnTouchListener((v, event) -> {
            rangeWidth = rangeView.getWidth();
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(event.getX() - touchStartX);
                    float dy = Math.abs(event.getY() - touchStartY);
                    if (dx > 10 || dy > 10) {
                        isTap = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A release counts as a tap only when the finger stayed within 10 pixels and
                    // lifted within 500 ms.
                    if (isTap) {
                        long duration = System.currentTimeMillis() - touchDownTime;
                        if (duration < 500) {
                            // While playing, the tap's x fraction scales the total length to a
                            // seek position: x 150 on a 600-pixel view with a total of 80000 seeks
                            // to 20000.
                            if (isPlaying) {
                                int totalTime = getTotalWidthPixels();
                                int seekTime = (int) (event.getX() / rangeWidth * totalTime);
                                if (usingAudioPlayer) {
                                    audioPlayer.seekTo(seekTime);
                                } else {
                                    mediaPlayer.seekTo(seekTime);
                                }
                            } else {
                                // When stopped, the same fraction is scaled to a frame and
                                // playback starts there.
                                int seekX = (int) (event.getX() / rangeWidth * maxFrame);
                                playFrom(seekX);
                            }
                            // Only a tap is consumed; every other event returns false so the range
                            // view can still handle its own dragging.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    isTap = true;
                    touchDownTime = System.currentTimeMillis();
                    touchStartX = event.getX();
                    touchStartY = event.getY();
                    break;
            }
            return false;
        });
    }

    /**
     * Marker offsets scale with screen density; density 3 gives a start offset of 138, an end
     * offset of 144 and margins of 30 pixels.
     */
    private void initWaveform() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
        startMarkerOffsetX = (int) (46 * density);
        endMarkerOffsetX = (int) (48 * density);
        startMarkerTopMargin = (int) (10 * density);
        endMarkerBottomMargin = (int) (10 * density);
        updatePlayIcon();
        mWaveformView.setListener(this);
        maxFrame = 0;
        // On the first call from initData both decoded files are null, so maxFrame stays 0 until
        // onLoadFinished sets it.
        if (BasePresenter.isWav(StringUtils.getExtension(filePath))) {
            if (wavFile != null && !mWaveformView.hasSoundFile()) {
                mWaveformView.setSoundFile(wavFile);
                mWaveformView.recomputeHeights(density);
                maxFrame = mWaveformView.getFrameCount();
            }
        } else {
            if (soundFile != null && !mWaveformView.hasSoundFile()) {
                mWaveformView.setSoundFile(soundFile);
                mWaveformView.recomputeHeights(density);
                maxFrame = mWaveformView.getFrameCount();
            }
        }
        // Both markers start focusable and fully visible; updatePlaybackUi hides them when they
        // leave the view on the left.
        mStartMarker.setListener(this);
        mStartMarker.setAlpha(1f);
        mStartMarker.setFocusable(true);
        mStartMarker.setFocusableInTouchMode(true);
        startMarkerVisible = true;
        mEndMarker.setListener(this);
        mEndMarker.setAlpha(1f);
        mEndMarker.setFocusable(true);
        mEndMarker.setFocusableInTouchMode(true);
        endMarkerVisible = true;
        updatePlaybackUi();
    }

    private void updatePlayIcon() {
        if (isPlaying) {
            ivPlay.setImageResource(R.mipmap.edit_pause);
        } else {
            ivPlay.setImageResource(R.mipmap.edit_play);
        }
    }

    /**
     * The selection becomes frame pixelsToFrames(0.0) through the last frame.
     */
    private void resetRange() {
        startFrame = mWaveformView.pixelsToFrames(0.0);
        endFrame = maxFrame;
    }

    /**
     * Targets an offset that puts startFrame in the middle of the view, for example startFrame 900
     * with viewWidth 600 targets 600, and then redraws.
     */
    private void scrollStartMarkerIntoView() {
        int pos = startFrame - (viewWidth / 2);
        scrollTo(pos);
    }

    private void scrollEndMarkerIntoView() {
        int pos = endFrame - (viewWidth / 2);
        scrollTo(pos);
    }

    /**
     * Sets the same centering target as scrollStartMarkerIntoView without redrawing;
     * onMarkerFinished redraws after a delay.
     */
    private void setStartMarkerOffset() {
        int offset = startFrame - (viewWidth / 2);
        setTargetOffset(offset);
    }

    private void setEndMarkerOffset() {
        int offset = endFrame - (viewWidth / 2);
        setTargetOffset(offset);
    }

    /**
     * Only a player that is playing at this moment is stopped, released and cleared here.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Consumes the back key press so that handleBack can ask before leaving when there are
        // edits.
        if (keyCode == KeyEvent.KEYCODE_BACK && msg.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, msg);
    }

    /**
     * Unsaved edits, shown by undo being enabled, open the exit dialog; otherwise the screen
     * closes right away.
     */
    private void handleBack() {
        if (hasChanges) {
            showExitDialog();
        } else {
            finish();
        }
    }

    /**
     * Called when a fling starts; the negated velocity drives the decaying scroll in
     * updatePlaybackUi, and scrolling is cleared so that this scroll code runs.
     */
    @Override
    public void onScrollStart(float velocity) {
        scrolling = false;
        lastOffset = offset;
        flingVelocity = (int) -velocity;
        updatePlaybackUi();
    }

    @Override
    public void onScroll(float offsetX) {
        // Offset follows the finger from where the drag began: moving the finger left by 40 pixels
        // from downOffset 100 gives 140, kept within 0..maxFrame.
        offset = clampOffset((int) (downOffset + (touchDownX - offsetX)));
        updatePlaybackUi();
    }

    @Override
    public void onScrollEnd() {
        scrolling = false;
        lastOffset = offset;
        long endDownTime = nowMillis();
        // A drag shorter than 300 ms counts as a tap at touchDownX, which corresponds to frame
        // touchDownX plus offset.
        if (endDownTime - touchStartTime < 300) {
            if (isPlaying) {
                // While playing, the tapped frame is converted and the player seeks there only if
                // it falls inside the current play window; a tap outside the window stops
                // playback.
                int frame = mWaveformView.framesToPixels((int) (touchDownX + offset));
                if (frame >= seekFrame && frame < playEndFrame) {
                    if (usingAudioPlayer) {
                        audioPlayer.seekTo(frame);
                    } else {
                        mediaPlayer.seekTo(frame);
                    }
                } else {
                    stopPlayback();
                }
            } else {
                // When stopped, a tap starts playback from the tapped frame.
                playFrom((int) (touchDownX + offset));
            }
        }
    }

    // Redraws the waveform and the markers, following the playback position while playing.
    private synchronized void updatePlaybackUi() {
        // While playing, the player position becomes a frame, the view is asked to center it, and
        // the range view's cursor is set to currentFrame divided by maxFrame.
        if (isPlaying) {
            int currentPosition;
            if (usingAudioPlayer) {
                currentPosition = audioPlayer.getCurrentPosition();
            } else {
                currentPosition = mediaPlayer.getCurrentPosition();
            }
            int currentFrame = mWaveformView.pixelsToFramesFromTime(currentPosition);
            mWaveformView.setPlayback(currentFrame);
            setTargetOffset(currentFrame - (viewWidth / 2));
            rangeView.setPlayValues((float) currentFrame / (float) maxFrame);
            // Reaching playEndFrame, compared in the player's own units, stops playback here,
            // because the player itself plays on to the file end.
            if (currentPosition >= playEndFrame) {
                stopPlayback();
            }
        }

        // When no finger is down, offset moves toward its target in one of two ways on each call.
        if (!scrolling) {
            int offsetDelta;
            // During a fling each call moves velocity / 30 frames and slows the velocity by 80
            // toward zero, so 400 moves 13 and becomes 320; hitting either end stops the fling.
            if (flingVelocity != 0) {
                offsetDelta = flingVelocity / 30;
                if (flingVelocity > 80) {
                    flingVelocity -= 80;
                } else if (flingVelocity < -80) {
                    flingVelocity += 80;
                } else {
                    flingVelocity = 0;
                }
                offset += offsetDelta;
                if (offset + (viewWidth / 2) > maxFrame) {
                    offset = maxFrame - (viewWidth / 2);
                    flingVelocity = 0;
                }
                if (offset < 0) {
                    offset = 0;
                    flingVelocity = 0;
                }
                // lastOffset follows offset here, so easing has nothing left to do once the fling
                // ends.
                lastOffset = offset;
            } else {
                // Without a fling, offset eases toward lastOffset by a tenth of any gap over 10
                // frames, or else by one frame; a gap of 55 moves 5, and the last 10 frames go one
                // at a time.
                offsetDelta = lastOffset - offset;
                // linear smooth
                if (offsetDelta > 10) {
                    offsetDelta /= 10;
                } else if (offsetDelta > 0) {
                    offsetDelta = 1;
                } else if (offsetDelta < -10) {
                    offsetDelta /= 10;
                } else if (offsetDelta < 0) {
                    offsetDelta = -1;
                } else {
                    offsetDelta = 0;
                }
                offset += offsetDelta;
            }
        }
        // Sends the selection and scroll to the waveform and asks it to redraw.
        mWaveformView.setSelection(startFrame, endFrame, offset);
        mWaveformView.invalidate();
        // Accessibility descriptions give each marker's position in seconds with two decimals.
        mStartMarker.setContentDescription(
                getResources().getText(R.string.start_marker) + " " +
                        formatTime(startFrame));
        mEndMarker.setContentDescription(
                getResources().getText(R.string.end_marker) + " " +
                        formatTime(endFrame));
        // The start marker's x is its frame minus offset minus a density shift; once it would lie
        // fully off the left edge, it is hidden by alpha and pinned at x 0.
        int startX = startFrame - offset - startMarkerOffsetX;
        if (startX + mStartMarker.getWidth() >= 0) {
            if (!startMarkerVisible) {
                // Visibility is restored through a zero-delay post instead of right away.
                handler.postDelayed(
                        new Runnable() {
                            public void run() {
                                startMarkerVisible = true;
                                mStartMarker.setAlpha(1f);
                            }
                        },
                        0);
            }
        } else {
            if (startMarkerVisible) {
                mStartMarker.setAlpha(0f);
                startMarkerVisible = false;
            }
            startX = 0;
        }
        // The end marker is shifted left by its own width and then right by endMarkerOffsetX, and
        // it is hidden and pinned the same way as the start marker.
        int endX = endFrame - offset - mEndMarker.getWidth() + endMarkerOffsetX;
        if (endX + mEndMarker.getWidth() >= 0) {
            if (!endMarkerVisible) {
                handler.postDelayed(
                        new Runnable() {
                            public void run() {
                                endMarkerVisible = true;
                                mEndMarker.setAlpha(1f);
                            }
                        },
                        0);
            }
        } else {
            if (endMarkerVisible) {
                mEndMarker.setAlpha(0f);
                endMarkerVisible = false;
            }
            endX = 0;
        }
        // Each marker is positioned only by its left and top margins: the start marker sits
        // startMarkerTopMargin from the top, and the end marker sits endMarkerBottomMargin above
        // the waveform's bottom.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(
                startX,
                startMarkerTopMargin,
                -mStartMarker.getWidth(),
                -mStartMarker.getHeight());
        mStartMarker.setLayoutParams(params);
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(
                endX,
                mWaveformView.getMeasuredHeight() - mEndMarker.getHeight() - endMarkerBottomMargin,
                -mStartMarker.getWidth(),
                -mStartMarker.getHeight());
        mEndMarker.setLayoutParams(params);
    }

    /**
     * Confirm saves the current path through the presenter, and cancel closes the screen without
     * saving.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog(mContext, "你编辑的录音未保存，确定退出？", "直接退出", "保存后退出");
            exitDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    exitDialog.dismiss();
                    presenter.save(currentPath, fileName);
                }

                @Override
                public void onCancel() {
                    exitDialog.dismiss();
                    finish();
                }
            });
        }
        exitDialog.show();
    }

    private void checkFileState() {
        if (!BasePresenter.isVip() && !BasePresenter.isCloseAd() && BasePresenter.isAdShownToday()) {
        }
    }

    /**
     * Confirm saves currentPath under fileName through the presenter; cancel only closes the
     * dialog.
     */
    private void showSaveDialog() {
        if (saveDialog == null) {
            saveDialog = new ConfirmDialog(mContext, "保存会生成新的音频，原音频不受影响。确认保存吗？", "取消", "确认");
            saveDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    saveDialog.dismiss();
                    presenter.save(currentPath, fileName);
                }

                @Override
                public void onCancel() {
                    saveDialog.dismiss();
                }
            });
        }
        saveDialog.show();
    }

    /**
     * Confirm passes the selection ends converted with framesToPixels, the same units the players
     * seek in.
     */
    private void showCutDialog() {
        if (cutDialog == null) {
            cutDialog = new ConfirmDialog(mContext, "剪取会生成新的音频，原音频不受影响。确认剪取吗？", "取消", "确认");
            cutDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    cutDialog.dismiss();
                    presenter.cut(currentPath, mWaveformView.framesToPixels(startFrame), mWaveformView.framesToPixels(endFrame), fileName);
                }

                @Override
                public void onCancel() {
                    cutDialog.dismiss();
                }
            });
        }
        cutDialog.show();
    }

    /**
     * Confirm opens the audio list with fromKey 1 and closes this screen; cancel keeps the user
     * editing.
     */
    private void showCutSuccessDialog() {
        if (successDialog == null) {
            successDialog = new ConfirmDialog(mContext, "剪辑成功！已保存至我的音频列表。", "继续剪辑", "去查看");
            successDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    successDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt(MyAduioListActivity.fromKey, 1);
                    openActivity(MyAduioListActivity.class, bundle);
                    finish();
                }

                @Override
                public void onCancel() {
                    successDialog.dismiss();
                    checkFileState();
                }
            });
        }
        successDialog.show();
    }

    /**
     * Posts events that close two other screens by name and refresh the file list, then opens the
     * list and finishes this screen.
     */
    @Override
    public void onOpenAudioList() {
        EventBus.getDefault().post(new FinishActyEvent("SelecAudioListActivity"));
        EventBus.getDefault().post(new FinishActyEvent("FileManageActivity"));
        EventBus.getDefault().post(new UpdataAudioFileListEvent(true));
        Bundle bundle = new Bundle();
        bundle.putInt(MyAduioListActivity.fromKey, 1);
        openActivity(MyAduioListActivity.class, bundle);
        finish();
    }

    /**
     * Posts the same close and refresh events as onOpenAudioList, but stays on this screen behind
     * the success dialog.
     */
    @Override
    public void onCutSuccess() {
        EventBus.getDefault().post(new FinishActyEvent("SelecAudioListActivity"));
        EventBus.getDefault().post(new FinishActyEvent("FileManageActivity"));
        EventBus.getDefault().post(new UpdataAudioFileListEvent(true));
        showCutSuccessDialog();
    }

    /**
     * Each presenter result becomes the new current path and is reloaded with the current backend;
     * the following onLoadFinished then sees at least two history entries and enables undo.
     */
    @Override
    public void onPathAdded(String path) {
        pathHistory.add(path);
        currentPath = path;
        if (usingAudioPlayer) {
            loadWithAudioPlayer(currentPath);
        } else {
            loadWithMediaPlayer(currentPath);
        }
    }

    /**
     * Unlike onPathAdded, this picks the backend from the original file's extension instead of
     * from usingAudioPlayer.
     */
    @Override
    public void onPathSwitched(String path) {
        pathHistory.add(path);
        currentPath = path;
        if (BasePresenter.isWav(StringUtils.getExtension(filePath))) {
            loadWithMediaPlayer(currentPath);
        } else {
            loadWithAudioPlayer(currentPath);
        }
    }

    /**
     * Handled the same way as onPathAdded: the path is recorded, made current and reloaded with
     * the current backend.
     */
    @Override
    public void onPathReplaced(String path) {
        pathHistory.add(path);
        currentPath = path;
        if (usingAudioPlayer) {
            loadWithAudioPlayer(currentPath);
        } else {
            loadWithMediaPlayer(currentPath);
        }
    }

    /**
     * Reloads the waveform and copies its selection, length and offset back into the shared fields
     * before redrawing.
     */
    @Override
    public void onWaveformLoaded() {
        mWaveformView.reload();
        startFrame = mWaveformView.getStart();
        endFrame = mWaveformView.getEnd();
        maxFrame = mWaveformView.getFrameCount();
        offset = mWaveformView.getOffset();
        lastOffset = offset;
        updatePlaybackUi();
    }

    @OnClick({2131231022, 2131231504, 2131231545, 2131231026, 2131231475, 2131231096, 2131231097, 2131231116})
    public void onViewClicked(View view) {
        // Clicks that isFastClick rejects are dropped before the switch runs.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                handleBack();
                break;
            case R.id.iv_play:
                // Since playFrom works as a toggle, this button starts playback at the selection
                // start or stops playback that is already running.
                playFrom(startFrame);
                break;
            case R.id.ll_container_cut:
                // A selection that covers the whole file counts as no selection.
                if (startFrame == 0 && endFrame == maxFrame) {
                    showToast("请先选中需要剪辑的音频段");
                    return;
                }
                if (!FileUtils.isValid(currentPath)) {
                    showToast("操作音频文件异常");
                    return;
                }
                // Records an analytics event before the confirmation dialog opens.
                MobclickAgent.onEvent(this, "edit_file_cut");
                showCutDialog();
                break;
            case R.id.ll_container_del:
                if (startFrame == 0 && endFrame == maxFrame) {
                    showToast("请先选中需要删除的音频段");
                    return;
                }
                if (!FileUtils.isValid(currentPath)) {
                    showToast("操作音频文件异常");
                    return;
                }
                MobclickAgent.onEvent(this, "edit_file_del");
                // Exactly one call matches the selection's shape: at the head, delete gets the end
                // and the total; at the tail, trim gets the start; in the middle, delete gets the
                // start, end and total, all converted with framesToPixels.
                if (startFrame == 0 && endFrame < maxFrame) {
                    presenter.delete(currentPath, mWaveformView.framesToPixels(endFrame), mWaveformView.framesToPixels(maxFrame));
                }
                if (startFrame > 0 && endFrame == maxFrame) {
                    presenter.trim(currentPath, mWaveformView.framesToPixels(startFrame));
                }
                if (startFrame > 0 && endFrame < maxFrame) {
                    presenter.delete(currentPath, mWaveformView.framesToPixels(startFrame), mWaveformView.framesToPixels(endFrame), mWaveformView.framesToPixels(maxFrame));
                }
                break;
            case R.id.ll_container_revocation:
                // Undo needs at least two entries, so the first entry, the original file, is never
                // removed.
                if (ListUtils.isEmpty(pathHistory) || pathHistory.size() <= 1) {
                    showToast("到底了~~");
                    return;
                }
                pathHistory.remove(pathHistory.size() - 1);
                currentPath = pathHistory.get(pathHistory.size() - 1);
                if (usingAudioPlayer) {
                    loadWithAudioPlayer(currentPath);
                } else {
                    loadWithMediaPlayer(currentPath);
                }
                break;
            case R.id.tv_navigation_bar_right:
                // Save is refused when FileUtils.isValid rejects the current path.
                if (!FileUtils.isValid(currentPath)) {
                    showToast("操作音频文件异常");
                    return;
                }
                showSaveDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLayoutChanged() {
        // Each layout pass refreshes viewWidth and redraws only while something is moving: an
        // easing gap with no marker move, playback, or a fling.
        viewWidth = mWaveformView.getMeasuredWidth();
        if (lastOffset != offset && !markerMoved) {
            updatePlaybackUi();
        } else if (isPlaying) {
            updatePlaybackUi();
        } else if (flingVelocity != 0) {
            updatePlaybackUi();
        }
    }

    @Override
    public void onZoom() {
        // Zooms the waveform out, then copies back its converted selection, length and offset,
        // because frame values change with the zoom level.
        mWaveformView.zoomOut();
        startFrame = mWaveformView.getStart();
        endFrame = mWaveformView.getEnd();
        maxFrame = mWaveformView.getFrameCount();
        offset = mWaveformView.getOffset();
        lastOffset = offset;
        updatePlaybackUi();
    }

    @Override
    public void onMarkerFocus(MarkerView marker) {
        // Focus on a marker clears scrolling so that setTargetOffset accepts the request to center
        // that marker.
        scrolling = false;
        if (marker == mStartMarker) {
            scrollStartMarkerIntoView();
        } else {
            scrollEndMarkerIntoView();
        }
    }

    @Override
    public void onMarkerNudge(MarkerView marker, int velocity) {
        // Nudging the start marker shifts the whole selection and keeps its width: start 100, end
        // 300 and velocity 20 give 80 and 280.
        markerMoved = true;
        if (marker == mStartMarker) {
            int offset = clampOffset(startFrame - velocity);
            int width = endFrame - startFrame;
            startFrame = offset;
            endFrame = clampOffset(startFrame + width);
            scrollStartMarkerIntoView();
        }
        if (marker == mEndMarker) {
            // Nudging the end marker moves only the end, unless the selection is empty, in which
            // case both ends move together.
            if (endFrame == startFrame) {
                startFrame = clampOffset(startFrame - velocity);
                endFrame = startFrame;
            } else {
                endFrame = clampOffset(endFrame - velocity);
            }
            scrollEndMarkerIntoView();
        }
        setRangeValues(startFrame, endFrame);
        updatePlaybackUi();
    }

    @Override
    public void onMarkerTapped(MarkerView marker) {

    }

    @Override
    public void onDragEnd() {
        // Ends a marker gesture; clearing markerMoved lets onLayoutChanged continue the easing.
        markerMoved = false;
        updatePlaybackUi();
    }

    @Override
    public void onMarkerFinished(MarkerView marker) {
        // Targets an offset that centers the released marker, then redraws 100 ms later.
        markerMoved = false;
        if (marker == mStartMarker) {
            setStartMarkerOffset();
        } else {
            setEndMarkerOffset();
        }
        handler.postDelayed(
                new Runnable() {
                    public void run() {
                        updatePlaybackUi();
                    }
                },
                100);
    }

    @Override
    public void onScrollStartFloat(float x) {
        // Start of a finger drag on the waveform: any fling stops and the down position, offset
        // and time are recorded.
        scrolling = true;
        touchDownX = x;
        downOffset = offset;
        flingVelocity = 0;
        touchStartTime = nowMillis();
    }

    @Override
    public void onMarkerDragStart(MarkerView marker, float x) {
        // Snapshots both ends so that onMarkerDrag can add the total finger delta to fixed
        // starting values.
        scrolling = true;
        touchDownX = x;
        startMarkerStartFrame = startFrame;
        endMarkerStartFrame = endFrame;
    }

    @Override
    public void onMarkerDrag(MarkerView marker, float x) {
        float delta = x - touchDownX;
        // Dragging the start marker moves both ends by the delta: start 100 and end 300 with delta
        // 50 give 150 and 350, and each end is clamped separately to 0..maxFrame.
        if (marker == mStartMarker) {
            startFrame = clampOffset((int) (startMarkerStartFrame + delta));
            endFrame = clampOffset((int) (endMarkerStartFrame + delta));
        } else {
            // Dragging the end marker moves only the end, and it is kept from going below
            // startFrame.
            endFrame = clampOffset((int) (endMarkerStartFrame + delta));
            if (endFrame < startFrame) {
                endFrame = startFrame;
            }
        }
        setRangeValues(startFrame, endFrame);
        tvStart.setText(TimeFormatter.formatMinSecMillis(mWaveformView.framesToPixels(startFrame)));
        tvEnd.setText(TimeFormatter.formatMinSecMillis(mWaveformView.framesToPixels(endFrame)));
        updatePlaybackUi();
    }

    @Override
    public void onMarkerMoved(MarkerView marker, int deltaX) {
        markerMoved = true;
        // The end moves by the start's actual change after clamping: with maxFrame 1000, start
        // 950, end 990 and delta 100, start becomes 1000 and end becomes 1040, which is clamped to
        // 1000.
        if (marker == mStartMarker) {
            int oldStartFrame = startFrame;
            startFrame += deltaX;
            if (startFrame > maxFrame) {
                startFrame = maxFrame;
            }
            endFrame += startFrame - oldStartFrame;
            if (endFrame > maxFrame) {
                endFrame = maxFrame;
            }
            scrollStartMarkerIntoView();
        }
        if (marker == mEndMarker) {
            // Moving the end marker changes only endFrame, capped at maxFrame.
            endFrame += deltaX;
            if (endFrame > maxFrame) {
                endFrame = maxFrame;
            }
            scrollEndMarkerIntoView();
        }
        setRangeValues(startFrame, endFrame);
        updatePlaybackUi();
    }

    /**
     * Converts frames to the range view's fractions; 500 and 1500 of 2000 give 0.25 and 0.75.
     */
    private void setRangeValues(int startValue, int endValue) {
        rangeView.setRangeValues((float) startValue / (float) maxFrame,
                (float) endValue / (float) maxFrame);
    }

    /**
     * Looks up the message text from the resource id and shows the same dialog as the CharSequence
     * overload.
     */
    private void showResultDialog(final Exception exception, final int messageResourceId) {
        showResultDialog(exception, getResources().getText(messageResourceId));
    }

    private void showResultDialog(final Exception exception, final CharSequence message) {
        CharSequence title;
        // A non-null exception selects the failure title and sets RESULT_CANCELED; in both cases
        // OK finishes the activity, and the dialog can't be cancelled otherwise.
        if (exception != null) {
            stackTraceToString(exception);
            title = getResources().getText(R.string.alert_title_failure);
            setResult(Activity.RESULT_CANCELED, new Intent());
        } else {
            title = getResources().getText(R.string.alert_title_success);
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(
                        R.string.alert_ok_button,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                            }
                        })
                .setCancelable(false)
                .show();
    }

    /**
     * Renders the exception's full stack trace into a string.
     */
    private String stackTraceToString(Exception e) {
        StringWriter destination = new StringWriter();
        PrintWriter errorWriter = new PrintWriter(destination);
        e.printStackTrace(errorWriter);
        return destination.toString();
    }

    /**
     * Returns an empty string until the waveform reports that it is initialized.
     */
    private String formatTime(int pixels) {
        if (mWaveformView != null && mWaveformView.isInitialized()) {
            return formatSeconds(mWaveformView.framesToSeconds(pixels));
        } else {
            return "";
        }
    }

    /**
     * Rounds to hundredths: 3.456 gives "3.46", 2.004 gives "2.00", and 2.996 rounds to 100
     * hundredths, carries into the whole seconds and gives "3.00".
     */
    private String formatSeconds(double time) {
        int integeralPart = (int) time;
        int numberofHundredths = (int) ((time - integeralPart) * 100.0 + 0.5);

        if (numberofHundredths >= 100) {
            integeralPart++;
            numberofHundredths -= 100;
            if (numberofHundredths < 10) {
                numberofHundredths *= 10;
            }
        }

        if (numberofHundredths < 10) {
            return integeralPart + ".0" + numberofHundredths;
        } else {
            return integeralPart + "." + numberofHundredths;
        }
    }

    private synchronized void playFrom(int offset) {
        // Works as a toggle: a call during playback only stops playback.
        if (isPlaying) {
            stopPlayback();
            return;
        }

        // Does nothing while the active player is still missing, for example before the first load
        // finishes.
        if (usingAudioPlayer) {
            if (audioPlayer == null) {
                return;
            }
        } else {
            if (mediaPlayer == null) {
                return;
            }
        }

        try {
            // The play window ends at the end of the region that holds offset: before the
            // selection it ends at startFrame, inside it at endFrame, and after it at the file
            // end.
            seekFrame = mWaveformView.framesToPixels(offset);
            if (offset < startFrame) {
                playEndFrame = mWaveformView.framesToPixels(startFrame);
            } else if (offset > endFrame) {
                playEndFrame = mWaveformView.framesToPixels(maxFrame);
            } else {
                playEndFrame = mWaveformView.framesToPixels(endFrame);
            }
            if (usingAudioPlayer) {
                // The completion listener is set again on each start, so playback that reaches the
                // file end also resets the UI through stopPlayback.
                audioPlayer.setOnCompletionListener(new AudioPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        stopPlayback();
                    }
                });
                // isPlaying is set before the seek and start, so updatePlaybackUi reads the player
                // position right after.
                isPlaying = true;
                audioPlayer.seekTo(seekFrame);
                audioPlayer.start();
            } else {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        stopPlayback();
                    }
                });
                isPlaying = true;
                mediaPlayer.seekTo(seekFrame);
                mediaPlayer.start();
            }
            updatePlaybackUi();
            updatePlayIcon();
        } catch (Exception e) {
            showResultDialog(e, R.string.dialog_hit_error);
            return;
        }
    }

    /**
     * Sets a new scroll target and redraws right away; the move still eases over later redraws.
     */
    private void scrollTo(int offset) {
        setTargetOffset(offset);
        updatePlaybackUi();
    }

    private void setTargetOffset(int targetOffset) {
        // Ignored while a finger is scrolling; otherwise clamps the target so the view center
        // stays at or before maxFrame and the target is not negative: maxFrame 1000, viewWidth 600
        // and target 900 give 700.
        if (scrolling) return;
        lastOffset = targetOffset;
        if (lastOffset + (viewWidth / 2) > maxFrame)
            lastOffset = maxFrame - (viewWidth / 2);
        if (lastOffset < 0)
            lastOffset = 0;
    }

    /**
     * Keeps any frame value within 0..maxFrame; used for scroll offsets and for marker positions
     * alike.
     */
    private int clampOffset(int offset) {
        if (offset < 0) {
            offset = 0;
        } else if (offset > maxFrame) {
            offset = maxFrame;
        }
        return offset;
    }

    /**
     * Undo being available counts as unsaved changes: the save button is shown and the undo
     * control takes its active icon and color; otherwise both are dimmed and save is hidden.
     */
    private void setRevocationEnabled(boolean enabled) {
        if (enabled) {
            hasChanges = true;
            tvNavigationBarRight.setVisibility(View.VISIBLE);
            ivRevocation.setImageResource(R.mipmap.edit_cancel);
            tvRevocation.setTextColor(getResources().getColor(R.color.text_gray_666666));
        } else {
            hasChanges = false;
            tvNavigationBarRight.setVisibility(View.GONE);
            ivRevocation.setImageResource(R.mipmap.cexiao_n);
            tvRevocation.setTextColor(getResources().getColor(R.color.bg_gray_d8d8d8));
        }
    }
}
