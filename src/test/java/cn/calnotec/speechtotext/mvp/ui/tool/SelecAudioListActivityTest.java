/*
 * Drives SelecAudioListActivity under Robolectric, the way open() launches it, and checks what its
 * tabs list and what an import writes. Each test first prepares ImportFixtures. setUp takes a
 * signed-in flag, then the document provider and the Android/data grant are added or left out,
 * then audio files are written into shared storage with a length in seconds. The test opens the
 * screen through open() or importFirstQqFile(). It then reads the adapter's data, the next started
 * activity and the rows DBAudioFileUtils returns. The usual tab is fed by MediaRows, registered
 * under the media store authority, and tearDown resets the fixtures after every test.
 */
package cn.calnotec.speechtotext.mvp.ui.tool;

import static cn.calnotec.speechtotext.mvp.ui.tool.ImportFixtures.audio;
import static cn.calnotec.speechtotext.mvp.ui.tool.ImportFixtures.row;
import static cn.calnotec.speechtotext.mvp.ui.tool.ImportFixtures.shared;
import static cn.calnotec.speechtotext.mvp.ui.tool.ImportFixtures.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.auth.LoginActivity;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MyAduioListActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;

@RunWith(RobolectricTestRunner.class)
public class SelecAudioListActivityTest {

    /**
     * Relative folder in shared storage that the tvQq tab reads; files written under it are the
     * ones that tab lists.
     */
    private static final String QQ = "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/";

    @After
    public void tearDown() {
        // Runs after every test, failed ones too, so fixture state does not leak into the next
        // test.
        ImportFixtures.tearDown();
    }

    /** As "外部导入" of My audio opens it: key_from_type 5, import into the list. */
    private static SelecAudioListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelecAudioListActivity.class)
                .putExtra(SelecAudioListActivity.KEY_FROM_TYPE, 5);
        // setup() takes the activity through create, start and resume, so the default tab has
        // already loaded when this returns.
        return Robolectric.buildActivity(SelecAudioListActivity.class, intent).setup().get();
    }

    /** Opens the QQ tab and imports the first listed file through the row button and the dialog. */
    private static SelecAudioListActivity importFirstQqFile() {
        SelecAudioListActivity screen = open();
        tap(screen, screen.tvQq);
        // Row 0 is the first listed file; its import button either opens importDialog or, when
        // signed out, goes to login without one.
        tap(screen, row(screen.recyclerView, 0, R.id.tv_btn_import));
        // The null check lets the signed-out test reuse this helper: there no dialog exists, so
        // nothing is confirmed or settled.
        if (screen.importDialog != null) {
            screen.importDialog.rightView.performClick();
            // Lets the import work queued by the confirm run to completion before callers assert
            // on the database.
            ImportFixtures.settle();
        }
        return screen;
    }

    @Test
    public void qqFilesAreListedAndEachImportBecomesARowWithItsOwnCopyDurationAndSize() throws Exception {
        ImportFixtures.setUp(true);
        ImportFixtures.installExternalStorageDocuments();
        // With the provider and the grant in place the tvQq tab lists files instead of asking for
        // access, unlike the no-grant test below.
        ImportFixtures.grantAndroidData();
        File talk = audio(shared(QQ + "talk.mp3"), 2);

        SelecAudioListActivity screen = open();
        tap(screen, screen.tvQq);
        List<LocalAudioFileBean> listed = screen.adapter.getData();
        assertEquals(1, listed.size());
        // The listed name drops the extension: talk.mp3 shows as talk.
        assertEquals("talk", listed.get(0).getName());
        assertEquals(talk.length(), listed.get(0).getSize());

        // Builds a second, fresh screen; the import happens there, so the started activity is read
        // from it.
        screen = importFirstQqFile();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyAduioListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(MyAduioListActivity.fromKey, -1));
        assertTrue(screen.isFinishing());

        // Deleting the source lets the later length check prove that the first row points at its
        // own copy rather than at the original file.
        assertTrue(talk.delete());
        File memo = audio(shared(QQ + "memo.mp3"), 1);
        // Only memo.mp3 is left in the folder now, so row 0 of this new screen is memo.
        importFirstQqFile();

        List<AudioFileBean> rows = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(2, rows.size());
        // Nothing relies on the order queryAllAudioFile returns: first is whichever row is titled
        // talk, second is the other one.
        AudioFileBean first = rows.get(1).getTitle().equals("talk") ? rows.get(1) : rows.get(0);
        AudioFileBean second = first == rows.get(0) ? rows.get(1) : rows.get(0);
        assertEquals("memo", second.getTitle());
        assertEquals(2, first.getDuration());
        assertEquals(1, second.getDuration());
        assertEquals(memo.length(), (long) second.getFileSize());
        assertNotEquals(first.getFileLocalPath(), second.getFileLocalPath());
        assertArrayEquals(Files.readAllBytes(memo.toPath()), Files.readAllBytes(new File(second.getFileLocalPath()).toPath()));
        // File.length() is 0 for a missing file, so this passes only if the 2 s copy of talk
        // survived the source delete and is bigger than the 1 s memo.
        assertTrue(new File(first.getFileLocalPath()).length() > memo.length());
        // Imports land in the folder BasePresenter reports as current.
        assertEquals(app.voice.text.core.util.settings.BasePresenter.getCurFolderId(), (long) first.getFolderId());
    }

    @Test
    public void importingNeedsASignedInUser() throws Exception {
        // false: no signed-in user.
        ImportFixtures.setUp(false);
        ImportFixtures.installExternalStorageDocuments();
        ImportFixtures.grantAndroidData();
        audio(shared(QQ + "talk.mp3"), 1);

        SelecAudioListActivity screen = importFirstQqFile();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // No dialog was created: the row button went straight to login.
        assertEquals(null, screen.importDialog);
        assertTrue(DBAudioFileUtils.queryAllAudioFile().isEmpty());
    }

    @Test
    public void withoutTheAndroidDataGrantTheQqTabAsksFirst() throws Exception {
        // Neither the document provider nor the Android/data grant is set up.
        ImportFixtures.setUp(true);
        audio(shared(QQ + "talk.mp3"), 1);

        SelecAudioListActivity screen = open();
        tap(screen, screen.tvQq);

        // Instead of listing, the tab shows storageDialog and leaves the adapter empty.
        assertTrue(screen.storageDialog.dialog.isShowing());
        assertTrue(screen.adapter.getData().isEmpty());
    }

    @Test
    public void theUsualTabListsTheMediaStoresExistingFilesOfImportableFormats() throws Exception {
        ImportFixtures.setUp(true);
        File song = audio(shared("Music/song.mp3"), 1);
        File midi = shared("Music/ring.mid");
        Files.write(midi.toPath(), new byte[]{1, 2, 3});
        // Three media rows: a 1 s mp3, a 3-byte .mid and a path that was never written; only the
        // first passes the screen's format and existence filters.
        MediaRows.paths = new String[]{song.getPath(), midi.getPath(), shared("Music/gone.mp3").getPath()};
        // Registering under MediaStore.AUTHORITY sends the screen's media store queries to
        // MediaRows.
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);

        // No tap: the usual tab is the one shown on open.
        SelecAudioListActivity screen = open();

        List<LocalAudioFileBean> listed = screen.adapter.getData();
        assertEquals(1, listed.size());
        assertEquals(song.getPath(), listed.get(0).getPath());
        // 4000 ms comes from MediaRows, not from the file itself.
        assertEquals(4000, listed.get(0).getDuration());

        // The tvLocal tab finds nothing in this setup; switching back re-lists the media store
        // rows.
        tap(screen, screen.tvLocal);
        assertTrue(screen.adapter.getData().isEmpty());
        tap(screen, screen.tvUsual);
        assertEquals(song.getPath(), screen.adapter.getData().get(0).getPath());
    }

    /** The media store's audio table: one row per path, 4 s each. */
    public static class MediaRows extends ContentProvider {
        /**
         * Robolectric creates the provider itself, so rows come in through this static array. It
         * must be set before any query, since iterating a null array throws NullPointerException,
         * and it keeps its value across tests.
         */
        static String[] paths;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Projection, selection and sort order are ignored: every query gets these four
            // columns and one row per path in array order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.IS_MUSIC});
            for (String path : paths) {
                // SIZE is the real file length, 0 for a path that does not exist; every row is
                // flagged as music.
                cursor.addRow(new Object[]{path, 4000, new File(path).length(), 1});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Only query is used by these tests; the other operations return null or 0 and change
            // nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
