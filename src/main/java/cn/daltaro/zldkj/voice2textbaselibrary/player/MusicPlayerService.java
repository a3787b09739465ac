/*
 * Runs background playback for a queue of recordings. It keeps the queue, the current index and
 * the current song, plays local files through DensityUtils, and reports changes to listeners, the
 * media session, EventBus and broadcasts limited to this app. Notification buttons and broadcasts
 * reach handleCommand through onStartCommand and CommandReceiver. A PlayerHandler on its own
 * thread runs volume fades, audio focus, retry and loading messages, and posts player calls back
 * to the main thread. onCreate builds the parts in a fixed order, and onDestroy saves the queue
 * state before it releases them.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.player;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.media.session.MediaButtonReceiver;

import cn.calnotec.speechtotext.R;
import app.audio.core.base.player.ActivityOrderCallbacks;
import app.player.binding.PlayManager;
import app.audio.core.base.player.CallSuper;
import app.audio.core.base.player.DensityUtils;
import app.audio.core.base.player.FileOperator;
import app.state.FlagPair;
import app.audio.voice.ui.event.player.PlayerEvent;
import app.audio.voice.ui.event.player.PlaybackEvent;
import app.voice.common.audio.player.listener.PlayerListener;
import app.player.binding.presenter.BasePresenter;
import app.util.AudioFileChecker;
import app.util.ListUtils;
import app.util.SdkUtils;
import app.util.ToastUtils;
import app.user.prefs.UserPrefs;
import app.base.library.common.app.EventBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBPlayQueueAudioUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.PlayerServiceAccidentKillEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.audio.PlayerDetailActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import com.blankj.utilcode.util.LogUtils;

public class MusicPlayerService extends Service {
    //region Constants
    public static final String LOG_TAG = "打印-PlayerService";

    /**
     * Actions accepted by the receivers and by onStartCommand. ACTION_NEXT, ACTION_PREV and
     * ACTION_NOTIFY_PLAY_STATE are also the actions behind the notification buttons, and
     * buildServicePendingIntent sends each one straight to this service.
     */
    public static final String ACTION_SERVICE = "cn.daltaro.voice.recorder.luyinji.service";
    public static final String ACTION_NEXT = "cn.daltaro.voice.recorder.luyinji.notify.next";
    public static final String ACTION_PREV = "cn.daltaro.voice.recorder.luyinji.notify.prev";
    public static final String ACTION_NOTIFY_PLAY_STATE = "cn.daltaro.voice.recorder.luyinji.notify.play_state";
    public static final String ACTION_NOTIFY_CLOSE = "cn.daltaro.voice.recorder.luyinji.notify.close";
    /**
     * broadcastAction sets this extra to true on every broadcast it sends. CommandReceiver skips
     * any intent that carries it, so the service does not react to its own meta-change and
     * play-state broadcasts, even though they match its filter.
     */
    public final static String EXTRA_IS_WIDGET = "ACTION_IS_WIDGET";
    public static final String ACTION_PLAY_STATE = "cn.daltaro.voice.recorder.luyinji.play_state";
    public static final String ACTION_PLAY_STATE_LOADING = "cn.daltaro.voice.recorder.luyinji.play_state_loading";
    public static final String ACTION_DURATION = "cn.daltaro.voice.recorder.luyinji.duration";
    public static final String ACTION_ERROR = "cn.daltaro.voice.recorder.luyinji.error";
    public static final String ACTION_SHUTDOWN = "cn.daltaro.voice.recorder.luyinji.shutdown";
    public static final String ACTION_REFRESH = "cn.daltaro.voice.recorder.luyinji.refresh";


    /**
     * Both are passed to notifyStateChange. ACTION_PLAY_QUEUE_CLEAR maps to a case that posts
     * nothing, while ACTION_PLAY_QUEUE_CHANGE posts a PlaybackEvent.
     */
    public final static String ACTION_PLAY_QUEUE_CLEAR = "cn.daltaro.voice.recorder.luyinji.play_queue_clear";
    public final static String ACTION_PLAY_QUEUE_CHANGE = "cn.daltaro.voice.recorder.luyinji.play_queue_change";
    public final static String ACTION_META_CHANGED = "cn.daltaro.voice.recorder.luyinji.metachanged";
    public final static String ACTION_SCHEDULE = "cn.daltaro.voice.recorder.luyinji.schedule";

    /**
     * handleCommand reads these from EXTRA_NAME only when the intent action is CMD_SERVICE. It has
     * branches for toggle, next, previous, pause, play and stop.
     */
    public final static String CMD_TOGGLE_PAUSE = "toggle_pause";
    public final static String CMD_NEXT = "next";
    public final static String CMD_PREVIOUS = "previous";
    public final static String CMD_PAUSE = "pause";
    public final static String CMD_PLAY = "play";
    public final static String CMD_STOP = "stop";
    public final static String CMD_FORWARD = "forward";
    public final static String CMD_REWIND = "reward";
    public final static String CMD_SERVICE = "cmd_service";
    public final static String CMD_MEDIA = "media";
    public final static String EXTRA_NAME = "name";

    /**
     * The TYPE_ and MSG_ codes share one switch in PlayerHandler, so every value here must stay
     * distinct from the others.
     */
    public static final int TYPE_QUEUE_CLEAR = 0x02;
    public static final int TYPE_QUEUE_CHANGE = 0x03;

    public static final int MSG_RETRY = 0x04;
    public static final int MSG_RETRY_LOAD = 0x05;

    public static final int MSG_LOADING = 0x07;

    public static final int MSG_PLAY_STATE = 0x08;

    /**
     * An audio focus message carries the AudioManager focus change in arg1.
     */
    public static final int MSG_AUDIO_FOCUS = 0x0c;

    /**
     * Each fade message reschedules itself every 10 ms. Every sender removes the opposite fade
     * before starting one, so two fades do not step the volume at the same time.
     */
    public static final int MSG_VOLUME_FADE_OUT = 0x0d;
    public static final int MSG_VOLUME_FADE_IN = 0x0e;

    public static final boolean DEBUG = false;
    //endregion

    //region Field
    public static int sRetryCount;

    /**
     * onCreate sets this so that getInstance can return the running service.
     */
    public static MusicPlayerService sInstance;

    /**
     * The 200 ms ticker reads this static list. An ArrayList keeps duplicates, so a listener added
     * twice is called twice per tick and needs two removals.
     */
    public static List<PlayerListener> sListeners = new ArrayList<>();

    /**
     * notify, startForeground and cancel all use this one id, so they all act on the same
     * notification.
     */
    public final int NOTIFICATION_ID = 0x123;

    /**
     * The background thread and its PlayerHandler. onDestroy nulls the handler, and pause checks
     * for that before it sends a fade.
     */
    public HandlerThread handlerThread;
    public PlayerHandler handler;
    public Handler mainHandler;
    /**
     * The timestamp given to setWhen. It is taken on the first initNotification and kept after
     * that.
     */
    public long startTime = 0L;
    /**
     * The start id of the latest onStartCommand. It is passed to stopSelf so that an older id
     * cannot stop the service after a newer start.
     */
    public int lastStartId = -1;
    /**
     * Counts consecutive failed or missing files. playCurrent resets it to 0 whenever the file
     * exists.
     */
    public int retryCount = 0;
    public int maxRetries = 5;
    public DensityUtils audioPlayer = null;
    public List<PlayQueueAudioBean> playQueue = new ArrayList<>();

    /**
     * Index of currentSong in playQueue. -1 means nothing is selected, and playCurrent ignores any
     * value outside 0 to size-1.
     */
    public int playPosition = -1;
    public int lastPosition = -1;
    /**
     * Id of the list that last filled playQueue. replaceQueue reloads the queue when a different
     * id arrives.
     */
    public Long queueId = 0L;

    public IntentFilter intentFilter;
    public android.app.Notification notification;
    public android.app.Notification.Builder notificationBuilder;

    // Binder given to clients
    public FileOperator binder = new FileOperator(this);

    //state info
    public boolean isForeground = false;
    /**
     * The intended play state. It is set before the player has loaded and cleared as soon as pause
     * starts its fade, so for a while it can differ from isAudioPlaying.
     */
    public boolean isPlaying = false;
    /**
     * The handler sets this on audio focus loss, to true only for a transient loss. A later focus
     * gain resumes playback only while it is true. The pause and stop commands clear it.
     */
    public boolean keepServiceAlive = false;
    /**
     * True after onStartCommand and false after onUnbind. shutdownService stops the service only
     * while it is false.
     */
    public boolean isStarted = false;

    public PlayQueueAudioBean currentSong;

    public CallSuper mediaSessionHelper;

    public ActivityOrderCallbacks playbackNotifier;
    public NotificationManager notificationManager;

    public PowerManager.WakeLock wakeLock;
    public PowerManager powerManager;

    public CommandReceiver commandReceiver;
    public BluetoothStateReceiver bluetoothReceiver;
    public HeadsetPlugInReceiver headsetReceiver;

    public Disposable subscription;//订阅
    //endregion

    public MusicPlayerService() {
        // Emits every 200 ms on an io thread but delivers on the main thread, so listeners may
        // touch views. The ticker runs from construction until onDestroy disposes it. getPosition
        // returns 0 unless the player is playing, so while paused every listener receives position
        // 0.
        subscription =
                Observable.interval(200L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    for (int i = 0; i < sListeners.size(); i++) {
                        sListeners.get(i).onProgressUpdate(getPosition(), getDuration());
                    }
                });
    }


    //region public methods
    public String getCurrentTitle() {
        // Null when no song is current. initNotification and updateNotification pass the result
        // straight to the notification title.
        PlayQueueAudioBean localMusicBean;
        if (currentSong != null) {
            localMusicBean = currentSong;
            return localMusicBean.getTitle();
        } else {
            return null;
        }
    }

    /**
     * Reports the service flag, not the player. isAudioPlaying gives the player's own state.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Whether the underlying audio player is actually playing.
     *
     * @return whether player is playing true/false
     */
    public boolean isAudioPlaying() {
        return this.audioPlayer != null && this.audioPlayer.isPlaying();
    }


    /**
     * Starts the volume fade-out whenever the handler exists, even if playback is already paused.
     * The flag change, broadcast, notification update and delayed stop run only while the service
     * thinks it is playing.
     */
    public void pause() {
        synchronized (this) {
            if (handler != null) {
                handler.removeMessages(MSG_VOLUME_FADE_IN);
                handler.sendEmptyMessage(MSG_VOLUME_FADE_OUT);
            }
            if (isPlaying()) {

                isPlaying = false;
                notifyStateChange(ACTION_PLAY_STATE);
                //Update Notification
                updateNotification(false);

                // The fade-out steps volume down by 0.05 every 10 ms, from 1.0 to the 0.2 floor.
                // That is 16 steps, about 160 ms, so the 200 ms delay lets the fade finish before
                // the player is stopped. The task hands the stop to the main thread, where it is
                // skipped if playback resumed or the player was released.
                int fadeOutDuration = 200;
                TimerTask fadeOutTask = new TimerTask() {
                    @Override
                    public void run() {
                        mainHandler.post(() -> {
                            if (isPlaying() || audioPlayer == null) {
                                return;
                            }
                            //Close Audio Session
                            Intent intent = new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
                            // Closes the effect session that playCurrent opened, using the same
                            // session id and package name.
                            intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
                            intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
                            sendBroadcast(intent);

                            audioPlayer.stop();
                        });
                    }
                };
                Timer timer = new Timer();
                timer.schedule(fadeOutTask, fadeOutDuration);

            }
        }
    }

    /**
     * Precondition: initPlayer has run, because audioPlayer is used without a null check. A ready
     * player resumes and fades in from the handler's current volume. Otherwise playCurrent loads
     * the current queue entry from scratch.
     */
    public void play() {
        if (audioPlayer.isReady()) {
            audioPlayer.play();
            isPlaying = true;
            notifyStateChange(ACTION_PLAY_STATE);
            playbackNotifier.update();
            // The pending fade-out must be cancelled first, or it would keep lowering the volume
            // while the fade-in raises it.
            handler.removeMessages(MSG_VOLUME_FADE_OUT);
            handler.sendEmptyMessage(MSG_VOLUME_FADE_IN);

            //Update Notification
            updateNotification(false);
        } else {
            playCurrent();
        }
    }


    /**
     * When the player is not ready, the flag is set first, so isPlaying() reports true while
     * playCurrent loads the file.
     */
    public void togglePlayPause() {
        if (isPlaying()) {
            pause();
        } else {
            if (audioPlayer.isReady()) {
                play();
            } else {
                isPlaying = true;
                playCurrent();
            }
        }
    }

    /**
     * The presenter picks the new index from the queue size and the current index. Here
     * setKeepAlive(false) only pauses a ready player; it does not touch keepServiceAlive.
     */
    public void playPrevious() {
        synchronized (this) {

            playPosition = BasePresenter.getInstance().getPrevPosition(playQueue.size(), playPosition);
            setKeepAlive(false);
            playCurrent();
        }
    }

    /**
     * Restores the queue from the database and the saved index from preferences. Only an in-range
     * index selects a song and tries the stored seek, and seekTo applies that only if the player
     * is already ready. An out-of-range index, such as the default -1, is still stored in
     * playPosition. The queue-change event is posted either way.
     */
    public void loadPlayQueue() {
        playQueue.clear();
        playQueue = DBPlayQueueAudioUtils.getPlayQueue();
        int position = (Integer) UserPrefs.getPreference("play_position", -1);
        playPosition = position;
        if (position >= 0 && position < playQueue.size()) {
            currentSong = playQueue.get(playPosition);
            updateNotification(false);
            seekTo((Long) UserPrefs.getPreference("position", 0L), true);
            notifyStateChange(ACTION_META_CHANGED);
        }

        notifyStateChange(ACTION_PLAY_QUEUE_CHANGE);
    }

    public static void addListener(PlayerListener listener) {
        sListeners.add(listener);
    }

    public static void removeListener(PlayerListener listener) {
        sListeners.remove(listener);
    }

    private void setPlayPosition(int position) {
        playPosition = position;
    }

    /**
     * Returns 0 unless the player is ready and playing, so a paused track reports 0 rather than
     * its paused position.
     */
    public long getPosition() {
        if (audioPlayer != null && audioPlayer.isReady() && audioPlayer.isPlaying()) {
            return audioPlayer.getPosition();
        } else {
            return 0;
        }
    }

    /**
     * Gets the index of the current song in the play queue.
     *
     * @return the current index, or 0 if none is set
     */
    public int getPlayPosition() {
        return playPosition >= 0 ? playPosition : 0;
    }

    /**
     * Returns the service's own list, not a copy, so a caller that changes it changes the queue.
     */
    public List<PlayQueueAudioBean> getPlayQueue() {
        if (playQueue.size() > 0) {
            return playQueue;
        } else {
            return playQueue;
        }
    }

    public PlayQueueAudioBean getCurrentSong() {
        if (currentSong != null) {
            return currentSong;
        } else {
            return null;
        }
    }

    /**
     * Returns the audio session ID.
     *
     * @return the audio session ID.
     */
    public int getAudioSessionId() {
        // Requires audioPlayer to be set, because it is read without a null check.
        synchronized (this) {
            return audioPlayer.getAudioSessionId();
        }
    }


    /**
     * Unlike the static overload, this method never writes keepServiceAlive. It pauses a ready
     * player directly, without a fade, and posts FlagPair(true, false). With true, it also removes
     * the notification, leaves the foreground state and clears isPlaying.
     */
    public void setKeepAlive(boolean keepServiceAlive) {
        if (audioPlayer != null && audioPlayer.isReady()) {
            //Pause Player
            audioPlayer.pause();
            EventBus.getDefault().post(new FlagPair(true, false));
        }

        if (keepServiceAlive) {
            removeNotification();
        }

        if (keepServiceAlive) {
            this.isPlaying = false;
        }
    }

    /**
     * Inserts the song at playPosition, so it becomes current and the old current song moves one
     * slot later. Example: [A, B, C] with playPosition 1 becomes [A, X, B, C], and X at index 1 is
     * played. A null song is ignored. With an empty queue, the song becomes the only entry at
     * index 0.
     */
    public void insertNext(PlayQueueAudioBean localMusicBean) {

        if (localMusicBean == null) {
            return;
        }

        if (playPosition == -1 || playQueue.size() == 0) {
            playQueue.add(localMusicBean);
            playPosition = 0;
        } else {
            if (playPosition < playQueue.size()) {
                playQueue.add(playPosition, localMusicBean);
            } else {
                // If playPosition is past the end, the song is appended instead.
                playQueue.add(playQueue.size(), localMusicBean);
            }
        }
        LogUtils.i(new Object[]{LOG_TAG, localMusicBean.toString()});
        currentSong = localMusicBean;

        playCurrent();
    }

    /**
     * A position that is out of range or -1 goes to the presenter's getNextPosition with forceNext
     * true. A -1 result means there is nothing to play.
     */
    public void playAt(int position) {
        if (position >= playQueue.size() || position == -1) {
            playPosition = BasePresenter.getInstance().getNextPosition(true,
                    playQueue.size(), position);
        } else {
            playPosition = position;
        }
        if (playPosition == -1) {
            return;
        }
        playCurrent();
    }


    /**
     * @param recreate will recreate the database queue
     */
    private void saveQueueState(boolean recreate) {
        // The queue goes to the database only when recreate is true. The index always goes to
        // preferences, and so does the "position" entry, which loadPlayQueue later reads back as
        // its seek target. audio_id keeps its old value when no song is current.
        if (recreate) {
            DBPlayQueueAudioUtils.updateQueue(playQueue);
        }
        if (currentSong != null) {
            UserPrefs.savePreference("audio_id", currentSong.getRecordId());
        }
        UserPrefs.savePreference("play_position", playPosition);
        UserPrefs.savePreference("position", getDuration());
    }

    /**
     * With an empty queue, the song goes through insertNext and starts playing. Otherwise it is
     * only inserted right after the current song, without starting playback. Example: [A, B] with
     * playPosition 0 becomes [A, X, B]. If playPosition is at or past the end, nothing is added.
     */
    public void enqueueAndPlay(PlayQueueAudioBean localMusicBean) {
        if (playQueue.size() == 0) {
            insertNext(localMusicBean);
        } else {
            if (playPosition < playQueue.size()) {
                playQueue.add(playPosition + 1, localMusicBean);
            }
        }
    }

    /**
     * Returns without change when position is not below the list size. Otherwise it plays the
     * given index after deciding below whether to reload the queue.
     */
    public void replaceQueue(List<PlayQueueAudioBean> queue, long position, Long queueId) {
        if (queue.size() <= position) {
            return;
        }
        // The queue is copied in again only when the id differs, the current queue is empty or the
        // sizes differ; a list with the same id and size keeps the old entries. this.queueId
        // starts at 0L, so a first call with any other id, or with null, reloads.
        boolean needRecreate = !this.queueId.equals(queueId)
                || playQueue.size() == 0 || playQueue.size() != queue.size();

        if (needRecreate) {
            replaceQueue(queue);
            this.queueId = queueId;
        }

        playPosition = (int) position;
        playCurrent();
    }

    /**
     * Keeps playPosition on the same song where it can. Removing the current entry plays whatever
     * slides into its index: [A, B, C] at 1, remove 1, gives [A, C] and plays C at 1. If the
     * removed entry was last, playAt(size) lets the presenter choose. Removing an earlier entry
     * moves the index down: [A, B, C] at 2, remove 0, gives [B, C] at 1, still C. Errors such as
     * an out-of-range index are caught and printed.
     */
    public void removeFromQueue(int position) {
        try {
            String log = position + "---" + playPosition + "---" + playQueue.size();
            if (position == playPosition) {
                playQueue.remove(position);
                if (playQueue.size() == 0) {
                    clearQueue();
                } else {
                    playAt(position);
                }
            } else {
                if (position > playPosition) {
                    playQueue.remove(position);
                } else if (position < playPosition) {
                    playQueue.remove(position);
                    playPosition--;
                }
            }
            notifyStateChange(ACTION_PLAY_QUEUE_CLEAR);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeks to the passed on <i>position<i/> in the currently playing track
     *
     * @param position Position to seek to
     */
    public void seekTo(long position, boolean saveState) {
        // Ignored unless the player is ready and a song is current.
        if (audioPlayer != null && audioPlayer.isReady() && currentSong != null) {
            audioPlayer.seekTo(position);
        }
    }

    /**
     * Sets the player volume directly. A running fade in PlayerHandler overwrites it on its next
     * 10 ms step.
     */
    public void setVolume(float vol) {
        if (audioPlayer != null && audioPlayer.isReady() && currentSong != null) {
            audioPlayer.setVolume(vol);
        }
    }

    /**
     * Clears current playing queue
     */
    public void clearQueue() {
        // The state is cleared first, so saveQueueState writes an empty queue and index -1.
        // setKeepAlive(true) then pauses the player and takes down the notification before
        // listeners hear of the change.
        currentSong = null;
        isPlaying = false;
        playPosition = -1;
        playQueue.clear();
        saveQueueState(true);
        setKeepAlive(true);
        notifyStateChange(ACTION_META_CHANGED);
        notifyStateChange(ACTION_PLAY_STATE);
        notifyStateChange(ACTION_PLAY_QUEUE_CLEAR);
    }


    //endregion

    public class CommandReceiver extends BroadcastReceiver {
        /**
         * Passes every intent without the widget flag to handleCommand, which ignores actions it
         * has no branch for.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean isWidget = intent.getBooleanExtra(EXTRA_IS_WIDGET, false);

            if (!isWidget) {
                handleCommand(MusicPlayerService.this, intent);
            }

        }
    }

    public class BluetoothStateReceiver extends BroadcastReceiver {
        public final BluetoothAdapter bluetoothAdapter;

        /**
         * Adds its actions to the outer intentFilter. registerReceivers must therefore create that
         * filter before it builds this receiver, and register the receivers afterwards.
         */
        public BluetoothStateReceiver() {
            //Register Broadcast
            intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only while isForeground is true. initNotification sets it and
            // removeNotification clears it.
            if (isForeground(MusicPlayerService.this)) {
                switch (intent.getAction()) {
                    case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                        if (isPlaying()) {
                            pause();
                        }
                        break;
                    // The broadcast's own extras are not read. The adapter's headset profile state
                    // decides, so playback pauses only when the profile as a whole reports
                    // disconnected.
                    case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                        if (bluetoothAdapter != null &&
                                bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET)
                                        == BluetoothHeadset.STATE_DISCONNECTED) {
                            if (isPlaying()) {
                                pause();
                            }
                        }
                        break;
                }
            }
        }
    }

    public class HeadsetPlugInReceiver extends BroadcastReceiver {
        /**
         * Both branches add the same action. It joins the filter that all three receivers share.
         */
        public HeadsetPlugInReceiver() {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            } else {
                intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.hasExtra("state")) {
                intent.getExtras().getInt("state");
            }
        }
    }

    /**
     * Pauses when the phone rings or a call is active. Returning to idle does nothing, so playback
     * stays paused after the call.
     */
    public class PhoneCallListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    pause();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                default:
                    break;
            }
        }
    }

    /**
     * Runs on handlerThread's looper. Volume is applied here directly, while play, pause and
     * playNext are posted to the main handler. volume persists across messages, so each fade
     * continues from where the last one stopped.
     */
    public class PlayerHandler extends Handler {
        public final WeakReference<MusicPlayerService> serviceRef;

        public float volume = 1.0f;

        public PlayerHandler(MusicPlayerService service, Looper looper) {
            super(looper);
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MusicPlayerService service = this.serviceRef.get();
            synchronized (this.serviceRef) {
                switch (msg.what) {
                    case TYPE_QUEUE_CHANGE:
                        service.wakeLock.release();
                        break;
                    case TYPE_QUEUE_CLEAR:
                        getMainHandler(MusicPlayerService.this).post(() -> service.playNext(true));
                        break;
                    // The counter is raised before the check. Counting from 0, with maxRetries 5
                    // the first four failures move to the next song and the fifth pauses.
                    // playCurrent resets the count once it finds a file.
                    case MSG_RETRY_LOAD:
                        LogUtils.i(new Object[]{LOG_TAG, msg.obj + "---"});
                        incrementRetryCount(MusicPlayerService.this);
                        if (getRetryCount(MusicPlayerService.this) < getMaxRetries(MusicPlayerService.this)) {
                            getMainHandler(MusicPlayerService.this).post(() -> service.playNext(true));
                        } else {
                            getMainHandler(MusicPlayerService.this).post(service::pause);
                        }
                        break;
                    // Expects an Integer in obj. notifyStateChange has no case for
                    // ACTION_PLAY_STATE_LOADING, so only the log line has an effect.
                    case MSG_LOADING:
                        LogUtils.i(new Object[]{LOG_TAG, "Loading ... " + ((Integer) msg.obj).intValue()});
                        dispatchAction(MusicPlayerService.this, ACTION_PLAY_STATE_LOADING);
                        break;
                    case MSG_PLAY_STATE:
                        dispatchAction(MusicPlayerService.this, ACTION_PLAY_STATE);
                        break;

                    // Stops at the 0.2 floor rather than silence, so ducking leaves the audio
                    // audible.
                    case MSG_VOLUME_FADE_OUT:
                        volume -= 0.05f;
                        if (volume > 0.2f) {
                            sendEmptyMessageDelayed(MSG_VOLUME_FADE_OUT, 10);
                        } else
                            volume = 0.2f;

                        getAudioPlayer(service).setVolume(volume);
                        break;
                    // Rises 0.01 per 10 ms. From the 0.2 floor that takes 80 steps, about 800 ms;
                    // from the 0.0 set on focus regain it takes about 1 s.
                    case MSG_VOLUME_FADE_IN:
                        volume += 0.01f;
                        if (volume < 1f) {
                            sendEmptyMessageDelayed(MSG_VOLUME_FADE_IN, 10);
                        } else
                            volume = 1f;
                        getAudioPlayer(service).setVolume(volume);
                        break;

                    // In play mode 1, the same song restarts from 0. Any other mode moves on
                    // through playNext(true).
                    case MSG_RETRY:
                        if (BasePresenter.getInstance().getPlayMode() == 1) {
                            service.seekTo(0L, false);
                            getMainHandler(MusicPlayerService.this).post(service::play);
                        } else {
                            getMainHandler(MusicPlayerService.this).post(() -> service.playNext(true));
                        }
                        break;
                    case MSG_AUDIO_FOCUS:
                        switch (msg.arg1) {
                            case AudioManager.AUDIOFOCUS_GAIN:
                                // Resumes only after a transient loss that interrupted playback.
                                // The volume is set to 0 before play, so play's fade-in ramps up
                                // from silence. Otherwise the handler just fades back to full
                                // volume, which also undoes ducking.
                                if (!service.isPlaying() && isKeepAlive(MusicPlayerService.this)) {
                                    setKeepAlive(MusicPlayerService.this, false);
                                    volume = 0.0f;
                                    getAudioPlayer(service).setVolume(volume);
                                    getMainHandler(MusicPlayerService.this).post(service::play);
                                } else {
                                    removeMessages(MSG_VOLUME_FADE_OUT);
                                    sendEmptyMessage(MSG_VOLUME_FADE_IN);
                                }
                                break;
                            // keepServiceAlive records whether the loss was transient, so only a
                            // transient loss resumes on the next gain. A permanent loss while
                            // playing sets it to false.
                            case AudioManager.AUDIOFOCUS_LOSS:
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                if (service.isPlaying()) {
                                    setKeepAlive(MusicPlayerService.this, msg.arg1 == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
                                }
                                getMainHandler(MusicPlayerService.this).post(service::pause);
                                break;
                            // Ducking lowers the volume to the 0.2 floor without pausing.
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                removeMessages(MSG_VOLUME_FADE_IN);
                                sendEmptyMessage(MSG_VOLUME_FADE_OUT);
                                break;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Null before the first onCreate.
     */
    public static MusicPlayerService getInstance() {
        return sInstance;
    }

    //region private methods
    private int getPreviousPosition() {
        int mode = BasePresenter.getInstance().getPlayMode();

        if (playQueue != null && !playQueue.isEmpty()) {
            if (playQueue.size() == 1) {
                return 0;
            }
            if (mode == 1) {
                if (playPosition < 0) {
                    return 0;
                }
            } else {
                if (playPosition == 0) {
                    return playQueue.size() - 1;
                } else if (playPosition > 0) {
                    return playPosition - 1;
                }
            }
            return playPosition;
        } else {
            return -1;
        }
    }

    /**
     * On O and later, creates the low-importance channel with lights and vibration off. Calling
     * createNotificationChannel with an existing id updates that channel rather than adding
     * another. Below O, it only returns the id.
     */
    private String createChannelId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "recordqnw_01", "录音全能王",
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("通知栏播放控制");
            channel.enableLights(false);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);

        }

        return "recordqnw_01";

    }

    /**
     * The thread must be started before getLooper, which waits for its looper. The handler must
     * exist before playbackNotifier receives it.
     */
    @SuppressLint("InvalidWakeLockTag")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initComponents() {

        mainHandler = new Handler(Looper.getMainLooper());

        BasePresenter.getInstance().getPlayMode();

        this.handlerThread = new HandlerThread("MusicPlayerThread");
        this.handlerThread.start();

        this.handler = new PlayerHandler(this, this.handlerThread.getLooper());

        this.powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        // The wake lock is created here but not acquired. onDestroy releases it only if it is
        // held.
        this.wakeLock = this.powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PlayerWakelockTag");
        this.mediaSessionHelper = new CallSuper(binder, this, mainHandler);
        this.playbackNotifier = new ActivityOrderCallbacks(this, this.handler);

    }

    /**
     * Runs last in onCreate. The player needs the handler from initComponents, and loadPlayQueue
     * updates the notification that initNotification builds.
     */
    private void initPlayer() {
        this.audioPlayer = new DensityUtils(this);
        this.audioPlayer.setCallback(this.handler);

        loadPlayQueue();
    }

    /**
     * A tap on the notification opens PlayerDetailActivity. The three buttons send
     * ACTION_NOTIFY_PLAY_STATE, ACTION_PREV and ACTION_NEXT to this service, and dismissing it
     * sends a media-button stop. The notification is posted only when a song is current, but it is
     * always built into the notification field.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initNotification() {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        int playButtonResId = isPlaying ?
                R.drawable.ic_pause : R.drawable.ic_play;
        // Android 12 and later require a mutability flag on PendingIntents, hence FLAG_IMMUTABLE.
        PendingIntent action = PendingIntent.getActivity(this, 0,
                new Intent(this, PlayerDetailActivity.class).setAction("notification"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (this.startTime == 0) {
            this.startTime = System.currentTimeMillis();
        }

        notificationBuilder = new android.app.Notification.Builder(this, createChannelId())
                .setSmallIcon(R.mipmap.notify_icon_play)
                .setContentIntent(action)
                .setContentTitle(this.getCurrentTitle())
                .setWhen(startTime)
                .addAction(playButtonResId, "", buildServicePendingIntent(ACTION_NOTIFY_PLAY_STATE))
                .addAction(R.drawable.ic_skip_previous, "", buildServicePendingIntent(ACTION_PREV))
                .addAction(R.drawable.ic_skip_next, "", buildServicePendingIntent(ACTION_NEXT))
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP));

        if (SdkUtils.isJellyBeanMr1OrLater()) {
            notificationBuilder.setShowWhen(false);
        }
        // isForeground becomes true here, before any startForeground call, and that is what lets
        // BluetoothStateReceiver act.
        if (SdkUtils.isLollipopOrLater()) {
            isForeground = true;
            notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
            notificationBuilder.setStyle(new android.app.Notification.MediaStyle()
                    .setMediaSession(this.mediaSessionHelper.getMediaSession())
                    .setShowActionsInCompactView(1, 0, 2, 3, 4));
        }

        if (currentSong != null) {
            this.notification = notificationBuilder.build();
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
        this.notification = notificationBuilder.build();

    }

    /**
     * The three receivers share one filter, so each one gets every listed action. The command
     * receiver is registered as not exported; the other two use the default registerReceiver.
     */
    private void registerReceivers() {
        intentFilter = new IntentFilter(MusicPlayerService.ACTION_SERVICE);

        commandReceiver = new CommandReceiver();
        bluetoothReceiver = new BluetoothStateReceiver();
        headsetReceiver = new HeadsetPlugInReceiver();

        //Register Broadcast
        intentFilter.addAction(ACTION_NEXT);
        intentFilter.addAction(ACTION_PREV);
        intentFilter.addAction(ACTION_META_CHANGED);
        intentFilter.addAction(ACTION_SHUTDOWN);
        intentFilter.addAction(ACTION_NOTIFY_PLAY_STATE);

        ContextCompat.registerReceiver(this, commandReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        registerReceiver(bluetoothReceiver, intentFilter);
        registerReceiver(headsetReceiver, intentFilter);
    }

    private void registerPhoneListener() {
        TelephonyManager telMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        PhoneCallListener phoneListener = new PhoneCallListener();

        telMgr.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Does nothing while playing or while a MSG_RETRY is pending. Otherwise it removes the
     * notification and the media session. It stops the service only when it is not marked started,
     * and saves the index first.
     */
    private void shutdownService() {
        if (!isPlaying() && !handler.hasMessages(MSG_RETRY)) {
            removeNotification();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.mediaSessionHelper.release();
            }

            if (!this.isStarted) {
                saveQueueState(false);

                // stopSelf(int) stops the service only if no newer start request arrived after
                // lastStartId.
                this.stopSelf(lastStartId);
            }
        }
    }

    /**
     * Static accessors used by PlayerHandler. This one returns the count as it was before the
     * increment.
     */
    public static int incrementRetryCount(MusicPlayerService s) {
        return s.retryCount++;
    }

    public static int getRetryCount(MusicPlayerService s) {
        return s.retryCount;
    }

    public static int getMaxRetries(MusicPlayerService s) {
        return s.maxRetries;
    }

    private int getNextPosition(Boolean forceNext) {
        int mode = BasePresenter.getInstance().getPlayMode();

        if (playQueue != null && !playQueue.isEmpty()) {
            if (playQueue.size() == 1) {
                return 0;
            }
            if (mode == 1 && forceNext) {
                if (playPosition < 0) {
                    return 0;
                }
                return playPosition;
            }
            if (playPosition == playQueue.size() - 1) {
                return 0;
            } else if (playPosition < playQueue.size() - 1) {
                return playPosition + 1;
            }
            return playPosition;
        } else {
            return -1;
        }
    }

    public static boolean isKeepAlive(MusicPlayerService s) {
        return s.keepServiceAlive;
    }

    public static boolean setKeepAlive(MusicPlayerService s, boolean toggle) {
        return s.keepServiceAlive = toggle;
    }

    public static boolean isForeground(MusicPlayerService s) {
        return s.isForeground;
    }

    public static void dispatchAction(MusicPlayerService s, String action) {
        s.notifyStateChange(action);
    }

    public static void handleCommand(MusicPlayerService s, Intent intent) {
        s.handleCommand(intent);
    }

    /**
     * Counts consecutive missing files. The check uses > and the increment comes after, so with
     * maxRetries 5 there are six skips (counts 0 to 5) and the seventh missing file pauses. Each
     * skip calls playNext, which comes back here through playCurrent, so a run of missing files is
     * walked in one call chain.
     */
    private void playNextOnError() {
        if (retryCount > maxRetries) {
            pause();
            return;
        }

        retryCount++;
        ToastUtils.show("播放地址异常，自动切换下一条");
        playNext(false);
    }

    public static Handler getMainHandler(MusicPlayerService s) {
        return s.mainHandler;
    }

    public static DensityUtils getAudioPlayer(MusicPlayerService s) {
        return s.audioPlayer;
    }

    /**
     * The load step used by every navigation method. An in-range index becomes currentSong, and
     * meta listeners are told first. A missing file goes to playNextOnError; an existing one sets
     * isPlaying, resets the retry count and hands the path to the player. The lock on this is
     * reentrant, so playNextOnError can call back in.
     */
    private void playCurrent() {
        synchronized (this) {
            if (playPosition < playQueue.size() && playPosition >= 0) {
                currentSong = playQueue.get(playPosition);
                notifyStateChange(ACTION_META_CHANGED);
                if (currentSong.getFileLocalPath() != null) {
                    LogUtils.d(new Object[]{currentSong.getFileLocalPath()});
                    boolean canPlay = AudioFileChecker.isFileExists(currentSong.getFileLocalPath());
                    if (!canPlay) {
                        playNextOnError();
                    } else {
                        isPlaying = true;
                        updateNotification(false);
                        retryCount = 0;
                        audioPlayer.setSource(currentSong.getFileLocalPath());
                    }
                }
                mediaSessionHelper.setSong(currentSong);
                playbackNotifier.update();
                //Update Notification
                updateNotification(true);
                //Update Audio Session
                Intent intent = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
                // The session id is read from the player for this open-session broadcast, which
                // pause and onDestroy later close.
                intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
                intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
                sendBroadcast(intent);
                // A source that was just set may not be ready yet; in that case no fade starts
                // here.
                if (audioPlayer.isReady()) {
                    handler.removeMessages(MSG_VOLUME_FADE_OUT);
                    handler.sendEmptyMessage(MSG_VOLUME_FADE_IN);
                }
            }
        }
    }

    /**
     * Every client gets the same FileOperator binder, created with this service.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Receivers come first because they build the shared filter. Then come the handler, wake lock
     * and session helper, then the notification, which needs the session. The player and saved
     * queue come last, because they need the handler and the notification.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerReceivers();
        initComponents();
        registerPhoneListener();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initNotification();
        }

        initPlayer();
    }

    /**
     * An explicit intent to this service, so a tap arrives in onStartCommand and then in
     * handleCommand. All use request code 0; the different actions keep the PendingIntents apart,
     * because Intent matching compares actions.
     */
    private PendingIntent buildServicePendingIntent(String action) {
        Intent pendingActionIntent = new Intent(action);
        ComponentName serviceName = new ComponentName(this, MusicPlayerService.class);
        pendingActionIntent.setComponent(serviceName);

        PendingIntent pendingIntent = PendingIntent.getService(this, 0, pendingActionIntent, PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    /**
     * Does nothing before O, where initNotification never runs and notificationManager stays null.
     */
    private void removeNotification() {
        if (notificationManager == null) {
            return;
        }
        this.stopForeground(true);
        notificationManager.cancel(NOTIFICATION_ID);
        isForeground = false;
    }

    /**
     * Rebuilds the action row on every call, so the first button's icon follows isPlaying, then
     * calls startForeground and notify with the same id. With hasMetaChanged it also posts once
     * and then takes the title from the current song. Does nothing before O, where there is no
     * builder.
     */
    @SuppressLint("RestrictedApi")
    private void updateNotification(boolean hasMetaChanged) {
        if (notificationBuilder == null) {
            return;
        }
        if (hasMetaChanged) {
            if (currentSong != null) {
                this.notification = notificationBuilder.build();
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
            notificationBuilder.setContentTitle(getCurrentTitle());
        }

        android.app.Notification.Action playPause = new android.app.Notification.Action(R.drawable.ic_pause, "", buildServicePendingIntent(ACTION_NOTIFY_PLAY_STATE));
        if (isPlaying) {
            playPause.icon = R.drawable.ic_pause;
        } else {
            playPause.icon = R.drawable.ic_play;
        }
        notificationBuilder.setActions(playPause,
                new android.app.Notification.Action(R.drawable.ic_skip_previous, "", buildServicePendingIntent(ACTION_PREV)),
                new android.app.Notification.Action(R.drawable.ic_skip_next, "", buildServicePendingIntent(ACTION_NEXT)));

        this.notification = notificationBuilder.build();
        startForeground(NOTIFICATION_ID, this.notification);
        notificationManager.notify(NOTIFICATION_ID, this.notification);
    }
    //endregion

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onDestroy() {
        // The audio session close and saveQueueState both read the player, so they run before it
        // is released and nulled. Handler messages are dropped and the thread is quit before the
        // notifier, notification, receivers and wake lock are released.
        super.onDestroy();
        EventBus.getDefault().post(new PlayerServiceAccidentKillEvent());

        // Stops the 200 ms ticker, so listeners no longer receive progress.
        subscription.dispose();

        Intent intent = new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        sendBroadcast(intent);

        saveQueueState(false);

        if (this.audioPlayer != null) {
            this.audioPlayer.pause();
            isPlaying = false;
            this.audioPlayer.release();
            this.audioPlayer = null;
        }

        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }

        if (this.handlerThread != null && this.handlerThread.isAlive()) {
            this.handlerThread.quitSafely();
            this.handlerThread.interrupt();
            this.handlerThread = null;
        }

        // Destroy
        playbackNotifier.release();
        removeNotification();

        // Unregistering Receiver
        unregisterReceiver(commandReceiver);
        unregisterReceiver(bluetoothReceiver);
        unregisterReceiver(headsetReceiver);

        // Destroy WakeLock
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

    }

    /**
     * Records the start id and the started flag before dispatching. ACTION_SHUTDOWN goes to
     * shutdownService and everything else to handleCommand. START_NOT_STICKY means the system does
     * not recreate the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        isStarted = true;
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SHUTDOWN.equals(action)) {
                shutdownService();
                return START_NOT_STICKY;
            }
            handleCommand(intent);
        }
        return Service.START_NOT_STICKY;
    }

    /**
     * Returning true asks the system to call onRebind when a client binds again. The queue state
     * is saved before shutdownService may stop the service.
     */
    @Override
    public boolean onUnbind(Intent intent) {

        isStarted = false;
        saveQueueState(false);

        shutdownService();
        return true;
    }

    /**
     * byUser reaches the presenter as its forceNext argument. The presenter picks the index from
     * the queue size and the current index, the current player is paused, and playCurrent loads
     * the new song.
     */
    public void playNext(Boolean byUser) {
        synchronized (this) {

            playPosition = BasePresenter.getInstance().getNextPosition(byUser, playQueue.size(), playPosition);
            setKeepAlive(false);
            playCurrent();
        }
    }

    /**
     * Returns 0 until the player is ready.
     */
    public long getDuration() {
        if (audioPlayer != null && audioPlayer.isReady()) {
            return audioPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Maps action names to four cases. A meta change broadcasts ACTION_META_CHANGED and posts
     * PlayerEvent. A play-state change broadcasts ACTION_NOTIFY_PLAY_STATE, refreshes the media
     * session and posts FlagPair(isAudioPlaying, isPlaying). A queue change posts a PlaybackEvent
     * with the folder id, or -1 with no song. A queue clear and any unlisted action do nothing.
     */
    private void notifyStateChange(String action) {
        int type = -1;
        switch (action) {
            case ACTION_META_CHANGED:
                type = 0;
                break;
            case ACTION_PLAY_STATE:
                type = 1;
                break;
            case ACTION_PLAY_QUEUE_CLEAR:
                type = 2;
                break;
            case ACTION_PLAY_QUEUE_CHANGE:
                type = 3;
                break;
        }
        switch (type) {
            case 0:
                broadcastAction(ACTION_META_CHANGED);
                EventBus.getDefault().post(new PlayerEvent(currentSong));
                break;
            case 1:
                broadcastAction(ACTION_NOTIFY_PLAY_STATE);
                mediaSessionHelper.update();
                EventBus.getDefault().post(new FlagPair(isAudioPlaying(), isPlaying()));
                break;
            case 2:
                break;
            case 3:
                EventBus.getDefault().post(new PlaybackEvent(currentSong == null ? -1L : currentSong.getFolderId()));
                break;
        }

    }

    /**
     * Limited to this app's package. Every broadcast carries the play flag and EXTRA_IS_WIDGET set
     * to true. Only meta changes also carry the current song, which may be null.
     */
    private void broadcastAction(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_IS_WIDGET, true);
        intent.putExtra("play_status", isPlaying());
        if (action.equals(ACTION_META_CHANGED)) {
            intent.putExtra("song", currentSong);
        }
        sendBroadcast(intent);
    }

    /**
     * Renames every queue entry with a matching record id, so duplicates all change. The null
     * check guards the unboxing in the == comparison, which would throw on a null id.
     */
    public void updateSongTitle(long id, String newTitle) {
        if (ListUtils.isEmpty(playQueue))
            return;
        for (int i = 0; i < playQueue.size(); i++) {
            if (playQueue.get(i).getRecordId() != null &&
                    playQueue.get(i).getRecordId() == id) {
                playQueue.get(i).setTitle(newTitle);
            }
        }
    }

    /**
     * Copies the entries into the existing list, so later changes to audioList do not reach the
     * queue. Then it writes the queue to the database and posts the queue-change event.
     * playPosition is left as it is.
     */
    public void replaceQueue(List<PlayQueueAudioBean> audioList) {
        playQueue.clear();
        playQueue.addAll(audioList);
        saveQueueState(true);
        notifyStateChange(ACTION_PLAY_QUEUE_CHANGE);
    }

    //region helper methods
    private void handleCommand(Intent intent) {
        // Accepts either a CMD_SERVICE intent naming a command in EXTRA_NAME, or one of the
        // notification or broadcast actions directly. The first matching branch wins, and
        // unmatched intents are ignored. Pause and stop clear keepServiceAlive, so a later focus
        // gain does not resume playback.
        String action = intent.getAction();
        String command = CMD_SERVICE.equals(action) ? intent.getStringExtra(EXTRA_NAME) : null;

        if (CMD_NEXT.equals(command) || ACTION_NEXT.equals(action)) {
            playNext(false);
        } else if (CMD_PREVIOUS.equals(command) || ACTION_PREV.equals(action)) {
            playPrevious();
        } else if (CMD_TOGGLE_PAUSE.equals(command) || ACTION_PLAY_STATE.equals(action) || ACTION_NOTIFY_PLAY_STATE.equals(action)) {
            if (isPlaying()) {
                pause();
                keepServiceAlive = false;
            } else {
                play();
            }
        } else if (CMD_PAUSE.equals(command)) {
            pause();
            keepServiceAlive = false;
        } else if (CMD_PLAY.equals(command)) {
            play();
        } else if (CMD_STOP.equals(command)) {
            // Stop pauses, rewinds if the player is ready, and lets shutdownService decide whether
            // the service can stop.
            pause();
            keepServiceAlive = false;
            seekTo(0L, false);
            shutdownService();
        } else if (ACTION_NOTIFY_CLOSE.equals(action)) {
            // Close removes the notification, asks the service to stop, and then ends the whole
            // process with System.exit(0).
            setKeepAlive(true);
            stopSelf();
            shutdownService();
            System.exit(0);
        }

    }
    //endregion

    /**
     * Joins a screen to the player: binds this service through PlayManager (which also starts it)
     * and, when the screen is a PlayerListener, adds it to the progress listeners. stop(context)
     * undoes both for the same screen.
     */
    public static final java.util.Map<Context, PlayManager.EventBus> sBindings = new java.util.WeakHashMap<>();

    /**
     * Keeps the binding returned for this context, so stop can pass the same object to unbind.
     */
    public static void start(Context context) {
        sBindings.put(context, PlayManager.bind(context, null));
        if (context instanceof PlayerListener) {
            addListener((PlayerListener) context);
        }
    }

    /**
     * Removes the listener before unbinding. Removing the map entry also drops the map's reference
     * to the context.
     */
    public static void stop(Context context) {
        if (context instanceof PlayerListener) {
            removeListener((PlayerListener) context);
        }
        PlayManager.unbind(sBindings.remove(context));
    }
}
