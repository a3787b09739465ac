/*
 * Runs one audio recording session at a time through the RecordHelper singleton, driven by command
 * strings sent in start intents. onStartCommand dispatches each command: the first play/pause
 * starts a file, and later ones toggle between pause and resume; stop-and-save and stop-and-cancel
 * carry a record id. Progress goes out as EventBus events: operation codes, volume, throttled
 * audio data and one-second timer ticks. The timer also stops and saves once tickCount reaches
 * maxRecordTime. The state fields are shared by the command handler, the Timer thread and the
 * recorder listeners, and clearRecord resets them after a saved FINISH or after a cancel.
 */
package cn.calnotec.speechtotext.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.RecordServiceAccidentKillEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ToastEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.ClearEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordDataEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordOpEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.StartMyAuidoActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.TimerEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.VolumeEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.app.App;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.recorder.RecordActivity;

import com.blankj.utilcode.util.FileUtils;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.util.Timer;
import java.util.TimerTask;

import app.base.library.common.app.EventBus;
import app.audio.base.ui.util.AgreementNavigator;
import app.util.AudioMetaUtils;
import app.util.SdkUtils;
import app.util.StoragePaths;
import app.voice.text.core.util.settings.BasePresenter;
import app.user.prefs.UserPrefs;
import base.lib.core.common.utils.thread.DeleteCallback;
import base.lib.core.common.utils.thread.TaskRunner;

public class RecorderService extends Service {

    public static final String LOG_TAG="打印--Service";

    /**
     * Set on the first play/pause. Stop and cancel clear it, so the next play/pause begins a new
     * file instead of resuming.
     */
    public boolean isStarted = false;   //是否已经开始录制了
    public boolean isRecording = false;  //当前是否处于录制状态中(不考虑录制暂停)
    /**
     * Turns false in startRecord and back to true only in clearRecord; onDestroy reads it to
     * detect a session that ended without reaching clearRecord.
     */
    public boolean isStopped = true;

    public String recordDir;     //录音文件存放路径
    public String fileName;      //录音文件名(不含后缀)
    public String recordFilePath;//录音文件全路径名

    /**
     * Written before RecordHelper.stop() so the FINISH listener can tell a save from a cancel;
     * clearRecord sets it back to STOP_MODE_NONE.
     */
    public int stopMode = 0;
    public final static int STOP_MODE_CANCEL = 1;
    public final static int STOP_MODE_SAVE = 2;
    public final static int STOP_MODE_NONE = 0;

    public long lastDataTime = 0L;

    /**
     * Minimum gap between posted data events. With lastDataTime at 1000, a buffer at 1040 is
     * dropped (40 < 80) and one at 1080 is posted (80 >= 80).
     */
    public int dataIntervalMs = 80;

    /**
     * Besides cancelling the foreground notification, a non-null value gates each startForeground
     * call.
     */
    public NotificationManagerCompat recordCallback;  //通知管理

    //----------------------------------------------录制状态相关参数-------------------------------------------
    public long elapsedMillis = 0L;    //经过的时间(毫秒)

    /**
     * Measured with SystemClock.elapsedRealtime, so changes to the wall clock do not affect the
     * accumulated elapsedMillis.
     */
    public long segmentStartMillis = 0L;    //本段录制开始的时间
    public long segmentEndMillis = 0L;

    public Timer timer;     //定时器
    public TimerTask timerTask; //定时器任务
    /**
     * Counts timer firings across pauses, roughly seconds recorded, and is compared against
     * maxRecordTime, so that limit is in ticks.
     */
    public int tickCount = 0;
    /**
     * Resets only the timing counters; clearRecord calls it as part of the full reset.
     */
    private void resetRecordState() {
        tickCount = 0;       //定时器执行次数
        elapsedMillis = 0L;
        segmentStartMillis = 0L;
        segmentEndMillis = 0L;
    }

    //-------------------------------------录音通知-----------------------------------------------------------
    public final int FOREGROUND_NOTIFICATION_ID = 1;
    /**
     * The same id is used to create the channel and to build the notification, so the two must
     * match.
     */
    public final String NOTIFICATION_CHANNEL_ID = "111";

    //----------------------------------------录音完成后的记录id--------------------------------------------
    public Long saveRecordId;

    //-----------------------------------------命令参数名-----------------------------------------------------
    public static final String EXTRA_CMD_NAME = "record_cmdname";
    public static final String CMD_PLAY_OR_PAUSE = "record_play_or_pasue";
    public static final String CMD_STOP_AND_CANCEL = "record_stopandcansel";
    public static final String CMD_STOP_AND_SAVE = "record_stopandsave";
    public static final String EXTRA_SAVE_RECORD_ID = "save_recordid";

    public static final String CMD_SET_MAX_TIME = "cmdname_set_record_maxtime";
    public static final String EXTRA_MAX_TIME = "record_maxtime";
    public long maxRecordTime = 264000L;
    //------------------------------------------------------------------------------------------ Service

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.recordCallback = NotificationManagerCompat.from(this);
        createNotificationChannel2();
        initRecordDir();
    }

    @Override
    public void onDestroy() {
        // 考虑异常退出情况发送消息
        if (!isStopped) {
            // Lets listeners react to a session that was destroyed while a recording was open or
            // awaiting its FINISH.
            EventBus.getDefault().post(new RecordServiceAccidentKillEvent());
        }
        if (timer != null) {
            // Cancelling stops the Timer thread from posting further TimerEvents after the service
            // is gone.
            timer.cancel();
            timer = null;
        }
        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String cmd = intent.getStringExtra(EXTRA_CMD_NAME);
            // When started, the toggle follows isRecording: pause while recording, resume while
            // paused.
            if (cmd.equals(CMD_PLAY_OR_PAUSE)) {  //开始、暂停或继续录制
                if (!isStarted) {
                    isStarted = true;
                    startRecord();
                } else {
                    if (isRecording) pauseRecord();
                    else resumeRecord();
                }
            } else if (cmd.equals(CMD_STOP_AND_SAVE)) {
                // getLongExtra yields -100 when the extra is absent; the value is boxed into
                // saveRecordId before stopping, so the FINISH listener can read it.
                saveRecordId = intent.getLongExtra(EXTRA_SAVE_RECORD_ID, -100L);
                stopRecordAndSave();
            } else if (cmd.equals(CMD_STOP_AND_CANCEL)) {
                saveRecordId = intent.getLongExtra(EXTRA_SAVE_RECORD_ID, -100L);
                cancelRecord();
            } else if (cmd.equals(CMD_SET_MAX_TIME)) {
                // Only the field changes, and the running TimerTask reads it on each tick.
                // clearRecord restores 264000, so a limit for a new session must arrive after the
                // previous session's clearRecord.
                maxRecordTime = intent.getLongExtra(EXTRA_MAX_TIME, 264000L);
            }
        }
        // The default Service implementation returns START_STICKY, so a restarted service may
        // receive a null intent, which the null check skips.
        return super.onStartCommand(intent, flags, startId);

    }


    //---------------------------------------------录制流程----------------------------------------------------------

    /**
     * 暂停录制
     */
    public void pauseRecord() {
        RecordHelper.getInstance().pause();
        // Operation codes posted in this class: 1 start, 2 pause, 3 resume, 4 stop-and-save, 5
        // cancel, 6 saved after FINISH.
        EventBus.getDefault().post(new RecordOpEvent(2));
        pauseTimer();
        // Clearing this also stops the onData listener from posting data while paused.
        isRecording = false;
    }

    /**
     * 继续录制
     */
    public void resumeRecord() {
        RecordHelper.getInstance().resume(App.getInstance());
        EventBus.getDefault().post(new RecordOpEvent(3));
        startTimer();
        isRecording = true;
        // Posts the foreground notification again with the same id, replacing the earlier one.
        if (recordCallback != null) startForeground(FOREGROUND_NOTIFICATION_ID,buildNotification());
    }

    /**
     * 开始录制
     */
    public void startRecord() {
        fileName = AgreementNavigator.generateNonce();
        RecordConfig recordConfig = new RecordConfig();
        recordConfig.setSampleRate(BasePresenter.getRecordSampleRate());
        // MP3 records straight to the final path and stores that path; WAV uses a temp directory
        // and stores the temp path instead. These tmp_record_* preferences are wiped by
        // clearRecord.
        if (BasePresenter.getRecordFormat().equals(".mp3")) {
            recordFilePath = recordDir + AuthCode.generateCode(fileName) + ".mp3";
            recordConfig.setFormat(RecordConfig.RecordFormat.MP3);
            UserPrefs.savePreference("tmp_record_path", recordFilePath);
        } else {
            recordFilePath = recordDir + AuthCode.generateCode(fileName) + ".wav";
            recordConfig.setFormat(RecordConfig.RecordFormat.WAV);
            recordConfig.setTempDir(StoragePaths.getTempRecordPath());
            UserPrefs.savePreference("tmp_record_path", StoragePaths.getTempRecordPath());
        }
        UserPrefs.savePreference("tmp_record_samplerate", recordConfig.getSampleRate());
        UserPrefs.savePreference("tmp_record_channels", recordConfig.getChannelCount());
        UserPrefs.savePreference("tmp_record_samplebits", recordConfig.getEncoding());
        RecordHelper.getInstance().start(App.getInstance(), recordFilePath, recordConfig);
        EventBus.getDefault().post(new RecordOpEvent(1));
        isRecording = true;
        isStopped = false;
        // The listeners are attached right after start() on the singleton helper, and each
        // callback reads this service's fields.
        RecordHelper.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                if (state == RecordHelper.RecordState.FINISH) {
                    // Without a record id (from a stop command or the max-time stop) the file is neither saved
                    // nor cleared. A cancel leaves stopMode at STOP_MODE_CANCEL, so FINISH does
                    // nothing here and cleanup happens in cancelRecord.
                    if (saveRecordId == null) return;
                    // Only the save path finishes here: the DB row is completed, code 6 is posted,
                    // and state is reset.
                    if (stopMode == STOP_MODE_SAVE) {
                        saveRecordInfo(saveRecordId);
                        EventBus.getDefault().post(new RecordOpEvent(6));
                        clearRecord();
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });

        RecordHelper.getInstance().setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int volume) {
                EventBus.getDefault().post(new VolumeEvent(volume));
            }
        });

        RecordHelper.getInstance().setRecordDataListener(new RecordDataListener() {
            @Override
            public void onData(byte[] data) {
                // Both conditions must hold: the throttle interval has passed, and recording is
                // not paused.
                if (System.currentTimeMillis() - lastDataTime >= dataIntervalMs && isRecording) {
                    lastDataTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new RecordDataEvent(data));
                }
            }
        });
        // The timer and the foreground notification start only after the recorder has been
        // started.
        startTimer();
        if (recordCallback != null) startForeground(FOREGROUND_NOTIFICATION_ID,buildNotification());
    }

    /**
     * 停止录制并保存
     */
    public void stopRecordAndSave() {
        // Set before stop() so that the FINISH state change sees the save mode even if it is
        // delivered during the stop call.
        stopMode = STOP_MODE_SAVE;
        RecordHelper.getInstance().stop();
        EventBus.getDefault().post(new RecordOpEvent(4));
        // When paused, pauseTimer has already added the last segment and cancelled the timer, so
        // adding again would count that time twice.
        if (isRecording) {
            segmentEndMillis = SystemClock.elapsedRealtime();
            elapsedMillis += (segmentEndMillis - segmentStartMillis);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        isRecording = false;
        isStarted = false;
        // Removes the foreground state and its notification; the explicit cancel below also clears
        // the notification id.
        stopForeground(true);
        if (recordCallback != null) recordCallback.cancel(FOREGROUND_NOTIFICATION_ID);
    }

    /**
     * 初始化录音文件夹
     */
    public void initRecordDir() {
        recordDir = StoragePaths.getRecordDir();
    }

    /**
     * 录完音后，根据录音文件的数据补全录音信息，并通知录音列表更新
     *
     * @param id 录音记录id
     */
    private void saveRecordInfo(long id) {
        if (TextUtils.isEmpty(recordFilePath)) return;
        // Keeps the text after the last slash, for example "/a/b/x.mp3" gives "x.mp3"; this local
        // shadows the fileName field.
        String fileName = recordFilePath.substring(recordFilePath.lastIndexOf("/") + 1);
        int duration = AudioMetaUtils.getDuration(recordFilePath);
        long fileSize = FileUtils.getFileLength(recordFilePath);

        // Fills in the existing database row for this id from the finished file's metadata.
        DBAudioFileUtils.complementFileInfoByRecordId(id,duration,fileName,fileSize,recordFilePath);

        EventBus.getDefault().post(new UpdataAudioFileListEvent(true));
        EventBus.getDefault().post(new StartMyAuidoActyEvent());
    }


    /**
     * 暂停计时
     */
    private void pauseTimer() {
        // Adds the segment that just ended, for example a start at 10000 and now 13500 adds 3500
        // ms.
        segmentEndMillis = SystemClock.elapsedRealtime();
        elapsedMillis += (segmentEndMillis - segmentStartMillis);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The event carries the value before the increment, so the first tick reports 0.
                // With maxRecordTime 3, ticks 0, 1 and 2 are posted, then tickCount is 3 and the
                // session stops.
                EventBus.getDefault().post(new TimerEvent(tickCount++));
                if (tickCount >= maxRecordTime) {  //如果录音超过最长时间
                    // The id comes from the stored tmp_record_id preference, defaulting to -100;
                    // stopRecordAndSave then cancels this timer from inside its own task.
                    saveRecordId = (Long) UserPrefs.getPreference("tmp_record_id", -100L);
                    stopRecordAndSave();
                }
            }
        };
        // 获取录制开始的时间
        segmentStartMillis = SystemClock.elapsedRealtime();
        // The delay aligns ticks to whole seconds of elapsed time: with elapsedMillis 3500, the
        // first tick comes after 500 ms and then every 1000 ms.
        timer.schedule(timerTask, elapsedMillis % 1000, 1000);
    }

    /**
     * 取消录音,并删除录音文件
     */
    public void cancelRecord() {
        // CANCEL keeps the FINISH listener from saving this recording.
        stopMode = STOP_MODE_CANCEL;
        RecordHelper.getInstance().stop();
        EventBus.getDefault().post(new RecordOpEvent(5));
        isStarted = false;
        isRecording = false;

        // The file and the database row are deleted on a background task. recordFilePath is copied
        // first, because clearRecord below may set it to "" before the task runs.
        final String deletePath = recordFilePath;
        TaskRunner.run((DeleteCallback) () -> {
            FileUtils.delete(deletePath);
            DBAudioFileUtils.delFileByRecordId(saveRecordId);
        });
        // The toast is posted right away, while the deletion may still be running.
        EventBus.getDefault().post(new ToastEvent(getString(R.string.toast_del)));
        stopForeground(true);
        if (recordCallback != null) recordCallback.cancel(FOREGROUND_NOTIFICATION_ID);
        // Unlike the save path, cancel resets state immediately instead of waiting for FINISH.
        clearRecord();
    }

    /**
     * 创建通知
     *
     * @return Notification
     */
    private Notification buildNotification() {
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions; tapping the
        // notification opens RecordActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, RecordActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final RemoteViews bigContentRemoteViews = new RemoteViews(App.getInstance().getPackageName(), R.layout.layout_remote_views);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.notify_icon_record)
                .setContentIntent(contentIntent)
                .setContent(bigContentRemoteViews);

        // Hides the notification timestamp where the API supports it, and on Oreo and later marks
        // the notification as ongoing.
        if (SdkUtils.isJellyBeanMr1OrLater()) {
            builder.setShowWhen(false);
        }

        if (SdkUtils.isOreoOrLater()) {
            builder.setOngoing(true);
        }
        return builder.build();
    }
    private void createNotificationChannel2() {
        // Android8.0 以上需要特殊处理
        if (SdkUtils.isOreoOrLater()) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // IMPORTANCE_LOW makes the recording notification silent; channels exist only from
            // Oreo on, hence the version check.
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "语音转文字专家", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
    }
    /**
     * 重置录制状态
     */
    public void clearRecord() {
        resetRecordState();
        maxRecordTime = 264000L;
        isStopped = true;
        isRecording = false;
        recordFilePath = "";
        // Clears UserPrefs, which holds the tmp_record_* keys written at start; the ClearEvent
        // then tells listeners that the session is over.
        UserPrefs.clear();
        EventBus.getDefault().post(new ClearEvent());
        // Reset last, so a stop mode set earlier cannot leak into the next session's FINISH.
        stopMode = STOP_MODE_NONE;
    }
}
