/*
 * Drives the recording screen end to end under Robolectric, with RecorderService run by hand from
 * the intents the screen starts. setUp grants the microphone, mounts storage, feeds a generated
 * tone as the microphone and builds the screen. The click, pump and waitMs helpers stand in for
 * the user and the system: each click sleeps past the screen's tap guard, and each pump delivers
 * any queued RecorderService intents and drains the main looper. The recorder singleton outlives
 * each test, so tearDown stops it and polls until it is idle. Results are read back from the
 * database row, the pending-recording preferences, the saved file's header and FFmpeg's media
 * information.
 */
package cn.calnotec.speechtotext.mvp.ui.home.activitys.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import app.audio.base.core.proxy.http.AppRes;
import app.user.prefs.UserPrefs;
import app.util.StoragePaths;
import backend.BackendServer;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MainActivity;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MyAduioListActivity;
import cn.calnotec.speechtotext.mvp.ui.tool.EditTestBase;
import cn.calnotec.speechtotext.service.RecorderService;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;

/**
 * The recorder as the app runs it: RecordActivity sends its commands to RecorderService, which
 * records through the recorder library (microphone = Robolectric's AudioRecord fed a tone) and
 * reports back over the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    private Application app;
    /**
     * Rebuilt in the recovery test to act as a fresh process, so activity must be reassigned with
     * it.
     */
    private ActivityController<RecordActivity> controller;
    private RecordActivity activity;
    /**
     * Null until pump sees the first RecorderService intent; later intents reuse the same
     * controller.
     */
    private ServiceController<RecorderService> service;
    /**
     * Counter for startCommand ids, so each delivered command gets a new id starting at 1.
     */
    private int startId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted by default; the permission test revokes it to reach the dialog path.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Plenty of free blocks for a normal recording, against the 22 the low-storage test
        // registers.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 400000, 300000, 300000);
        // A 440 Hz tone as the microphone.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Sample counter kept across reads, so the sine's phase continues from one buffer to
            // the next.
            long t;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Writes 16-bit little-endian samples, low byte first, stepping t by 1/8000 s per
                // sample; with an odd size the last byte is left untouched. At t = 1 the sample is
                // 8000 * sin(2π * 440 / 8000), about 2710.
                for (int i = offset; i + 1 < offset + size; i += 2, t++) {
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * t / 8000.0));
                    data[i] = (byte) v;
                    data[i + 1] = (byte) (v >> 8);
                }
                // Always reports the full buffer as read, so the recorder never sees a short or
                // failed read.
                return size;
            }
        });
        // The user's earlier choice.
        UserPrefs.savePreference("record_format", ".wav");
        UserPrefs.savePreference("record_samplerate", 8000);
        controller = Robolectric.buildActivity(RecordActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // Null when no command reached the service, or when the recovery test already destroyed
        // it.
        if (service != null) {
            service.destroy();
        }
        RecordHelper.getInstance().stop();
        // Polls up to 100 times at 50 ms, about 5 s, because stop does not leave the singleton
        // idle right away and the next test would find it busy.
        for (int i = 0; i < 100 && RecordHelper.getInstance().getState() != RecordHelper.RecordState.IDLE; i++) {
            Thread.sleep(50);
        }
        // Tests that press back or stop leave the screen finishing or destroyed; destroying it
        // twice is avoided.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Runs what the teardown posted to the main looper before the next test starts.
        idle();
    }

    @Test
    public void recordPauseResumeRenameAndSave() throws Exception {
        click(R.id.iv_play_pause);
        assertTrue(activity.recording);
        // The row exists from the first click, with size 0 and a default title, before any audio
        // is saved.
        AudioFileBean row = DBAudioFileUtils.queryAudioFileByRecordId(activity.recordId);
        assertEquals(0L, (long) row.getFileSize());
        assertTrue(row.getTitle().startsWith("录音-"));
        // Foreground, with the RemoteViews notification that leads back here.
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(R.layout.layout_remote_views, notification.contentView.getLayoutId());
        assertEquals(RecordActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Back is refused while recording.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        // Each waitMs also pumps, so timer ticks and service replies are delivered while time
        // passes.
        waitMs(1100);
        click(R.id.iv_play_pause);
        assertFalse(activity.recording);
        assertEquals(View.VISIBLE, activity.ivSave.getVisibility());

        // Rename before saving (here while paused): an empty name is refused, a new one lands in
        // the row.
        click(R.id.tv_file_name);
        activity.renamePopup.editText.setText(" ");
        activity.renamePopup.findViewById(R.id.tv_right).performClick();
        idle();
        assertEquals("录音名字不能为空", ShadowToast.getTextOfLatestToast());
        waitMs(600);
        activity.renamePopup.editText.setText("周会");
        activity.renamePopup.findViewById(R.id.tv_right).performClick();
        assertEquals("周会", activity.tvFileName.getText().toString());
        waitMs(1000);

        click(R.id.iv_play_pause);
        assertTrue(activity.recording);
        waitMs(1100);
        click(R.id.iv_stop);
        waitUntilFinishing();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAduioListActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries the value the recording screen passes to the list screen; the test
        // only pins the number.
        assertEquals(4, next.getIntExtra("key_from", -1));
        row = DBAudioFileUtils.queryAudioFileByRecordId(activity.recordId);
        assertEquals("周会", row.getTitle());
        File file = new File(row.getFileLocalPath());
        // A canonical WAV header is 44 bytes, so a longer file holds sample data.
        assertTrue(file.getName().endsWith(".wav") && file.length() > 44);
        assertEquals(file.length(), (long) row.getFileSize());
        assertEquals(file.getName(), row.getFileName());
        // Both recorded stretches (about 1.5 s each) count, the pause (about 2.5 s) does not.
        assertTrue("duration " + row.getDuration(), row.getDuration() >= 2 && row.getDuration() <= 3);
        // The header's rate matches the user's preference of 8000 saved in setUp.
        assertEquals(8000, wavSampleRate(file));
        // The pending-recording keys are gone once saved.
        assertEquals(-1L, (long) (Long) UserPrefs.getPreference("tmp_record_id", -1L));
    }

    @Test
    public void tooShortRecordingIsNotSaved() throws Exception {
        // Start and stop come only about 350 ms apart, below what the screen accepts as a
        // recording.
        click(R.id.iv_play_pause);
        click(R.id.iv_stop);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        // The refused stop leaves the recording running and the row without a path.
        assertTrue(activity.recording);
        assertNull(DBAudioFileUtils.queryAudioFileByRecordId(activity.recordId).getFileLocalPath());
    }

    @Test
    public void discardDeletesTheRecording() throws Exception {
        click(R.id.iv_play_pause);
        long id = activity.recordId;
        // Pauses before deleting, the state in which the delete button is used here.
        click(R.id.iv_play_pause);
        click(R.id.iv_del);
        // The dialog's right view is the confirming button; pump then delivers whatever the screen
        // sent to the service.
        activity.deleteDialog.rightView.performClick();
        pump();
        // The row is not gone straight after the click, so this polls up to 100 times at 50 ms.
        for (int i = 0; i < 100 && DBAudioFileUtils.queryAudioFileByRecordId(id) != null; i++) {
            waitMs(50);
        }
        assertNull(DBAudioFileUtils.queryAudioFileByRecordId(id));
        assertTrue(activity.isIdle);
        assertEquals(View.INVISIBLE, activity.llNavigationBar.getVisibility());
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenFormatAndSampleRateAreUsedByTheNextRecording() throws Exception {
        click(R.id.iv_set);
        // Robolectric does not launch started activities itself, so each settings screen is built
        // from the intent the previous click started.
        RecordSetActivity settings = Robolectric.buildActivity(RecordSetActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("WAV", ((TextView) settings.findViewById(R.id.tv_format)).getText().toString());

        settings.findViewById(R.id.ll_format).performClick();
        FormatSelecActivity format = Robolectric.buildActivity(FormatSelecActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        format.findViewById(R.id.ll_container_mp3).performClick();
        settings.findViewById(R.id.ll_samplerate).performClick();
        SampleRateActivity rate = Robolectric.buildActivity(SampleRateActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        rate.findViewById(R.id.ll_container_16000).performClick();
        // Lets the choices reach the settings screen before its labels are read.
        idle();
        assertEquals("MP3", ((TextView) settings.findViewById(R.id.tv_format)).getText().toString());
        assertEquals("16000Hz", ((TextView) settings.findViewById(R.id.tv_samplerate)).getText().toString());

        click(R.id.iv_play_pause);
        waitMs(1100);
        click(R.id.iv_stop);
        waitUntilFinishing();

        AudioFileBean row = DBAudioFileUtils.queryAudioFileByRecordId(activity.recordId);
        assertTrue(row.getFileLocalPath().endsWith(".mp3"));
        // FFmpeg reads the real container and the first stream's rate, not the file's extension.
        MediaInformation info = FFmpeg.getMediaInformation(row.getFileLocalPath());
        assertEquals("mp3", info.getFormat());
        assertEquals(16000L, (long) info.getStreams().get(0).getSampleRate());
    }

    @Test
    public void lowStorageLimitsTheRecordingAndSavesIt() throws Exception {
        // 22 free blocks of 4096 bytes hold two seconds at the app's 150 MiB per hour; the limit is
        // checked on the timer's ticks, the tick counted from 0, so the recorder stops after one.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 400000, 22, 22);
        // The warning toast appears on start because the free space is below the app's threshold;
        // no stop click follows, the recorder saves on its own.
        click(R.id.iv_play_pause);
        assertEquals("您的内存空间不多，录制过程中如内存不足将会自动保存！", ShadowToast.getTextOfLatestToast());
        waitUntilFinishing();
        AudioFileBean row = DBAudioFileUtils.queryAudioFileByRecordId(activity.recordId);
        assertTrue(new File(row.getFileLocalPath()).length() > 44);
        // One timer tick means at most one second recorded.
        assertTrue("duration " + row.getDuration(), row.getDuration() <= 1);
    }

    @Test
    public void aKilledRecordingIsRecoveredAtTheNextStart() throws Exception {
        // The player reads each file's real length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(EditTestBase.durationMs(EditTestBase.pathOf(source)), 0));
        // WAV at 8 kHz (the user's choice): the PCM slice left behind is joined into a WAV file.
        File wav = recordKillAndRestart(".wav", 8000);
        assertEquals(8000, wavSampleRate(wav));
        // About 1.5 s of 16-bit mono PCM.
        assertTrue("length " + wav.length(), wav.length() - 44 >= 16000 && wav.length() - 44 <= 32000);
        // Recovery consumes the PCM slice, so the slice folder ends empty.
        assertEquals(0, new File(StoragePaths.getPcmSliceDir()).listFiles().length);

        // MP3 at 16 kHz, in a new process (a new recorder and screen): the encoder dies with the
        // process, and what it wrote until then is the recording.
        RecordHelper.getInstance().stop();
        for (int i = 0; i < 100 && RecordHelper.getInstance().getState() != RecordHelper.RecordState.IDLE; i++) {
            Thread.sleep(50);
        }
        controller.pause().stop().destroy();
        UserPrefs.savePreference("record_format", ".mp3");
        UserPrefs.savePreference("record_samplerate", 16000);
        // Built after the MP3 preferences are saved so the new screen records with them.
        controller = Robolectric.buildActivity(RecordActivity.class).setup();
        activity = controller.get();
        File mp3 = recordKillAndRestart(".mp3", 16000);
        MediaInformation info = FFmpeg.getMediaInformation(mp3.getPath());
        assertEquals("mp3", info.getFormat());
        assertEquals(16000L, (long) info.getStreams().get(0).getSampleRate());
    }

    /** Records about 1.5 s, lets the process die with the service, starts the app again; the recovered file. */
    private File recordKillAndRestart(String format, int sampleRate) throws Exception {
        // The service is created by the pump inside this click.
        click(R.id.iv_play_pause);
        waitMs(1500);
        // Destroying the service without a stop command models the process being killed
        // mid-recording.
        service.destroy();
        service = null;
        idle();
        // The screen stops the service in response to its death, leaving the timer at zero.
        assertEquals(RecorderService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("00:00:00", activity.tvTime.getText().toString());
        // These pending keys are what the next start reads to recover the recording; 1 channel
        // means mono.
        assertEquals(activity.recordId, (long) (Long) UserPrefs.getPreference("tmp_record_id", -1L));
        assertEquals(format, UserPrefs.getPreference("tmp_record_format", ""));
        assertEquals(sampleRate, UserPrefs.getPreference("tmp_record_samplerate", 0));
        assertEquals(1, UserPrefs.getPreference("tmp_record_channels", 0));
        // The process dies with the service: the recorder stops writing, and an encoder is killed.
        RecordHelper.getInstance().pause();
        // Polls up to about 5 s for the singleton to reach PAUSE, so no more audio is written.
        for (int i = 0; i < 100 && RecordHelper.getInstance().getState() != RecordHelper.RecordState.PAUSE; i++) {
            Thread.sleep(50);
        }
        if (format.equals(".wav")) {
            // WAV recordings are written as a PCM slice in the slice folder and joined into WAV
            // only when saved or recovered.
            assertEquals(StoragePaths.getTempRecordPath(), UserPrefs.getPreference("tmp_record_path", ""));
            assertEquals(1, new File(StoragePaths.getPcmSliceDir()).listFiles().length);
        } else {
            File target = new File((String) UserPrefs.getPreference("tmp_record_path", ""));
            long seen = -1;
            // Waits until the target file is non-empty and unchanged across two 100 ms polls, at
            // most 5 s; lengths 0, 0, 4096, 8192, 8192 stop at the second 8192.
            for (int i = 0; i < 50 && (target.length() == 0 || target.length() != seen); i++) {
                seen = target.length();
                Thread.sleep(100);
            }
            // Kills every child process whose command ends in ffmpeg and waits for each to exit,
            // so the file on disk is final.
            for (ProcessHandle encoder : ProcessHandle.current().children()
                    .filter(p -> p.info().command().orElse("").endsWith("ffmpeg")).toArray(ProcessHandle[]::new)) {
                encoder.destroyForcibly();
                encoder.onExit().get();
            }
        }

        // The next start gives the pending row its file.
        BackendServer server = BackendServer.start(0);
        System.setProperty(AppRes.BASE_URL_PROPERTY, server.baseUrl());
        AppRes.instance = null;
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // Polls up to 200 times at 50 ms, about 10 s, draining the main looper each time,
            // until the main screen's recovery clears the pending id.
            for (int i = 0; i < 200 && (Long) UserPrefs.getPreference("tmp_record_id", -1L) != -1L; i++) {
                Thread.sleep(50);
                idle();
            }
        } finally {
            server.stop();
            System.clearProperty(AppRes.BASE_URL_PROPERTY);
        }
        assertEquals(-1L, (long) (Long) UserPrefs.getPreference("tmp_record_id", -1L));
        AudioFileBean row = DBAudioFileUtils.queryAudioFileByRecordId(activity.recordId);
        File file = new File(row.getFileLocalPath());
        // The recovered file lands in the record folder under the name stored in the row.
        assertEquals(StoragePaths.getRecordDir() + row.getFileName(), file.getPath());
        assertEquals(file.length(), (long) row.getFileSize());
        // About 1.5 s recorded is stored as a duration of 1.
        assertEquals(1, (int) row.getDuration());
        return file;
    }

    @Test
    public void onlyTheBackKeyClosesTheIdleRecorder() {
        // A volume key is not handled as back, so the idle screen stays.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordingWaitsForMicrophonePermission() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        click(R.id.iv_play_pause);
        // No service start is sent while the permission is missing; the dialog is shown instead.
        assertNull(shadowOf(app).getNextStartedService());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.recording);
    }

    @Test
    public void guidesOpenThePhoneSettingsPages() throws Exception {
        click(R.id.iv_set);
        RecordSetActivity settings = Robolectric.buildActivity(RecordSetActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.ll_tutoria).performClick();
        TutoriaActivity guides = Robolectric.buildActivity(TutoriaActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = guides.recyclerView;
        // A RecyclerView creates its rows only on layout, so it is measured and laid out at a
        // fixed 480 by 2000 before rows are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals(TutoriaActivity.titles.length, list.getAdapter().getItemCount());
        // The fifth laid-out row opens the web page whose link is the fifth entry of fileList.
        list.getChildAt(4).findViewById(R.id.ll_container).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TutoriaActivity.fileList[4], web.getStringExtra("key_link"));
    }

    /** Clicks a recorder view (after the screen's 300 ms double-tap guard), then delivers what it sent to the service. */
    private void click(int id) throws InterruptedException {
        Thread.sleep(350);
        activity.findViewById(id).performClick();
        pump();
    }

    /**
     * Drains every started intent, not only the recorder's, so the queue is empty when it returns.
     */
    private void pump() {
        idle();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (!intent.getComponent().getClassName().equals(RecorderService.class.getName())) {
                continue; // the home screen's own services
            }
            if (service == null) {
                service = Robolectric.buildService(RecorderService.class, intent).create();
            }
            // Each intent is delivered as a new command to the same service instance.
            service.withIntent(intent).startCommand(0, ++startId);
            // Lets the service's replies reach the screen before the next intent is handled.
            idle();
        }
    }

    private void waitMs(long ms) throws InterruptedException {
        Thread.sleep(ms);
        pump();
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 s, pumping each time, and fails if the screen never
     * finishes.
     */
    private void waitUntilFinishing() throws InterruptedException {
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            waitMs(50);
        }
        assertTrue(activity.isFinishing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int wavSampleRate(File wav) throws Exception {
        try (RandomAccessFile f = new RandomAccessFile(wav, "r")) {
            // In the standard WAV header the sample rate is the 4-byte field at offset 24, stored
            // little-endian; readInt reads big-endian, so the bytes are reversed.
            f.seek(24);
            return Integer.reverseBytes(f.readInt());
        }
    }
}
