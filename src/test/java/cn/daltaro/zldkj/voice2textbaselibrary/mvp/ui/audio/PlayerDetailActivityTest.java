package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.audio.base.ui.BasePresenter;
import app.audio.core.base.player.DensityUtils;
import app.player.binding.PlayManager;
import app.user.prefs.UserPrefs;
import cn.calnotec.speechtotext.R;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.MarkBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBMarkUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBPlayQueueAudioUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.player.MusicPlayerService;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The player screen as the app opens it: the music service runs with a queue of two files and is
 * bound through PlayManager; the screen comes from the service's notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerDetailActivityTest {

    private final TestScheduler ticks = new TestScheduler();
    private final List<AudioFileBean> files = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    private ServiceController<MusicPlayerService> serviceController;
    private MusicPlayerService service;
    private ActivityController<Activity> host;
    private ActivityController<PlayerDetailActivity> controller;
    private PlayerDetailActivity screen;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(s -> ticks);
        RxJavaPlugins.setErrorHandler(errors::add);
        Application app = RuntimeEnvironment.getApplication();
        BasePresenter.application = null;
        GreenDaoManager.mInstance = null;
        BasePresenter.init(app);
        UserPrefs.savePreference("user_id", "u1");
        for (String name : new String[]{"first", "second"}) {
            File file = new File(app.getExternalFilesDir("music"), name + ".mp3");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[64]);
            }
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
            files.add(audio(name, file.getPath()));
        }
        startPlayer(0);
    }

    private static AudioFileBean audio(String title, String path) {
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId("u1");
        bean.setFolderId(1L);
        bean.setFolderName("默认");
        bean.setTitle(title);
        bean.setFileLocalPath(path);
        bean.setCreateTime(System.currentTimeMillis());
        bean.setFileSize(64L);
        bean.setAudioId(DBAudioFileUtils.insertFile(bean));
        return bean;
    }

    /** The service restores the stored queue at the given position; one screen has bound it already. */
    private void startPlayer(int position) {
        DBPlayQueueAudioUtils.updateQueue(DBPlayQueueAudioUtils.fileListToPlayQueueList(files));
        UserPrefs.savePreference("play_position", position);
        serviceController = Robolectric.buildService(MusicPlayerService.class).create();
        service = serviceController.get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class), service.onBind(null));
        host = Robolectric.buildActivity(Activity.class).setup();
        MusicPlayerService.start(host.get());
        idle();
        controller = Robolectric.buildActivity(PlayerDetailActivity.class,
                shadowOf(service.notification.contentIntent).getSavedIntent()).setup();
        screen = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        MusicPlayerService.stop(host.get());
        serviceController.destroy();
        idle();
        PlayManager.service = null;
        PlayManager.connections.clear();
        MusicPlayerService.sListeners.clear();
        RxJavaPlugins.reset();
        app.player.binding.presenter.BasePresenter.getInstance().playMode = 0;
        GreenDaoManager.getInstance().getDb().close();
        assertTrue(errors.toString(), errors.isEmpty());
    }

    /** Runs what the main thread and the player thread have queued. */
    private void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (service.handlerThread != null) {
                shadowOf(service.handlerThread.getLooper()).idle();
            }
        }
    }

    private void click(int id) {
        screen.lastClickTime = 0;
        screen.findViewById(id).performClick();
        idle();
    }

    /** Lets the given time pass and the service report the position to the screen. */
    private void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        ticks.advanceTimeBy(200, TimeUnit.MILLISECONDS);
        idle();
    }

    private DensityUtils engine() {
        return MusicPlayerService.getAudioPlayer(service);
    }

    private int iconOf(int id) {
        return shadowOf(((android.widget.ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsPausesSeeksChangesSpeedAndMovesToTheNextFile() throws Exception {
        assertEquals("first", screen.titleText.getText().toString());

        click(R.id.iv_play_or_pause);
        assertTrue(engine().player.isPlaying());
        assertEquals(R.drawable.play_pause, iconOf(R.id.iv_play_or_pause));

        play(5000);
        assertEquals("00:05", screen.scheduleText.getText().toString());
        click(R.id.iv_front_10);
        assertEquals(15000, PlayManager.getProgress());

        click(R.id.iv_speep);
        screen.speedPopup.tvSpeed150.performClick();
        idle();
        assertEquals("X1.5", screen.speedText.getText().toString());
        assertEquals("150", UserPrefs.getPreference("play_speed", ""));
        assertEquals(1.5f, engine().speed, 0f);

        click(R.id.iv_play_or_pause);
        Thread.sleep(400);
        idle();
        assertFalse(engine().player.isPlaying());
        assertEquals(R.drawable.play_play, iconOf(R.id.iv_play_or_pause));

        click(R.id.iv_play_next);
        assertEquals("second", screen.titleText.getText().toString());
        assertEquals(files.get(1).getAudioId(), PlayManager.getCurrentRecordId());
        assertEquals(DataSource.toDataSource(files.get(1).getFileLocalPath()),
                shadowOf(engine().player).getDataSource());
        assertTrue(engine().player.isPlaying());
    }

    @Test
    public void aMarkAddedWhilePlayingIsStoredAtThePlayPosition() {
        click(R.id.iv_play_or_pause);
        play(7000);
        click(R.id.iv_mark);

        List<MarkBean> marks = DBMarkUtils.queryByRecordId(files.get(0).getAudioId());
        assertEquals(1, marks.size());
        assertEquals(7000, marks.get(0).getTimeNodes(), 100);
        assertEquals("00:00:07", marks.get(0).getMarkName());
        assertEquals(1, screen.markAdapter.getItemCount());
    }

    @Test
    public void tenSecondButtonsStopAtTheEnds() {
        click(R.id.iv_play_or_pause);
        play(3000);
        click(R.id.iv_back_10);
        assertEquals(0, PlayManager.getProgress());

        PlayManager.seekTo(55000);
        play(0);
        click(R.id.iv_front_10);
        assertEquals("进度君已不够10s了~~", ShadowToast.getTextOfLatestToast());
        assertEquals(55000, PlayManager.getProgress(), 100);
    }

    @Test
    public void aFinishedFileGoesOnToTheNextOrRepeatsInRepeatMode() {
        click(R.id.iv_play_or_pause);
        play(60000);
        assertEquals(files.get(1).getAudioId(), PlayManager.getCurrentRecordId());

        click(R.id.iv_play_order);
        assertEquals(1, UserPrefs.getPreference("play_mode", 0));
        assertEquals(R.drawable.play_for1, iconOf(R.id.iv_play_order));
        app.player.binding.presenter.BasePresenter.INSTANCE = new app.player.binding.presenter.BasePresenter();
        assertEquals(1, app.player.binding.presenter.BasePresenter.getInstance().getPlayMode());
        play(60000);
        assertEquals(files.get(1).getAudioId(), PlayManager.getCurrentRecordId());
        assertTrue(engine().player.isPlaying());
    }

    @Test
    public void aMissingFileIsSkippedAndAnEmptiedQueueClosesTheScreen() {
        new File(files.get(0).getFileLocalPath()).delete();
        click(R.id.iv_play_or_pause);
        assertEquals("播放地址异常，自动切换下一条", ShadowToast.getTextOfLatestToast());
        assertEquals(files.get(1).getAudioId(), PlayManager.getCurrentRecordId());

        click(R.id.iv_play_list);
        for (int i = 0; i < 2; i++) {
            screen.playQueuePopup.recyclerView.measure(0, 0);
            screen.playQueuePopup.recyclerView.layout(0, 0, 1000, 1000);
            screen.playQueuePopup.recyclerView.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.iv_del).performClick();
            idle();
        }
        assertEquals(0, PlayManager.getQueueSize());
        assertTrue(screen.isFinishing());
    }
}
