/*
 * Exercises DBFolderUtils on the database DbTestBase opens for each test. The default folder is
 * created once and is owned by the user id "tmp" until updataFolderUserId hands every folder to a
 * logged-in user. That user's new folders then get increasing sort values and can be found,
 * recreated, renamed and deleted by id or name.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.user.prefs.UserPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;

@RunWith(RobolectricTestRunner.class)
public class DBFolderUtilsTest extends DbTestBase {

    @Test
    public void defaultFolderIsCreatedOnceAndBecomesTheCurrentFolder() {
        long id = DBFolderUtils.insertDefFolder(1);

        // A second call with the same argument returns the existing id instead of adding a row, so
        // the "tmp" user still has exactly one folder.
        assertEquals(id, DBFolderUtils.insertDefFolder(1));
        assertEquals(1, DBFolderUtils.queryFolderNumByUserId("tmp"));
        Map def = DBFolderUtils.queryDefFolderId("tmp");
        assertEquals(id, def.get("defFolderId"));
        assertEquals("默认文件夹", def.get("defFolderName"));
        // Creating the default folder also stores its id and name in the preferences as the
        // current folder.
        assertEquals(id, UserPrefs.getPreference("cur_folder_id", 0L));
        assertEquals("默认文件夹", UserPrefs.getPreference("save_folder_name", ""));
        // Null, because the folder still belongs to "tmp", although DbTestBase saved "u1" as the
        // user id.
        assertNull(DBFolderUtils.queryDefFolderId("u1"));
    }

    @Test
    public void newFolderSortsAfterTheLargestSortOfTheUser() {
        long first = DBFolderUtils.insertDefFolder(0);
        DBFolderUtils.updataFolderUserId("u1");

        // The default folder holds sort 0, so "a" gets 0 + 1 = 1 and "b" then gets 1 + 1 = 2;
        // after the move all three rows belong to "u1".
        long a = DBFolderUtils.insertNewFolder("a");
        long b = DBFolderUtils.insertNewFolder("b");

        assertEquals(3, DBFolderUtils.queryFolderNumByUserId("u1"));
        assertEquals(Long.valueOf(b), DBFolderUtils.queryFolderIdByFolderName("b"));
        for (FolderBean folder : DBFolderUtils.queryFolderByUserId()) {
            if (folder.getFolderId() == a) assertEquals(1, folder.getSort());
            if (folder.getFolderId() == b) assertEquals(2, folder.getSort());
            // The default folder inserted with argument 0 carries folder type 2.
            if (folder.getFolderId() == first) assertEquals(2, folder.getFolderType());
        }
    }

    @Test
    public void missingFolderIsRecreatedAndRenameOrDeleteActOnItsId() {
        DBFolderUtils.insertDefFolder(0);
        DBFolderUtils.updataFolderUserId("u1");
        long a = DBFolderUtils.insertNewFolder("a");

        // An existing id comes back unchanged; for id 999, which no row has, a folder named "gone"
        // is created and its new id returned.
        assertEquals(a, DBFolderUtils.queryFolderIsExistOrCreate(a, "a"));
        long again = DBFolderUtils.queryFolderIsExistOrCreate(999, "gone");
        assertEquals(Long.valueOf(again), DBFolderUtils.queryFolderIdByFolderName("gone"));

        DBFolderUtils.updataFolderNameByFolderId("renamed", a);
        assertEquals(Long.valueOf(a), DBFolderUtils.queryFolderIdByFolderName("renamed"));
        DBFolderUtils.deleteFolderByFolderId(a);
        assertNull(DBFolderUtils.queryFolderIdByFolderName("renamed"));
        // What is left is the default folder and "gone".
        assertEquals(2, DBFolderUtils.queryFolderNumByUserId("u1"));
    }
}
