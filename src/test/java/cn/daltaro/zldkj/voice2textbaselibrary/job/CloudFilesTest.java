/*
 * Tests the player screen's cloud features with Robolectric against a BackendServer started fresh
 * for each test, whose base URL reaches AppRes through a system property. setUp clears the
 * singletons that cache the server, database and job manager, then logs in the review account
 * through the API. It inserts two records with random content into the default folder, queues them
 * for playback, and starts MusicPlayerService so PlayerDetailActivity can be built from the
 * service notification's intent. Upload, download and rename run on job threads, so tests wait for
 * them through await, which polls the database or a CloudView while running the main looper.
 * tearDown stops jobs, screen and service, clears the player statics, and closes the database
 * before the server.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.job;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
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
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import com.liulishuo.okdownload.OkDownloadProvider;

import app.audio.base.core.proxy.http.AppRes;
import app.audio.core.base.mvp.view.BaseView;
import app.audio.lib.ui.home.presenter.main.AudioMainFragment;
import app.audio.ui.presenter.CloudFilePresenter;
import app.player.binding.PlayManager;
import app.user.prefs.UserPrefs;
import app.util.RxUtils;
import backend.BackendServer;
import base.lib.core.common.constant.AudioConstants;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.app.App;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.DownloadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBDownLoadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBPlayQueueAudioUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.audio.PlayerDetailActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.CloudFileMorePopup;
import cn.daltaro.zldkj.voice2textbaselibrary.player.MusicPlayerService;

/**
 * Cloud files against the stand-in server: upload and share from the player screen (opened from
 * the player's notification, as the app does), the cloud list, download back, and the rename sync.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudFilesTest {

    private BackendServer server;
    /**
     * Records in insertion order: index 0 is "first", index 1 is "second". contents holds their
     * bytes at the same indexes.
     */
    private final List<AudioFileBean> files = new ArrayList<>();
    private final List<byte[]> contents = new ArrayList<>();
    /**
     * Kept so tearDown can destroy the service that setUp created.
     */
    private ServiceController<MusicPlayerService> serviceController;
    private ActivityController<Activity> host;
    private ActivityController<PlayerDetailActivity> controller;
    private PlayerDetailActivity screen;
    /**
     * The logged-in user's id; the folder, records and queue rows are all tagged with it.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(AppRes.BASE_URL_PROPERTY, server.baseUrl());
        // Each singleton below is cleared so it is rebuilt for this test, not left pointing at the
        // previous test's server, database or job manager.
        AppRes.instance = null;
        app.proxy.BasePresenter.instance = null;
        Application application = RuntimeEnvironment.getApplication();
        app.audio.base.ui.BasePresenter.application = null;
        app.audio.base.ui.BasePresenter.init(application);
        GreenDaoManager.mInstance = null;
        App.jobManager = null;
        // the provider the manifest declares for okdownload, as Android creates it at start
        Robolectric.setupContentProvider(OkDownloadProvider.class, "cn.calnotec.speechtotext.com.liulishuo.okdownload");
        // the review account, logged in as the login screen does it, with its user detail kept
        app.proxy.BasePresenter api = app.proxy.BasePresenter.getInstance();
        // The audit call checks the review credentials and returns the openid that the login call
        // below needs. handleResponse unwraps each reply and blockingFirst waits for it.
        String openid = api.audit("demo", "DEMO_PASSWORD").compose(RxUtils.handleResponse()).blockingFirst().getopenid();
        cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean login = api.login("2", "demo", "男", "", "", "",
                openid, "DEMO_UNION_ID").compose(RxUtils.handleResponse()).blockingFirst();
        // Stored as the login screen stores them; a test later empties the token to appear logged
        // out.
        UserPrefs.savePreference("token", login.getToken());
        UserPrefs.savePreference("user_id", userId = login.getUser_id());
        UserPrefs.saveUserDetail(api.getUserDetail().compose(RxUtils.handleResponse()).blockingFirst());
        // the default folder made at the first start, which the login hands to the user
        DBFolderUtils.insertDefFolder(1);
        DBFolderUtils.updataFolderUserId(userId);

        // A fixed seed gives the same sizes and bytes every run, each between 3000 and 5999 bytes.
        Random random = new Random(7);
        for (String name : new String[]{"first", "second"}) {
            File file = new File(application.getExternalFilesDir("music"), name + ".mp3");
            byte[] bytes = new byte[3000 + random.nextInt(3000)];
            random.nextBytes(bytes);
            Files.write(file.toPath(), bytes);
            contents.add(bytes);
            // Gives ShadowMediaPlayer a 60 000 ms duration for this path, so the player can
            // prepare the file without real audio.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
            AudioFileBean bean = new AudioFileBean();
            bean.setUserId(userId);
            bean.setFolderId(1L);
            bean.setFolderName("默认");
            bean.setTitle(name);
            bean.setFileLocalPath(file.getPath());
            bean.setCreateTime(System.currentTimeMillis());
            bean.setFileSize((long) bytes.length);
            // insertFile's returned id is written back onto the bean; stored(i) looks records up
            // by it.
            bean.setAudioId(DBAudioFileUtils.insertFile(bean));
            files.add(bean);
        }
        // Both files queued with position 0, so the player screen opens on "first", the record the
        // tests act on as stored(0).
        DBPlayQueueAudioUtils.updateQueue(DBPlayQueueAudioUtils.fileListToPlayQueueList(files));
        UserPrefs.savePreference("play_position", 0);
        serviceController = Robolectric.buildService(MusicPlayerService.class).create();
        MusicPlayerService service = serviceController.get();
        // Robolectric does not create services on bind; this hands this service's binder to any
        // bind for its component, so the player connects to the instance above.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, MusicPlayerService.class), service.onBind(null));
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
        // The job manager exists only if a test used it; it is stopped first so no job thread
        // touches the database after it closes.
        if (App.jobManager != null) {
            App.jobManager.stop();
            App.jobManager = null;
        }
        // The screen is torn down before the service stops, and idle then runs the callbacks that
        // shutdown posts.
        controller.pause().stop().destroy();
        MusicPlayerService.stop(host.get());
        serviceController.destroy();
        idle();
        // Static player state is cleared so the next test's binding starts empty.
        PlayManager.service = null;
        PlayManager.connections.clear();
        MusicPlayerService.sListeners.clear();
        GreenDaoManager.getInstance().getDb().close();
        server.stop();
        System.clearProperty(AppRes.BASE_URL_PROPERTY);
    }

    /**
     * Runs the main looper's queued work; used after clicks so the screen's reactions happen
     * before asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (at most 10 s) for work on other threads, running what they post to the main thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 500 polls of 20 ms make the 10-second limit; each poll runs the main looper so results
        // posted there, such as presenter callbacks, arrive.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checked once more after the loop so a timeout fails with a message instead of passing
        // silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    private void click(int id) {
        // Zeroing lastClickTime lets several clicks in one test go through without being ignored
        // as repeats.
        screen.lastClickTime = 0;
        screen.findViewById(id).performClick();
        idle();
    }

    private AudioFileBean stored(int i) {
        // Read fresh from the database, so it shows what jobs wrote rather than the bean kept in
        // files.
        return DBAudioFileUtils.queryAudioFileByRecordId(files.get(i).getAudioId());
    }

    /** The upload button, confirmed: the file goes to the upload queue and the job runs it. */
    private String uploadFirstFile() throws InterruptedException {
        click(R.id.ll_container_bottom_upload);
        screen.uploadDialog.rightView.performClick();
        idle();
        // Status 1 marks a finished upload; the server file id is read only after that.
        await(() -> stored(0).getUploadCloudStatus() == 1);
        return stored(0).getServerFileId();
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void uploadFromThePlayerReachesTheCloudListAndSharesALink() throws Exception {
        String voiceId = uploadFirstFile();
        assertEquals(screen.getString(R.string.toast_add_translist_up), ShadowToast.getTextOfLatestToast());
        // The single upload queue row ends at status 2 once its job is done.
        assertEquals(2, (int) DBUploadQueneUtil.queryAllByUserId().get(0).getStatus());
        assertFalse(voiceId.isEmpty());
        // the cloud space left is what the server counted after the add
        assertEquals(2L * 1024 * 1024 * 1024 - contents.get(0).length, (long) UserPrefs.getPreference("surplus_memory", 0L));

        CloudView view = new CloudView();
        CloudFilePresenter cloud = new CloudFilePresenter();
        cloud.attachView(view);
        cloud.loadCloudFiles(true);
        await(() -> view.folders != null);
        // Only one file is in the cloud, so the first folder's first entry is the upload.
        VoiceCloudBean listed = view.folders.get(0).getVoice_folder_val().get(0);
        assertEquals("first", listed.getVoice_file_name());
        assertEquals(voiceId, listed.getId());

        // shared now that it is in the cloud: the link comes back and the share targets open
        click(R.id.ll_container_bottom_share);
        await(() -> screen.sharePopup != null);
        // The link is asked for through the presenter; fetching it must return the original bytes.
        cloud.getVoiceShareUrl(voiceId, "first");
        await(() -> view.share != null);
        assertArrayEquals(contents.get(0), get(view.share.getShare_url()));

        // removed from the cloud elsewhere: the server refuses a rename and the local title stays
        app.proxy.BasePresenter.getInstance().deleteVoiceCloud(voiceId).blockingFirst();
        cloud.updateFile(1, voiceId, "会议记录", "");
        await(() -> !view.toasts.isEmpty());
        assertEquals("文件不存在", view.toasts.get(0));
        assertEquals("first", stored(0).getTitle());
        cloud.detachView();
    }

    @Test
    public void sharingAFileNotInTheCloudUploadsItFirst() throws Exception {
        // A file not yet in the cloud: share asks to upload first, and confirming uploads it and
        // then opens the share popup.
        click(R.id.ll_container_bottom_share);
        screen.shareUploadDialog.rightView.performClick();
        idle();
        await(() -> screen.sharePopup != null);

        AudioFileBean file = stored(0);
        assertEquals(1, (int) file.getUploadCloudStatus());
        GetVoiceShareUrlBean link = app.proxy.BasePresenter.getInstance().getVoiceShareUrl(file.getServerFileId())
                .compose(RxUtils.handleResponse()).blockingFirst();
        assertArrayEquals(contents.get(0), get(link.getShare_url()));
        assertEquals("first", link.getShare_content());

        // one of the three shares a non-member has is used by sharing to a target
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        // An installed package with this name lets the share target go ahead instead of reporting
        // it missing.
        shadowOf(screen.getPackageManager()).installPackage(weChat);
        screen.sharePopup.wechatLayout.performClick();
        idle();
        // Three shares for a non-member, one used, two left.
        assertEquals(2, UserPrefs.getPreference("surplus_share_num", 0));
    }

    @Test
    public void aCloudFileDownloadsBackWithTheSameBytesAndCanBeDeleted() throws Exception {
        String voiceId = uploadFirstFile();
        CloudView view = new CloudView();
        CloudFilePresenter cloud = new CloudFilePresenter();
        cloud.attachView(view);
        cloud.loadCloudFiles(false);
        await(() -> view.folders != null);
        VoiceCloudBean cloudFile = view.folders.get(0).getVoice_folder_val().get(0);

        // as on another phone: no local record of the file; the phone has room for it
        ShadowStatFs.registerStats(AudioConstants.DOWNLOAD_DIR, 1000, 1000, 1000);
        // With the local record gone, the download must create a new one, found below by server
        // file id.
        DBAudioFileUtils.deleteByAudioId(files.get(0).getAudioId());
        DownloadQueneBean row = new DownloadQueneBean();
        row.setUserId(userId);
        // A queue row at status -1 for the job to update; the job marks it 2 when done.
        row.setStatus(-1);
        long queueId = DBDownLoadQueneUtil.insert(row);
        App.getJobManager().addJobInBackground(new DownLoadFileJob(1, queueId, cloudFile));
        await(() -> DBAudioFileUtils.queryAudioFileByServerFileId(voiceId) != null);
        AudioFileBean downloaded = DBAudioFileUtils.queryAudioFileByServerFileId(voiceId);
        assertEquals("first", downloaded.getTitle());
        // Saved in DOWNLOAD_DIR under the cloud title plus .mp3.
        assertEquals(AudioConstants.DOWNLOAD_DIR + "first.mp3", downloaded.getFileLocalPath());
        assertArrayEquals(contents.get(0), Files.readAllBytes(new File(downloaded.getFileLocalPath()).toPath()));
        assertEquals(2, (int) DBDownLoadQueneUtil.queryAllByUserId().get(0).getStatus());

        // deleted from the cloud: the local copy is no longer marked uploaded and the space is back
        view.folders = null;
        cloud.deleteCloudFile(voiceId);
        await(() -> view.folders != null);
        assertTrue(view.folders.isEmpty());
        // The local copy's upload status drops back to 0.
        assertEquals(0, (int) DBAudioFileUtils.queryAudioFileByRecordId(downloaded.getAudioId()).getUploadCloudStatus());
        // The full 2 GiB again, since the only file is gone.
        assertEquals(2L * 1024 * 1024 * 1024, (long) UserPrefs.getPreference("surplus_memory", 0L));
        assertEquals("删除成功", view.toasts.get(0));
        cloud.detachView();
    }

    @Test
    public void aRenameOfAnUploadedFileReachesTheServerOnTheNextSync() throws Exception {
        String voiceId = uploadFirstFile();
        click(R.id.iv_top_edit);
        screen.editNamePopup.editText.setText("会议记录");
        screen.editNamePopup.findViewById(R.id.tv_right).performClick();
        idle();
        // Renaming an uploaded file marks it 1, pending sync, instead of calling the server at
        // once.
        assertEquals(1, (int) stored(0).getUpdataStatus());

        // The sync runs on a bare fragment; the status returning to 0 shows the server took the
        // new name.
        new AudioMainFragment().uploadUnsyncedAudio();
        await(() -> stored(0).getUpdataStatus() == 0);
        List<VoiceCloudListBean> folders = app.proxy.BasePresenter.getInstance().getVoiceCloudList()
                .compose(RxUtils.handleResponse()).blockingFirst();
        VoiceCloudBean renamed = folders.get(0).getVoice_folder_val().get(0);
        assertEquals(voiceId, renamed.getId());
        assertEquals("会议记录", renamed.getVoice_file_name());
    }

    @Test
    public void loginCloudSpaceShareCountAndQueueGateTheUploadAndShare() throws Exception {
        // a member without the space: told so; a non-member without it: the VIP prompt; neither is queued
        UserPrefs.savePreference("surplus_memory", 10L);
        UserPrefs.savePreference("isbvip", 1);
        click(R.id.ll_container_bottom_upload);
        assertEquals(screen.getString(R.string.toast_cloud_not_enough), ShadowToast.getTextOfLatestToast());
        UserPrefs.savePreference("isbvip", 0);
        click(R.id.ll_container_bottom_upload);
        // A non-member gets the loading dialog instead of the upload confirm, which is never
        // created.
        assertTrue(screen.loadingDialog.isShowing());
        assertNull(screen.uploadDialog);
        // Dismissed so the later checks see the dialog's new state.
        screen.loadingDialog.dismiss();

        // a file already waiting in the queue is not submitted twice
        UserPrefs.savePreference("surplus_memory", 1L << 30);
        App.getJobManager().stop();
        click(R.id.ll_container_bottom_upload);
        screen.uploadDialog.rightView.performClick();
        click(R.id.ll_container_bottom_upload);
        assertEquals(screen.getString(R.string.toast_no_repetition_submit_up), ShadowToast.getTextOfLatestToast());
        // Still one queue row after the repeated click.
        assertEquals(1, DBUploadQueneUtil.queryAllByUserId().size());

        // a non-member with no shares left gets the prompt, not the share popup
        UserPrefs.savePreference("surplus_share_num", 0);
        click(R.id.ll_container_bottom_share);
        // The prompt shows and the share-upload dialog is never created.
        assertTrue(screen.loadingDialog.isShowing());
        assertNull(screen.shareUploadDialog);

        // the cloud file menu badges share for non-members and download once none are left
        UserPrefs.savePreference("is_try_switch_text", 0);
        CloudFileMorePopup menu = new CloudFileMorePopup(screen, new VoiceCloudBean(), true);
        menu.showPopupWindow();
        idle();
        // getCreatedFromResId tells which drawable each icon was set from.
        assertEquals(R.drawable.vip1, shadowOf(menu.shareIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.file_download_black, shadowOf(menu.downIcon.getDrawable()).getCreatedFromResId());
        UserPrefs.savePreference("surplus_down_num", 0);
        // Called again so the menu reads surplus_down_num afresh after it was set to 0.
        menu.onShowing();
        assertEquals(R.drawable.vip1, shadowOf(menu.downIcon.getDrawable()).getCreatedFromResId());
        menu.dismiss();

        // logged out: upload and share open the login page
        UserPrefs.savePreference("token", "");
        click(R.id.ll_container_bottom_upload);
        click(R.id.ll_container_bottom_share);
        // Both clicks start an activity; the two intents are read back in order, and each must end
        // in the login route.
        for (int i = 0; i < 2; i++) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertTrue(next.getDataString(), next.getDataString().endsWith("/loginActy"));
        }
    }

    /** The cloud file list as the presenter fills it; no screen of the app shows it. */
    static class CloudView implements app.audio.ui.contract.AppRes.OrderPresenter {
        volatile List<VoiceCloudListBean> folders;
        volatile GetVoiceShareUrlBean share;
        final List<String> toasts = new ArrayList<>();

        @Override public void showShareUrl(String fileName, GetVoiceShareUrlBean bean) { share = bean; }
        @Override public void showCloudFiles(List<VoiceCloudListBean> list) { folders = list; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showToast(String message) { toasts.add(message); }
        @Override public void showEmpty() { }
        @Override public void reload() { }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public Activity getActivity() { return null; }
    }
}
