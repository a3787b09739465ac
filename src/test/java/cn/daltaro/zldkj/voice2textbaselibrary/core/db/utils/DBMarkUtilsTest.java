/*
 * Exercises DBMarkUtils. Marks saved under a temporary record id move to the record's saved id,
 * and marks can be renamed or deleted singly or per record. Marks held by the user id "tmp" are
 * handed to a logged-in user, while all other rows are left alone.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.MarkBean;

@RunWith(RobolectricTestRunner.class)
public class DBMarkUtilsTest extends DbTestBase {

    /**
     * A null mark id lets the database assign one; only the record, user and name vary between
     * tests.
     */
    private static MarkBean mark(long recordId, String userId, String name) {
        return new MarkBean(null, recordId, userId, name, 1500L, 1L);
    }

    @Test
    public void marksOfATemporaryRecordMoveToTheSavedRecord() {
        DBMarkUtils.insert(mark(-7, "tmp", "a"));
        DBMarkUtils.insert(mark(-7, "tmp", "b"));
        DBMarkUtils.insert(mark(3, "u1", "c"));

        // Only the two rows of record -7 change; record 3 keeps its single mark.
        DBMarkUtils.updataMarkRecordIdByTmpRecordId(-7, 42);

        assertTrue(DBMarkUtils.queryByRecordId(-7L).isEmpty());
        assertEquals(2, DBMarkUtils.queryByRecordId(42L).size());
        assertEquals(1, DBMarkUtils.queryByRecordId(3L).size());
    }

    @Test
    public void renameAndDeleteByMarkIdOrRecordId() {
        DBMarkUtils.insert(mark(5, "u1", "a"));
        DBMarkUtils.insert(mark(5, "u1", "b"));
        DBMarkUtils.insert(mark(6, "u1", "c"));
        // Later lookups of record 5 are assumed to return rows in this same order, so get(0) is
        // still the renamed mark.
        List<MarkBean> marks = DBMarkUtils.queryByRecordId(5L);

        DBMarkUtils.updataMarkNameByMarkId(marks.get(0).getMarkId(), "renamed");
        assertEquals("renamed", DBMarkUtils.queryByRecordId(5L).get(0).getMarkName());

        DBMarkUtils.delMarkById(marks.get(1).getMarkId());
        assertEquals(1, DBMarkUtils.queryByRecordId(5L).size());

        DBMarkUtils.delMarkByRecordId(6L);
        assertTrue(DBMarkUtils.queryByRecordId(6L).isEmpty());
        assertEquals(1, DBMarkUtils.queryByRecordId(5L).size());
    }

    @Test
    public void temporaryMarksAreGivenTheLoggedInUser() {
        DBMarkUtils.insert(mark(1, "tmp", "a"));
        DBMarkUtils.insert(mark(2, "tmp", "b"));

        // Both "tmp" marks, records 1 and 2, become "u9".
        DBMarkUtils.updataTmpMark("u9");
        assertEquals("u9", DBMarkUtils.queryByRecordId(1L).get(0).getUserId());

        DBMarkUtils.insert(mark(3, "tmp", "c"));
        // Only the new "tmp" mark of record 3 changes; record 2 already belongs to "u9" and stays
        // so.
        DBMarkUtils.tmp2UserId("u8");
        assertEquals("u8", DBMarkUtils.queryByRecordId(3L).get(0).getUserId());
        assertEquals("u9", DBMarkUtils.queryByRecordId(2L).get(0).getUserId());
    }
}
