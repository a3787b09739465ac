/*
 * Runs one audio recording session at a time as a started service that is driven by command
 * intents. The first play/pause command starts a take, later ones toggle between pause and resume,
 * and the save or cancel commands end it. Recording goes through the RecordHelper singleton, while
 * a one-second Timer posts TimerEvent ticks and calls stopAndSave once tickCount reaches
 * maxRecordTime. Progress, volume, throttled audio data and state changes are posted as EventBus
 * events, and a foreground notification with id 1 is shown from start or resume until the take
 * ends. On a save, the database entry is completed only after RecordHelper reports FINISH, and
 * only then does resetSession clear the session fields and UserPrefs.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBMarkUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.RecordServiceAccidentKillEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ToastEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.ClearEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordDataEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordOpEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.TimerEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.VolumeEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.util.Timer;
import java.util.TimerTask;

import app.audio.base.ui.BasePresenter;
import cn.calnotec.speechtotext.R;
import app.util.AppUtils;
import app.util.AudioMetaUtils;
import app.util.DeepLinkRouter;
import app.util.SdkUtils;
import app.util.StoragePaths;
import app.user.prefs.UserPrefs;
import app.voice.record.base.utils.thread.BackgroundTask;
import app.voice.record.base.utils.thread.ThreadPool;
import app.base.library.common.app.EventBus;

import u2bc.u2bd.u8001u5b50u5403u706bu9505u4f60u5403u706bu9505u5e95u6599.u2bb.ufe73;

/**
 * 录音服务：通过命令开始、暂停、继续、停止并保存或取消录音，并在通知栏显示录音状态。
 */
public class RecordService extends Service {
    public static final String LOG_TAG = "打印--Service";
    /**
     * 命令
     */
    public static final String EXTRA_CMD_NAME = "record_cmdname";
    /**
     * 开始、播放、暂停
     */
    public static final String CMD_PLAY_OR_PAUSE = "record_play_or_pasue";
    /**
     * 停止并取消录音
     */
    public static final String CMD_STOP_AND_CANCEL = "record_stopandcansel";
    /**
     * 停止并保存
     */
    public static final String CMD_STOP_AND_SAVE = "record_stopandsave";
    /**
     * 得到录音id
     */
    public static final String EXTRA_RECORD_ID = "save_recordid";
    // -------------------------------- 以上是STATE_SAVE或STATE_CANCEL用的命令
    /**
     * 设置最大录音时长（秒）
     */
    public static final String CMD_SET_MAX_TIME = "cmdname_set_record_maxtime";
    /**
     * Long extra read only with CMD_SET_MAX_TIME; it is compared against timer ticks, one per
     * second, and falls back to 264000 when missing.
     */
    public static final String EXTRA_MAX_TIME = "record_maxtime";
    // -------------------------------- 以上是命令
    /** 停止的状态 */
    public int state;                          // 状态
    /**
     * Only STATE_SAVE makes the FINISH listener store the take; STATE_CANCEL and STATE_IDLE make
     * it do nothing.
     */
    public static final int STATE_IDLE = 0;    // 【初始状态】
    public static final int STATE_CANCEL = 1;  // 【停止并取消】
    public static final int STATE_SAVE = 2;    // 【停止并保存】

    /**
     * Throttles RecordDataEvent: with callbacks at 0, 40 and 85 ms, only those at 0 and 85 ms are
     * posted.
     */
    public int dataIntervalMs = 80;            // 发送录音数据的最小间隔，单位ms
    /**
     * Set by the save and cancel commands, or -100 when their extra is absent; resetSession does
     * not clear it, so it carries over into later sessions.
     */
    public Long recordId;
    public long lastDataTime = 0;              // 上次发送录音数据的时间
    /**
     * Together with started: started and recording means capturing, started and not recording
     * means paused, and not started means no take.
     */
    public boolean recording;                  // 暂停或录音的状态
    public boolean started = false;            // 是否已经启动
    public NotificationManagerCompat helper;   // 通知栏
    public final int mode = 1;
    public final String channelId = "111";     // 渠道id
    public String filePath;                    // 录音文件地址
    public String musicDir;                    // 录音保存目录
    public String timestamp;                   // 录音开始时生成的时间戳，用于生成文件名
    public boolean ready = true;               // 录音是否已正常结束，用来判断是否意外终止录音服务

    // **************计时器相关变量******************
    public long maxRecordTime = 264000;        // 最大录音时长（秒）
    /**
     * Milliseconds of recording added up across pauses; startTimer uses it to align the first tick
     * after a resume.
     */
    public long elapsedMs = 0;                 //累计计数
    /**
     * Counts one-second ticks since the session began; pausing does not reset it, only
     * resetTimerState does.
     */
    public int tickCount = 0;
    public long startTime = 0, stopTime = 0;
    public Timer timer;
    public TimerTask timerTask;
    // **************计时器相关变量******************

    /*************************************************************************
     *********************************初始化******************************
     *************************************************************************/
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound, so every control
        // arrives through onStartCommand.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built here and checked before each startForeground, because buildNotification and the
        // cancel(1) calls depend on the service having been created.
        helper = NotificationManagerCompat.from(this);  // 通知栏
        createNotificationChannel();
        // Must run before startRecord, since filePath is built from musicDir.
        initMusicDir();                     // 获取保存目录
    }

    @Override
    public void onDestroy() {
        // ready is false from startRecord until resetSession runs, so a service destroyed
        // mid-session, recording or paused, reports an accidental kill.
        if (!ready) { // 录音意外被终止
            EventBus.getDefault().post(new RecordServiceAccidentKillEvent());
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
    /*************************************************************************
     *********************************初始化******************************
     *************************************************************************/

    /**
     * 接收命令以及要保存或取消的录音id
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system can pass when it restarts a sticky service, is ignored.
        if (intent != null) {
            String cmdName = intent.getStringExtra(EXTRA_CMD_NAME);
            // The same command starts, pauses or resumes: the first one after a save or cancel
            // starts a new take, and later ones flip according to recording.
            if (cmdName.equals(CMD_PLAY_OR_PAUSE)) {    // [开始|播放|暂停]
                if (!started) {
                    started = true;
                    startRecord();
                } else if (recording) {
                    pauseRecord();
                } else {
                    resumeRecord();
                }
            } else if (cmdName.equals(CMD_STOP_AND_SAVE)) { // [停止并保存]
                // recordId is stored before stopAndSave, so the FINISH listener can use it once
                // RecordHelper finishes writing.
                recordId = intent.getLongExtra(EXTRA_RECORD_ID, -100L);
                stopAndSave();
            } else if (cmdName.equals(CMD_STOP_AND_CANCEL)) {// [停止并取消]
                recordId = intent.getLongExtra(EXTRA_RECORD_ID, -100L);
                cancelRecord();
            } else if (cmdName.equals(CMD_SET_MAX_TIME)) {   // 设置录音最大长度
                // Only changes the limit; a running timer picks up the new value at its next tick,
                // and resetSession restores 264000.
                maxRecordTime = intent.getLongExtra(EXTRA_MAX_TIME, 264000L);
            }

        }
        // The default Service result is kept, so restart behaviour follows the platform default.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Clears both tick count and millisecond totals so the next take starts timing from zero.
     */
    private void resetTimerState() {//清除计时器时间
        tickCount = 0;
        elapsedMs = startTime = stopTime = 0;
    }

    /*************************************************************************
     ***********************【发送消息】处理暂停，播放，结束录音时用到**********************
     *************************************************************************/
    //------------------------------【生成并更新通知栏】---------------------------//
    private Notification buildNotification() {//生成通知栏
        // Tapping the notification opens the deep-link view URI; request code 0 with
        // FLAG_UPDATE_CURRENT reuses a single PendingIntent each time.
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(DeepLinkRouter.getViewUri()));
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        // The layout is taken from the package of BasePresenter's context, not from the service
        // itself.
        RemoteViews contentView = new RemoteViews(
                BasePresenter.getContext().getPackageName(), R.layout.layout_remote_views);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder
                .setSmallIcon(R.drawable.notify_icon_record)
                .setContentIntent(resultPendingIntent)
                .老子明天不上班(contentView);
        if (SdkUtils.isAtLeastN()) {
            builder.ˆ(false);
        }
        if (SdkUtils.isAtLeastO()) {
            builder.ʻ(true);
        }
        return builder.build();
    }

    private void createNotificationChannel() {
        if (SdkUtils.isAtLeastO()) {
            // 用户可以看到的通知渠道的名字
            CharSequence name = "record_ac.apk";
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // IMPORTANCE_LOW on the "111" channel, the same id passed to the builder, so on
            // Android O and later the notification has a channel to post to.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
    //------------------------------【生成并更新通知栏】---------------------------//


    //------------------------------【暂停录音】---------------------------//
    public void pauseRecord() {
        // Pauses the recorder, posts RecordOpEvent(2) and then stops the timer; recording becomes
        // false last, so the next play/pause command resumes.
        RecordHelper.getInstance().pause();
        EventBus.getDefault().post(new RecordOpEvent(2));
        pauseTimer();
        recording = false;
    }

    private void pauseTimer() {
        // Example: started at 10000 ms and paused at 13400 ms adds 3400 ms to elapsedMs.
        stopTime = SystemClock.elapsedRealtime();   //开机到现在经过的毫秒数（包括睡眠时间）
        elapsedMs += stopTime - startTime;          //加多一段录音的时长
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    //------------------------------【暂停录音】---------------------------//

    //------------------------------【播放录音】---------------------------//
    public void resumeRecord() {
        // Resumes through RecordHelper with the context only, keeping the existing file and
        // config, then posts RecordOpEvent(3).
        RecordHelper.getInstance().老子吃火锅你吃火锅底料(BasePresenter.getContext());
        EventBus.getDefault().post(new RecordOpEvent(3));
        startTimer();
        recording = true;
        if (helper != null) {
            // Foreground status is requested again with the same id 1 that stopAndSave and
            // cancelRecord remove.
            startForeground(1, buildNotification());
        }
    }

    /**
     * 开始录音，根据后缀选择录音格式
     */
    public void startRecord() {
        //1.根据时间戳获取独一无二的文件名
        timestamp = AppUtils.getTimeStamp();
        //2.配置音频参数
        RecordConfig config = new RecordConfig();
        // The sample rate comes from settings, while the other config values keep RecordConfig's
        // defaults and are only read back below.
        config.setSampleRate(app.voice.text.core.util.settings.BasePresenter.getRecordSampleRate());
        // mp3
        if (app.voice.text.core.util.settings.BasePresenter.getAudioSuffix().equals(".mp3")) {
            // A dot is placed between musicDir and the encoded timestamp; the extension follows
            // the configured suffix, and any suffix other than ".mp3" gives WAV.
            filePath = musicDir + "." + AuthCode.encode(timestamp) + ".mp3";
            config.setFormat(RecordConfig.RecordFormat.MP3);
            // For MP3 the temporary path saved is the output file itself.
            UserPrefs.savePreference("tmp_record_path", filePath);
        }
        // wav
        else {
            filePath = musicDir + "." + AuthCode.encode(timestamp) + ".wav";
            config.setFormat(RecordConfig.RecordFormat.WAV);
            // For WAV the temporary path saved comes from StoragePaths rather than filePath.
            UserPrefs.savePreference("tmp_record_path", StoragePaths.getTempRecordPath());
        }

        // Sample rate, channel count and encoding are stored together with the path so the
        // in-progress recording can be described from UserPrefs. resetSession clears them.
        UserPrefs.savePreference("tmp_record_samplerate", config.getSampleRate());
        UserPrefs.savePreference("tmp_record_channels", config.getChannelCount());
        UserPrefs.savePreference("tmp_record_samplebits", config.getEncoding());


        //3.开始录音
        RecordHelper.getInstance()
                .老子吃火锅你吃火锅底料(BasePresenter.getContext(), filePath, config);
        //4.发出消息【开始录音】
        EventBus.getDefault().post(new RecordOpEvent(1));
        //5.标记正在录音
        recording = true;
        // Cleared here and set back only in resetSession, which lets onDestroy detect a session
        // that never ended.
        ready = false;  // 录音未正常结束

        //6.录音结束监听（判断是何种状态下）
        RecordHelper.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                if (state == RecordHelper.RecordState.FINISH) {//录音结束
                    // A timer-triggered stopAndSave does not set recordId, so on a first session
                    // it is still null and FINISH returns without saving or resetting.
                    if (recordId == null) {   //没有录音id时不处理
                        return;
                    }
                    // The outer instance's state is read, not the callback's state parameter of
                    // the same name.
                    if (RecordService.this.state == STATE_SAVE) {           //如果是以保存并结束的形式结束
                        // The info must be saved before resetSession, because resetSession sets
                        // filePath to "" and saveRecordInfo would then return early.
                        saveRecordInfo(recordId);             //补齐信息，更新数据库
                        EventBus.getDefault().post(new RecordOpEvent(6));
                        resetSession();                       //清除状态
                    }
                }
            }
        });

        //7. 音量监听
        RecordHelper.getInstance()
                .setRecordSoundSizeListener(new RecordSoundSizeListener() {
                    @Override
                    public void onSoundSize(int volume) {
                        EventBus.getDefault().post(new VolumeEvent(volume));
                    }
                });

        //8. 监听录音数据
        RecordHelper.getInstance()
                .老子吃火锅你吃火锅底料(new u2bc.u1d54.u8001u5b50u5403u706bu9505u4f60u5403u706bu9505u5e95u6599.u8001u5b50u5403u706bu9505u4f60u5403u706bu9505u5e95u6599.u8001u5b50u660eu5929u4e0du4e0au73ed.u8001u5b50u5403u706bu9505u4f60u5403u706bu9505u5e95u6599.u5bf9u4f60u7b11u5475u5475u56e0u4e3au6211u8bb2u793cu8c8c_2() {
                    @Override
                    public void 老子吃火锅你吃火锅底料(byte[] data) {
                        // The check on recording drops data that arrives while paused; on the
                        // first call lastDataTime is 0, so the gap always passes.
                        if (System.currentTimeMillis() - lastDataTime >= dataIntervalMs && recording) {
                            lastDataTime = System.currentTimeMillis();
                            // 录音实时数据传输，数据发送到EventBus
                            EventBus.getDefault().post(new RecordDataEvent(data));
                        }
                    }
                });
        //9.定时器，用来计时
        startTimer();
        //10.通知栏，显示录音状态
        if (helper != null) {
            // The notification is shown after the timer starts, so a session is counted from the
            // call to startRecord.
            startForeground(1, buildNotification());
        }
    }
    //------------------------------【播放录音】---------------------------//


    //------------------------------【停止录音】---------------------------//
    public void stopAndSave() {
        // state is set before stop so that a FINISH callback arriving afterwards already sees
        // STATE_SAVE.
        state = STATE_SAVE;
        RecordHelper.getInstance().stop();//stop
        EventBus.getDefault().post(new RecordOpEvent(4));
        // While paused, pauseTimer has already added the last stretch and cancelled the timer, so
        // it is added only while recording, to avoid counting it twice.
        if (recording) {
            stopTime = SystemClock.elapsedRealtime();
            elapsedMs += stopTime - startTime;//加多一段录音的时长
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        recording = false;
        // started is cleared so the next play/pause command starts a new take instead of resuming.
        started = false;
        // Removes the foreground notification; cancel(1) below also removes it from the manager.
        // resetSession is deferred to the FINISH listener.
        stopForeground(true);//通知栏消失
        if (helper != null) {
            helper.cancel(1);
        }
    }
    ////------------------------------【停止录音】---------------------------//

    //------------------------------【保存录音】---------------------------//

    /**
     * 获取保存目录
     */
    public void initMusicDir() {
        musicDir = StoragePaths.getRecordDir();
    }

    /**
     * 获取录音文件信息并保存
     * //1. 补全保存数据到数据库，发布文件列表更新事件
     * //2. 提示用户保存成功
     * //3. 保存当前文件夹
     * //4. 切换文件夹和tab
     */
    private void saveRecordInfo(long recordId) {
        // Guards calls that come after resetSession, which leaves filePath as "".
        if (TextUtils.isEmpty(filePath)) {  // 地址为空
            return;
        }
        //1.补全保存数据到【数据库】（直接更新）
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        // Example: "/rec/.abc.mp3" gives the file name ".abc.mp3"; with no "/" the whole path is
        // used.
        int totalTime = AudioMetaUtils.getDuration(filePath);
        long fileSize = ufe73.ˊ(filePath);
        // Updates the row already created for recordId with duration, name, size and path instead
        // of inserting one.
        DBAudioFileUtils.complementFileInfoByRecordId(recordId, totalTime, fileName, fileSize, filePath);
        //发布事件更新文件列表
        EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
        //2.提示用户保存成功
        EventBus.getDefault().post(new ToastEvent(getString(R.string.toast_save_success)));
        //3.保存当前文件夹
        UserPrefs.savePreference("cur_folder_id", app.voice.text.core.util.settings.BasePresenter.getCurFolderId());
        // The current folder id and name are stored, then posted so the UI switches to that
        // folder.
        UserPrefs.savePreference("cur_folder_name", app.voice.text.core.util.settings.BasePresenter.getCurFolderName());
        //4.切换tab
        EventBus.getDefault().post(new FolderSwitchEvent(app.voice.text.core.util.settings.BasePresenter.getCurFolderId(), app.voice.text.core.util.settings.BasePresenter.getCurFolderName()));
        // After the folder switch, tab 1 is selected.
        EventBus.getDefault().post(new TabEvent(1));
    }
    //------------------------------【保存录音】---------------------------//


    //------------------------------【取消录音】---------------------------//
    public void cancelRecord() {
        // Setting STATE_CANCEL before stop means a FINISH callback never saves this take;
        // resetSession below then moves state to STATE_IDLE.
        state = STATE_CANCEL;
        RecordHelper.getInstance().stop();//停止录音
        EventBus.getDefault().post(new RecordOpEvent(5));
        started = false;
        recording = false;
        // The file and database rows are deleted on a pool thread. filePath and recordId are
        // copied first, because resetSession on the caller thread sets filePath to "".
        final String delPath = filePath;
        final Long delId = recordId;
        // Deleting the file and then the audio and mark rows for the same id runs off the caller
        // thread.
        ThreadPool.execute((BackgroundTask) () -> {
            ufe73.ʻ(delPath);//磁盘里的音频文件真删
            DBAudioFileUtils.delFileByRecordId(delId);
            DBMarkUtils.delMarkByRecordId(delId);//数据库万空
        });

        // The toast is posted at once, before the background deletion has necessarily finished.
        EventBus.getDefault().post(new ToastEvent(getString(R.string.toast_del)));
        stopForeground(true);//通知栏消失
        if (helper != null) {
            helper.cancel(1);
        }
        // Unlike a save, a cancel resets right away instead of waiting for FINISH.
        resetSession();//回归初始值
    }
    //------------------------------【取消录音】---------------------------//
    /*************************************************************************
     ***********************【发送消息】处理暂停，播放，结束录音时用到**********************
     *************************************************************************/


    /**************************************************************************
     ***********************【结束录音保存】|【结束录音取消】【去除半成品记录和重置录音次数】
     * /**************************************************************************/
    public void resetSession() {
        // Clears the tick count and millisecond totals so the next take is timed from zero.
        resetTimerState(); //清除计时器时间
        maxRecordTime = 264000; //恢复默认最大录音时长
        // Marks the session as ended normally, so a later onDestroy posts no accidental-kill
        // event.
        ready = true;// 录音已正常结束
        recording = false;
        filePath = "";
        // Clears UserPrefs, which removes the temporary path and format values written by
        // startRecord.
        UserPrefs.clear();
        // ClearEvent lets listeners reset their recording display.
        EventBus.getDefault().post(new ClearEvent());

        // state returns to STATE_IDLE last, after all the other fields are cleared.
        state = STATE_IDLE;
    }
    /**************************************************************************
     ***********************【结束录音保存】|【结束录音取消】【去除半成品记录和重置录音次数】
     * /**************************************************************************/

    /**************************************************************************
     ********************************【计时器配置】****************************
     ***************************************************************************/
    private void startTimer() {
        // A new Timer is made on each start or resume, because pauseTimer and stopAndSave cancel
        // the old one, and a cancelled Timer cannot be scheduled again.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The value posted is taken before the increment: 0 on the first tick, then 1, 2
                // and so on.
                EventBus.getDefault().post(new TimerEvent(tickCount++));
                //录音达到最大时长时，自动停止并保存
                if (tickCount >= maxRecordTime) {
                    // Runs on the Timer thread; with the default 264000, the tick posting 263999
                    // stops the take, and cancelling the Timer from inside its own task lets that
                    // task finish.
                    stopAndSave();
                }
            }
        };
        startTime = SystemClock.elapsedRealtime();
        // The delay is elapsedMs modulo 1000: with 2300 ms already recorded the first tick comes
        // after 300 ms, and after that every 1000 ms.
        timer.schedule(timerTask, elapsedMs % 1000, 1000);
    }

    /**************************************************************************
     ********************************【计时器配置】****************************
     ***************************************************************************/
}
