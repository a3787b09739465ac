/*
 * Drives the file browser activity with Robolectric. Each test opens it with a from-type extra,
 * walks into folders by tapping rows found by name, and then checks three things: the row list,
 * the breadcrumb adapter, and what an import writes to the audio database. Before each test, setUp
 * builds a shared-storage tree through ImportFixtures: a Music/Voice folder holding one audio file
 * and one text file. tearDown undoes that tree after the test. Import work and event delivery
 * finish later, so ImportFixtures.settle runs before any assertion that depends on them.
 */
package cn.calnotec.speechtotext.mvp.ui.tool;

import static cn.calnotec.speechtotext.mvp.ui.tool.ImportFixtures.audio;
import static cn.calnotec.speechtotext.mvp.ui.tool.ImportFixtures.row;
import static cn.calnotec.speechtotext.mvp.ui.tool.ImportFixtures.shared;
import static cn.calnotec.speechtotext.mvp.ui.tool.ImportFixtures.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.base.library.common.app.EventBus;
import app.framework.base.module.filemanager.adapter.bean.FileBean;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MyAduioListActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.filemanger.bean.FileType;

@RunWith(RobolectricTestRunner.class)
public class FileManageActivityTest {

    /**
     * The audio fixture, kept so the import test can compare its length and bytes with what the
     * new database row points at.
     */
    private File song;

    @Before
    public void setUp() throws Exception {
        ImportFixtures.setUp(true);
        // Made with 1, the value the import test later expects as the row's duration.
        song = audio(shared("Music/Voice/song.wav"), 1);
        // A one-byte non-audio file in the same folder; the browsing test expects it as the second
        // row with view type 1, not as an audio row.
        Files.write(shared("Music/Voice/notes.txt").toPath(), new byte[]{1});
    }

    @After
    public void tearDown() {
        // Runs after every test, failing ones included, so the next test's ImportFixtures.setUp
        // starts from nothing left over.
        ImportFixtures.tearDown();
    }

    /** As SelecAudioListActivity's "全部文件" opens it, passing its key_from_type on. */
    private static FileManageActivity open() {
        Bundle bundle = new Bundle();
        bundle.putInt(FileManageActivity.KEY_FROM_TYPE, 5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileManageActivity.class).putExtras(bundle);
        // setup() takes the activity through create, start and resume before it is returned, so
        // callers can read fileList at once.
        return Robolectric.buildActivity(FileManageActivity.class, intent).setup().get();
    }

    /**
     * Linear search on the exact name; a missing row fails with its name instead of returning -1
     * and failing later on a bad index.
     */
    private static int indexOf(List<FileBean> rows, String name) {
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(rows.get(i).getName())) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static void enter(FileManageActivity screen, String name) {
        // Passes 0 where the import tap passes R.id.tv_btn_import, so this taps the row itself and
        // opens the folder.
        tap(screen, row(screen.recyclerView, indexOf(screen.fileList, name), 0));
    }

    @Test
    public void browsingIntoAFolderListsItsAudioAndImportingOneAddsARow() throws Exception {
        FileManageActivity screen = open();
        enter(screen, "Music");
        enter(screen, "Voice");

        // Three breadcrumb entries after two folders: the top level plus Music and Voice, since
        // the back test sees 1 at the top.
        assertEquals(3, screen.titleAdapter.getItemCount());
        assertEquals(2, screen.fileList.size());
        FileBean listed = screen.fileList.get(0);
        assertEquals("song.wav", listed.getName());
        assertEquals(FileType.music, listed.getFileType());
        // The second row is notes.txt; only its view type is checked, not its name.
        assertEquals(1, screen.fileList.get(1).getViewType());

        tap(screen, row(screen.recyclerView, 0, R.id.tv_btn_import));
        // The import button asks first; the confirm dialog's right button starts the import.
        screen.confirmDialog.rightView.performClick();
        ImportFixtures.settle();

        List<AudioFileBean> rows = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(1, rows.size());
        AudioFileBean row = rows.get(0);
        // Title is the fixed prefix plus the name without its extension: song.wav gives 导入-song.
        assertEquals("导入-song", row.getTitle());
        assertEquals(1, row.getDuration());
        assertEquals(song.length(), (long) row.getFileSize());
        // Whatever path the row stores must hold exactly the source bytes.
        assertArrayEquals(Files.readAllBytes(song.toPath()), Files.readAllBytes(new File(row.getFileLocalPath()).toPath()));
        // A finished import moves on to the audio list activity and closes this page.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyAduioListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backGoesUpOneFolderAndLeavesFromTheTop() {
        FileManageActivity screen = open();
        // Top-level row count, so coming back up can be compared with it.
        int topLevel = screen.fileList.size();
        enter(screen, "Music");
        assertEquals("Voice", screen.fileList.get(0).getName());

        // Back inside a folder goes up one level instead of leaving: same rows as the top, one
        // breadcrumb entry, and the page stays open.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ImportFixtures.settle();
        assertEquals(topLevel, screen.fileList.size());
        assertEquals(1, screen.titleAdapter.getItemCount());
        assertFalse(screen.isFinishing());

        // Back at the top level closes the page.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());

        // the editors close the page when a cut or save leads on to My audio
        FileManageActivity again = open();
        // The event carries the activity's class name; settle lets the subscription receive it
        // before the check.
        EventBus.getDefault().post(new FinishActyEvent("FileManageActivity"));
        ImportFixtures.settle();
        assertTrue(again.isFinishing());
    }
}
