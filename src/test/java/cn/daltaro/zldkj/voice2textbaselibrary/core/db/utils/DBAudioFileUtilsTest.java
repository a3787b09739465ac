/*
 * Checks the static queries and updates of DBAudioFileUtils against the database DbTestBase
 * prepares, where u1 is the user the per-user queries select. Rows come from DbTestBase's audio
 * helper, called with a user id, a folder id, a show flag (1 listed, 0 in the recycle list) and a
 * create time, followed by one more value. Inserts return the row id used by the record-id calls.
 * Most assertions compare create times or ids to show which rows a query picked and in what order.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.user.prefs.UserPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

@RunWith(RobolectricTestRunner.class)
public class DBAudioFileUtilsTest extends DbTestBase {

    /**
     * Collects create times in list order, so one array compare checks both which rows came back
     * and their order.
     */
    private static long[] createTimes(List<AudioFileBean> list) {
        long[] times = new long[list.size()];
        for (int i = 0; i < times.length; i++) times[i] = list.get(i).getCreateTime();
        return times;
    }

    @Test
    public void userListsHoldOnlyTheCurrentUsersShownOrHiddenRows() {
        long shown = DBAudioFileUtils.insertFile(audio("u1", 1L, 1, 10, 5));
        DBAudioFileUtils.insertFile(audio("u1", 1L, 0, 20, 5));
        DBAudioFileUtils.insertFile(audio("u2", 1L, 1, 30, 5));
        // Four rows: u1 shown, u1 hidden, u2 shown and -1 hidden; only the two u1 rows belong to
        // the current user.
        DBAudioFileUtils.insertFile(audio("-1", 1L, 0, 40, 5));

        // Only the shown u1 row, created at 10, is listed.
        assertEquals(1, DBAudioFileUtils.queryByUserId().size());
        assertEquals(shown, (long) DBAudioFileUtils.queryByUserId().get(0).getAudioId());
        assertEquals(1, DBAudioFileUtils.queryShowStatus0ByUserId().size());
        assertEquals(1, DBAudioFileUtils.queryDefaultAudioFile().size());
        assertEquals(2, DBAudioFileUtils.queryNumFileByFolderId(1L));
        // queryAllAudioFile returns both u1 rows whatever their show flag, newest first: 20 then
        // 10.
        assertTrue(Arrays.equals(new long[]{20, 10}, createTimes(DBAudioFileUtils.queryAllAudioFile())));

        DBAudioFileUtils.clearList();
        assertTrue(DBAudioFileUtils.queryAllAudioFile().isEmpty());
    }

    @Test
    public void folderListFollowsTheSavedSortType() {
        DBAudioFileUtils.insertFile(audio("u1", 2L, 1, 10, 300));
        DBAudioFileUtils.insertFile(audio("u1", 2L, 1, 30, 100));
        DBAudioFileUtils.insertFile(audio("u1", 2L, 1, 20, 200));

        // With no saved sort_type the rows come back 30, 20, 10; sort_type 1 reverses that, and 4
        // gives the same order as the default.
        assertTrue(Arrays.equals(new long[]{30, 20, 10}, createTimes(DBAudioFileUtils.queryByFolderId(2L))));
        UserPrefs.savePreference("sort_type", 1);
        assertTrue(Arrays.equals(new long[]{10, 20, 30}, createTimes(DBAudioFileUtils.queryByFolderId(2L))));
        UserPrefs.savePreference("sort_type", 4);
        assertTrue(Arrays.equals(new long[]{30, 20, 10}, createTimes(DBAudioFileUtils.queryByFolderId(2L))));
    }

    @Test
    public void deletedRowsGoToTheRecycleListAndCanBeRestored() {
        long folder = DBFolderUtils.insertDefFolder(0);
        // A default folder owned by u1 exists, so the restored row has a folder to point at.
        DBFolderUtils.updataFolderUserId("u1");
        long id = DBAudioFileUtils.insertFile(audio("u1", folder, 1, 10, 5));

        // Hides the row: it leaves the user list and joins the recycle list.
        DBAudioFileUtils.updataShowStatusByecordId(id);
        assertTrue(DBAudioFileUtils.queryByUserId().isEmpty());
        assertEquals(1, DBAudioFileUtils.queryShowStatus0ByUserId().size());

        Map<Long, Boolean> checked = new HashMap<>();
        checked.put(id, true);
        // Only ids mapped to true are restored.
        DBAudioFileUtils.recoverShowStatus0ByUserId(checked);
        assertEquals(1, DBAudioFileUtils.queryByUserId().size());
        // Restoring keeps the row's folder.
        assertEquals(Long.valueOf(folder), DBAudioFileUtils.queryAudioFileByRecordId(id).getFolderId());
    }

    @Test
    public void clearingTheRecycleListDeletesRowsAndTheirAudioFiles() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File mp3 = new File(dir, "a.mp3");
        File txt = new File(dir, "b.txt");
        // Each file holds one byte so its existence can be checked afterwards.
        for (File f : new File[]{mp3, txt}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(1);
            }
        }
        AudioFileBean a = audio("u1", 1L, 0, 10, 1);
        a.setFileLocalPath(mp3.getPath());
        AudioFileBean b = audio("u1", 1L, 0, 20, 1);
        b.setFileLocalPath(txt.getPath());
        long idA = DBAudioFileUtils.insertFile(a);
        long idB = DBAudioFileUtils.insertFile(b);
        long keep = DBAudioFileUtils.insertFile(audio("u1", 1L, 0, 30, 1));

        Map<Long, Boolean> checked = new HashMap<>();
        checked.put(idA, true);
        checked.put(idB, true);
        // false leaves this row in the recycle list.
        checked.put(keep, false);
        DBAudioFileUtils.clearShowStatus0ByUserId(checked);

        assertNull(DBAudioFileUtils.queryAudioFileByRecordId(idA));
        assertNull(DBAudioFileUtils.queryAudioFileByRecordId(idB));
        assertFalse(mp3.exists());
        // Both rows are gone, but only the .mp3 file was deleted; the .txt file stays.
        assertTrue(txt.exists());
        assertEquals(1, DBAudioFileUtils.queryShowStatus0ByUserId().size());

        // Without a map every remaining hidden row is cleared, keep included.
        DBAudioFileUtils.clearShowStatus0ByUserId();
        assertTrue(DBAudioFileUtils.queryShowStatus0ByUserId().isEmpty());
    }

    @Test
    public void movingOrRenamingFlagsOnlyUploadedRowsForUpdate() {
        long local = DBAudioFileUtils.insertFile(audio("u1", 1L, 1, 10, 1));
        long uploaded = DBAudioFileUtils.insertFile(audio("u1", 1L, 1, 20, 1));
        // Gives the second row server id s1, which makes it an uploaded row with uploadCloudStatus
        // 1.
        DBAudioFileUtils.updataUploadSussess(uploaded, "s1", "http://x/s1");

        DBAudioFileUtils.updataFolderByRecordId(local, 5L, "f5");
        // Moving the never-uploaded row changes its folder but flags nothing; renaming the
        // uploaded row flags it.
        DBAudioFileUtils.updataTitle(uploaded, "new");

        List<AudioFileBean> flagged = DBAudioFileUtils.queryUpdataStatus1ByUserId();
        assertEquals(1, flagged.size());
        assertEquals("new", flagged.get(0).getTitle());
        assertEquals(Long.valueOf(5), DBAudioFileUtils.queryAudioFileByRecordId(local).getFolderId());
        assertEquals(1, DBAudioFileUtils.queryAudioFileByServerFileId("s1").getUploadCloudStatus());

        // Clears the update flag on every row passed in.
        DBAudioFileUtils.batchUpdataOfUpdataStatus0(flagged);
        assertTrue(DBAudioFileUtils.queryUpdataStatus1ByUserId().isEmpty());

        // Resets the upload: the row still exists with uploadCloudStatus 0 but is no longer found
        // by s1.
        DBAudioFileUtils.updataUpStatus0ByServerFileId("s1");
        assertNull(DBAudioFileUtils.queryAudioFileByServerFileId("s1"));
        assertEquals(0, DBAudioFileUtils.queryAudioFileByRecordId(uploaded).getUploadCloudStatus());
    }

    @Test
    public void switchTextCountStartsAtOneAndStatusFourIsFinal() {
        AudioFileBean bean = audio("u1", 1L, 1, 10, 1);
        bean.setServerFileId("s1");
        // Starts below zero to show that the first conversion sets the count to 1 rather than
        // adding to it.
        bean.setSwitchTextNum(-2);
        long id = DBAudioFileUtils.insertFile(bean);

        DBAudioFileUtils.updataSwitchStatusByRecordId("s1", 1, "o1", true);
        assertEquals(1, DBAudioFileUtils.queryAudioFileByRecordId(id).getSwitchTextNum());
        // Status 4 counts as another conversion: 1 becomes 2.
        DBAudioFileUtils.updataSwitchStatusByRecordId("s1", 4, "o2", true);
        assertEquals(2, DBAudioFileUtils.queryAudioFileByRecordId(id).getSwitchTextNum());
        // Once status is 4 this update is ignored: status, order id and count stay 4, o2 and 2.
        DBAudioFileUtils.updataSwitchStatusByRecordId("s1", 2, "o3", true);

        AudioFileBean after = DBAudioFileUtils.queryAudioFileByRecordId(id);
        assertEquals(4, after.getSwitchTextStatus());
        assertEquals("o2", after.getSwitchTextOrderId());
        assertEquals(2, after.getSwitchTextNum());
    }

    @Test
    public void downloadedCloudFileIsStoredOnceInAFolderOfItsName() {
        DBFolderUtils.insertDefFolder(0);
        DBFolderUtils.updataFolderUserId("u1");
        VoiceCloudBean cloud = new VoiceCloudBean();
        cloud.setId("c1");
        cloud.setVoice_folder_name("cloud");
        cloud.setVoice_file_name("talk");
        cloud.setIs_voicetext(2);
        cloud.setVoice_text_order_id("o9");

        // The file name is the last path segment, talk.mp3. is_voicetext 2 is stored as switch
        // status 4, and the row goes into a folder named after voice_folder_name.
        DBAudioFileUtils.downFile(cloud, "/sdcard/x/talk.mp3");
        AudioFileBean row = DBAudioFileUtils.queryAudioFileByServerFileId("c1");
        assertEquals("talk.mp3", row.getFileName());
        assertEquals(4, row.getSwitchTextStatus());
        assertEquals(DBFolderUtils.queryFolderIdByFolderName("cloud"), row.getFolderId());

        DBAudioFileUtils.updataShowStatusByecordId(row.getAudioId());
        // Hidden, then downloaded again: no second row is added and the existing one is listed
        // again, so queryByUserId finds it.
        DBAudioFileUtils.downFile(cloud, "/sdcard/x/talk.mp3");
        assertEquals(1, DBAudioFileUtils.queryAllAudioFile().size());
        assertEquals(1, DBAudioFileUtils.queryByUserId().size());
    }

    @Test
    public void filesMadeBeforeLoginAreGivenTheUserAndFolder() {
        // Created under the user id tmp, as files are before a login.
        long id = DBAudioFileUtils.insertFile(audio("tmp", 1L, 1, 10, 1));
        // Assigns every such row to u1 and folder 9.
        DBAudioFileUtils.defFile2UserFile("u1", 9L, "f9");

        AudioFileBean row = DBAudioFileUtils.queryAudioFileByRecordId(id);
        assertEquals("u1", row.getUserId());
        assertEquals(Long.valueOf(9), row.getFolderId());

        DBAudioFileUtils.deleteByAudioId(id);
        assertNull(DBAudioFileUtils.queryAudioFileByRecordId(id));
    }
}
