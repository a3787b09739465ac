/*
 * Exercises the upload and download queue tables through DBUploadQueneUtil and
 * DBDownLoadQueneUtil. Rows are added with a status, and a progress update puts an upload row at
 * status 1. Status 2 marks a row finished, and unComplete2Fail turns every status 1 row into
 * status 3 for all users. The per-user queries return only rows of the logged-in user "u1", which
 * the "other" rows in each test confirm.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.DownloadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;

/** Upload and download queues (DBUploadQueneUtil, DBDownLoadQueneUtil). */
@RunWith(RobolectricTestRunner.class)
public class DBQueueUtilsTest extends DbTestBase {

    /**
     * Status is the eighth argument, 0 here, with the user id last; the download helper takes the
     * status as a parameter in the same place.
     */
    private static UploadQueneBean upload(long recordId, String userId) {
        return new UploadQueneBean(null, recordId, "t", 0, 1, 10L, 1L, 0, userId);
    }

    private static DownloadQueneBean download(String voiceId, String userId, int status) {
        return new DownloadQueneBean(null, voiceId, "t", 0, 1, 10L, 1L, status, userId);
    }

    @Test
    public void uploadQueueBlocksARepeatSubmitUntilTheRowFinishes() {
        long id = DBUploadQueneUtil.insert(upload(7, "u1"));
        DBUploadQueneUtil.insert(upload(8, "other"));

        // A progress of 40 of 100 both records 40 and moves the row from status 0 to status 1.
        DBUploadQueneUtil.updataProgress(id, 40, 100);
        UploadQueneBean row = DBUploadQueneUtil.queryAllByUserId().get(0);
        assertEquals(1, row.getStatus());
        assertEquals(40, row.getCurProgress());
        assertEquals(1, DBUploadQueneUtil.queryAllByUserId().size());
        // True for record 7 while its row runs; false for record 8, whose row belongs to another
        // user and has not started.
        assertTrue(DBUploadQueneUtil.checkRepetitionSubmit(7));
        assertFalse(DBUploadQueneUtil.checkRepetitionSubmit(8));

        DBUploadQueneUtil.updataStatus(id, 2);
        // Once the row is at status 2, the same record may be submitted again.
        assertFalse(DBUploadQueneUtil.checkRepetitionSubmit(7));

        DBUploadQueneUtil.delById(id);
        assertTrue(DBUploadQueneUtil.queryAllByUserId().isEmpty());
    }

    @Test
    public void unfinishedQueueRowsOfAllUsersBecomeFailed() {
        long running = DBUploadQueneUtil.insert(upload(1, "u1"));
        long done = DBUploadQueneUtil.insert(upload(2, "u1"));
        DBUploadQueneUtil.updataProgress(running, 1, 2);
        DBUploadQueneUtil.updataStatus(done, 2);
        DBDownLoadQueneUtil.insert(download("a", "other", 1));
        DBDownLoadQueneUtil.insert(download("b", "other", 2));

        DBUploadQueneUtil.unComplete2Fail();
        DBDownLoadQueneUtil.unComplete2Fail();

        for (UploadQueneBean bean : DBUploadQueneUtil.queryAllByUserId()) {
            // The running row (status 1) ends at 3, and the finished one keeps 2.
            assertEquals(bean.getQueueId() == running ? 3 : 2, bean.getStatus());
        }
        // queryAll is not limited to the user, so the two "other" rows come back, read in
        // insertion order: the running one failed and the finished one is unchanged.
        List<DownloadQueneBean> downloads = DBDownLoadQueneUtil.queryAll();
        assertEquals(3, downloads.get(0).getStatus());
        assertEquals(2, downloads.get(1).getStatus());
    }

    @Test
    public void downloadQueueReportsRowsNotYetDownloading() {
        // False on an empty table. It becomes true after two rows at status 1 are added, and stays
        // true after "v1" is set to 0 while "v2" is still at 1.
        assertFalse(DBDownLoadQueneUtil.checkDownLoadind());
        long id = DBDownLoadQueneUtil.insert(download("v1", "u1", 1));
        DBDownLoadQueneUtil.insert(download("v2", "other", 1));
        assertTrue(DBDownLoadQueneUtil.checkDownLoadind());
        // True for "v1" of user "u1"; false for "v2", which is at the same status but belongs to
        // "other".
        assertTrue(DBDownLoadQueneUtil.checkRepetitionSubmit("v1"));
        assertFalse(DBDownLoadQueneUtil.checkRepetitionSubmit("v2"));
        assertEquals(1, DBDownLoadQueneUtil.queryAllByUserId().size());

        DBDownLoadQueneUtil.updataProgress(id, 5, 10);
        assertEquals(5, DBDownLoadQueneUtil.queryAllByUserId().get(0).getCurProgress());
        DBDownLoadQueneUtil.updataStatus(id, 0);
        assertTrue(DBDownLoadQueneUtil.checkDownLoadind());

        DBDownLoadQueneUtil.delById(id);
        assertTrue(DBDownLoadQueneUtil.queryAllByUserId().isEmpty());
    }
}
