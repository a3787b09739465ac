/*
 * Exercises the "my audio" list screen on a real database with two one-second WAV files made by
 * FFmpeg. It covers listing, playback, rename, delete, format conversion, export, share and
 * folders. The app-wide delete, export and format handlers live in AudioMainFragment. That
 * presenter is attached to a recording view made by mainView, so the paths that handleAction
 * receives can be checked through mainCalls. The steps in setUp are ordered: storage root, then
 * database and prefs, then files, then activity, then presenter, then media-store output. Each
 * step needs the one before it, and tearDown undoes them in reverse.
 */
package cn.calnotec.speechtotext.mvp.ui.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.audio.base.ui.BasePresenter;
import app.audio.core.base.feature.contract.main.ClickEvent;
import app.audio.lib.ui.home.presenter.main.AudioMainFragment;
import app.base.library.common.app.EventBus;
import app.export.popup.listener.ExportClickListener;
import app.user.prefs.UserPrefs;
import app.util.FileUtils;
import app.util.PathUtils;
import app.util.StoragePaths;
import cn.calnotec.speechtotext.R;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AudioSwitchFormatEvent;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * My audio as the app runs it: the list screen with two recorded WAV files in the database, its
 * more popup, and the app-wide handlers of delete / export / format events that MainActivity's
 * presenter (AudioMainFragment) holds. FFmpeg is Debian's, through the mobile-ffmpeg stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAduioListActivityTest {

    /**
     * The controller is kept so tearDown can pause, stop and destroy the activity.
     */
    private ActivityController<MyAduioListActivity> controller;
    private MyAduioListActivity activity;
    private AudioMainFragment mainPresenter;
    /**
     * Holds what the presenter asked of its view: keys are method names, with the mode appended
     * for handleAction, and values are the last argument passed.
     */
    private final Map<String, Object> mainCalls = new HashMap<>();
    private AudioFileBean first;
    private AudioFileBean second;

    @Before
    public void setUp() {
        // io work runs in line, so database and FFmpeg jobs finish before the next idle returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Export targets are public folders under the storage root the app read at start.
        File root = new File(PathUtils.EXTERNAL_ROOT);
        root.mkdirs();
        // The shadow external storage must point at the root before the app initialises, because
        // export targets are derived from it.
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // Clearing the application and the DAO singleton forces BasePresenter.init to open a fresh
        // database for this test.
        BasePresenter.application = null;
        GreenDaoManager.mInstance = null;
        BasePresenter.init(RuntimeEnvironment.getApplication());
        // The files are saved under user "u1", and the prefs carry the same id, so the list query
        // finds them.
        UserPrefs.savePreference("user_id", "u1");
        UserPrefs.savePreference("token", "t1");
        // Create times 1000 and 2000 fix the order: the newer "second" file shows at position 0,
        // and "first" at 1.
        first = saveWav("会议录音", 1000L);
        second = saveWav("课堂录音", 2000L);

        // The app-wide handlers live in MainActivity's presenter, alive under every screen.
        mainPresenter = new AudioMainFragment();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAduioListActivity.class)
                .putExtra(MyAduioListActivity.fromKey, 0);
        controller = Robolectric.buildActivity(MyAduioListActivity.class, intent).setup();
        activity = controller.get();
        // The presenter attaches after the activity exists, so its view can hand the screen out as
        // context.
        mainPresenter.attachView(mainView(activity));
        mediaStoreWritesUnderTheStorageRoot(activity.getContentResolver());
        idle();
    }

    @After
    public void tearDown() {
        mainPresenter.detachView();
        controller.pause().stop().destroy();
        // The database is closed, so the next test's init can open it again.
        GreenDaoManager.getInstance().getDb().close();
        RxJavaPlugins.reset();
        // Any FFmpeg statistics callback set during a test is cleared, so it cannot fire into a
        // later test.
        Config.enableStatisticsCallback(null);
    }

    @Test
    public void listShowsBothFilesNewestFirstAndPlaysOne() {
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("课堂录音", rowText(0, R.id.tv_name));
        assertEquals("会议录音", rowText(1, R.id.tv_name));
        assertEquals("wav", rowText(1, R.id.tv_format));

        // The player's media info is registered for the first file's path before the row is
        // tapped, so preparing it succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getFileLocalPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        row(1).findViewById(R.id.iv_play_pause).performClick();
        idle();
        assertTrue(activity.playWindow.popupWindow.isShowing());
        assertEquals(first.getFileLocalPath(), activity.playWindow.currentSource);
        assertTrue(activity.playWindow.mediaPlayer.isPlaying());
    }

    @Test
    public void renameChangesTheTitleAndBlankIsRefused() {
        more(1, R.id.ll_more_rename);
        // A title of only spaces is not saved: the stored title stays the same.
        activity.morePopup.renameDialog.getEditText().setText("   ");
        activity.morePopup.renameDialog.rightButton.performClick();
        assertEquals("会议录音", DBAudioFileUtils.queryAudioFileByRecordId(first.getAudioId()).getTitle());

        activity.morePopup.renameDialog.getEditText().setText("周会");
        activity.morePopup.renameDialog.rightButton.performClick();
        idle();
        assertEquals("周会", DBAudioFileUtils.queryAudioFileByRecordId(first.getAudioId()).getTitle());
        assertEquals("周会", rowText(1, R.id.tv_name));
    }

    @Test
    public void deleteRemovesTheRowAndTheFile() {
        // Row 0 is the second file; confirming removes its record and its file on disk.
        more(0, R.id.ll_more_del);
        activity.morePopup.deleteDialog.rightView.performClick();
        idle();

        assertNull(DBAudioFileUtils.queryAudioFileByRecordId(second.getAudioId()));
        assertFalse(new File(second.getFileLocalPath()).exists());
        assertEquals(1, activity.adapter.getData().size());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void convertWavToMp3GivesARealMp3AndANewRow() {
        more(1, R.id.ll_more_switch_format);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The source's own format is not offered; mp3 is preselected.
        assertEquals(View.GONE, dialog.findViewById(R.id.rb_wav).getVisibility());
        dialog.findViewById(R.id.tv_dialog_left_btn).performClick();
        idle();

        // The converted file becomes the newest row, at position 0, giving 3 rows.
        AudioFileBean converted = activity.adapter.getData().get(0);
        assertEquals(3, activity.adapter.getData().size());
        assertEquals("转格式-会议录音", converted.getTitle());
        assertTrue(converted.getFileLocalPath().startsWith(StoragePaths.getMusicDir()));
        assertTrue(converted.getFileLocalPath().endsWith(".mp3"));
        // FFmpeg reads the output back, which confirms a real mp3 container rather than just a
        // renamed file.
        assertEquals("mp3", FFmpeg.getMediaInformation(converted.getFileLocalPath()).getFormat());
        assertEquals(1, converted.getDuration());
        assertEquals("转换成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formatEventsFromTheHomeToolConvertTooAndAnUnreadableSourceFails() {
        String out = StoragePaths.getMusicDir() + "home.aac";
        // Posting the event directly takes the same path as the home tool: a file is written and a
        // third database row is added.
        EventBus.getDefault().post(new AudioSwitchFormatEvent(second.getFileLocalPath(), out, "课堂录音", 1));
        idle();
        assertTrue(new File(out).exists());
        assertEquals(3, DBAudioFileUtils.queryAllAudioFile().size());

        // A source ffmpeg cannot read fails without a row.
        EventBus.getDefault().post(new AudioSwitchFormatEvent(StoragePaths.getMusicDir() + "gone.wav",
                StoragePaths.getMusicDir() + "gone.mp3", "gone", 0));
        idle();
        assertEquals("转格式失败", ShadowToast.getTextOfLatestToast());
        assertEquals(3, DBAudioFileUtils.queryAllAudioFile().size());
    }

    @Test
    public void anExportedFileKeepsAFourLetterExtension() {
        String flac = StoragePaths.getRecordDir() + "1000.flac";
        // Builds a FLAC copy of the first file. Only the in-memory bean at row 1 is pointed at it,
        // and export reads that path.
        assertEquals(0, FFmpeg.execute(new String[]{"-i", first.getFileLocalPath(), "-y", flac}));
        activity.adapter.getData().get(1).setFileLocalPath(flac);
        more(1, R.id.ll_more_export);
        activity.morePopup.exportPopup.findViewById(R.id.ll_file_manger).performClick();
        activity.morePopup.exportPopup.dialog.rightButton.performClick();
        idle();
        String exported = (String) mainCalls.get("handleAction0");
        // The exported name keeps the full four-letter extension, and the byte length matches the
        // source, so the file was copied unchanged.
        assertTrue(exported, exported.endsWith(".flac"));
        assertEquals(new File(flac).length(), new File(exported).length());
    }

    @Test
    public void exportAndShareCopyToThePublicFolderAndShareSendsAFileProviderUri() {
        more(1, R.id.ll_more_export);
        activity.morePopup.exportPopup.findViewById(R.id.ll_file_manger).performClick();
        activity.morePopup.exportPopup.dialog.rightButton.performClick();
        idle();
        // Mode 0 is the file-manager export: the copy lands in the public export folder, named
        // after the title plus a suffix, and nothing is started.
        String exported = (String) mainCalls.get("handleAction0");
        assertTrue(exported.startsWith(ExportClickListener.LISTENER + "会议录音_"));
        assertEquals(new File(first.getFileLocalPath()).length(), new File(exported).length());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Share sends mode 2. mainView shares for that mode, so a chooser wrapping an ACTION_SEND
        // with a FileProvider URI is started.
        more(0, R.id.ll_more_share);
        String copy = (String) mainCalls.get("handleAction2");
        assertTrue(copy.startsWith(ExportClickListener.LISTENER + "课堂录音_"));
        assertEquals(new File(second.getFileLocalPath()).length(), new File(copy).length());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("cn.calnotec.speechtotext.fileprovider", uri.getAuthority());
    }

    @Test
    public void aNewFolderIsListedAndOneHoldingAFileCannotBeDeleted() {
        // A default folder is inserted and given the user id, so the list starts with one folder
        // and the new one makes two.
        long defaultFolder = DBFolderUtils.insertDefFolder(0);
        DBFolderUtils.updataFolderUserId("u1");

        activity.tvNavigationBarCenter.performClick();
        activity.folderPopup.addButton.performClick();
        idle();
        activity.newFolderPopup.setContent("会议");
        activity.newFolderPopup.findViewById(R.id.tv_right).performClick();
        idle();
        Long folderId = DBFolderUtils.queryFolderIdByFolderName("会议");
        assertNotNull(folderId);
        assertEquals(2, activity.folderPopup.adapter.getData().size());
        // A second folder of the same name is refused.
        activity.newFolderPopup.rightClickListener.onRightClick();
        idle();
        assertEquals("名称已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(2, DBFolderUtils.queryFolderByUserId().size());

        // A folder that holds a file cannot be deleted; tapping the folder makes it the current one.
        DBAudioFileUtils.updataFolderByRecordId(first.getAudioId(), folderId, "会议");
        // Picks whichever adapter position holds the new folder, not the default one, since the
        // list order is not fixed here.
        int target = activity.folderPopup.adapter.getData().get(0).getFolderId() == defaultFolder ? 1 : 0;
        activity.folderPopup.adapter.getOnItemChildClickListener()
                .onItemChildClick(activity.folderPopup.adapter, viewWithId(R.id.tv_del), target);
        idle();
        assertEquals("文件夹内有文件，不能删除", ShadowToast.getTextOfLatestToast());
        assertEquals(2, DBFolderUtils.queryFolderByUserId().size());
        // A click on the row container, rather than on delete, makes the folder current and stores
        // its id and name in prefs.
        activity.folderPopup.adapter.getOnItemChildClickListener()
                .onItemChildClick(activity.folderPopup.adapter, viewWithId(R.id.ll_container), target);
        idle();
        assertEquals(folderId, UserPrefs.getPreference("cur_folder_id", 0L));
        assertEquals("会议", UserPrefs.getPreference("cur_folder_name", ""));
    }

    // ---------------------------------------------------------------------------------------

    private AudioFileBean saveWav(String title, long createTime) {
        // The file name is the create time with .wav, under the record directory.
        String path = StoragePaths.getRecordDir() + createTime + ".wav";
        // FFmpeg's lavfi source writes a one-second 440 Hz sine, so every test has a real,
        // decodable WAV; exit code 0 means it was written.
        assertEquals(0, FFmpeg.execute(new String[]{"-f", "lavfi", "-i", "sine=frequency=440:duration=1", "-y", path}));
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId("u1");
        bean.setTitle(title);
        bean.setCreateTime(createTime);
        bean.setModifiedTime(createTime);
        bean.setDuration(1);
        bean.setShowStatus(1);
        bean.setFileSize(new File(path).length());
        bean.setFileName(new File(path).getName());
        bean.setFileLocalPath(path);
        // The row id returned by the insert is stored back on the bean, so the tests can query by
        // it.
        bean.setAudioId(DBAudioFileUtils.insertFile(bean));
        return bean;
    }

    private void more(int position, int item) {
        // Opens the row's more popup, then clicks the wanted item inside it.
        row(position).findViewById(R.id.iv_more).performClick();
        activity.morePopup.findViewById(item).performClick();
        idle();
    }

    private View row(int position) {
        // Only rows that are currently bound have a holder; a position off screen would give null
        // here.
        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    private View viewWithId(int id) {
        // An unattached view carrying just an id, because the folder adapter's click handler
        // branches on the clicked view's id.
        View view = new View(activity);
        view.setId(id);
        return view;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /** The media store of Android 10+: an inserted row's file lands at RELATIVE_PATH/DISPLAY_NAME. */
    private static void mediaStoreWritesUnderTheStorageRoot(ContentResolver resolver) {
        // Covers the URIs for ids 1 and 2 under the external audio collection, which is enough for
        // the two media-store writes a test makes.
        for (int row = 1; row <= 2; row++) {
            Uri uri = Uri.withAppendedPath(MediaStore.Audio.Media.getContentUri("external"), "" + row);
            shadowOf(resolver).registerOutputStreamSupplier(uri, () -> {
                // The target is read from the most recent insert at the moment the stream is
                // opened, so it relies on each open following its own insert.
                List<ShadowContentResolver.InsertStatement> inserts = shadowOf(resolver).getInsertStatements();
                ContentValues values = inserts.get(inserts.size() - 1).getContentValues();
                // RELATIVE_PATH is resolved under the shadow external storage root set in setUp,
                // and the folder is created if needed.
                File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
                dir.mkdirs();
                try {
                    return new FileOutputStream(new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
                } catch (IOException e) {
                    // A file that cannot be opened turns into an unchecked exception, since the
                    // supplier cannot throw checked ones.
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity's side of its contract, recording what the presenter asks of it. */
    private ClickEvent.FeedbackListPresenter mainView(Activity screen) {
        // Only the calls these tests check are recorded; the rest are no-ops. The toast goes
        // through the app's own helper, so ShadowToast sees it.
        return new ClickEvent.FeedbackListPresenter() {
            public void clearWaveform() { }
            public void setPendingTab(int pos) { mainCalls.put("setPendingTab", pos); }
            public void handleAction(Context context, int mode, String url) {
                // The path is kept under "handleAction" plus the mode, so "handleAction0" is
                // export and "handleAction2" is share.
                mainCalls.put("handleAction" + mode, url);
                // MainActivity shares the copy for modes 1 and 2.
                if (mode == 1 || mode == 2) {
                    FileUtils.shareFile(context, url);
                }
            }
            public void onSoftUpdate(SoftUpdateBean data) { }
            public void onAudioFileLoaded(AudioFileBean data) { mainCalls.put("deleted", data); }
            public void onStateChanged(boolean state) { }
            public void onLoadStart() { }
            public void onLoadFinish() { }
            public void onModeChanged(boolean planOrAudio) { }
            public void onCountChanged(int count) { }
            public void onVisibilityChanged(boolean flag) { }
            public void onInitView(View view) { }
            public void showLoading() { }
            public void hideLoading() { }
            public void showToast(String message) { app.util.ToastUtils.showToast(message); }
            public void showEmpty() { }
            public void reload() { }
            public Context getContext() { return screen; }
            public Activity getActivity() { return screen; }
        };
    }

}
