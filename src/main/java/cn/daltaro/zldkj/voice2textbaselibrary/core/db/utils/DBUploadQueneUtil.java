/*
 * Manages the persisted upload queue in greenDAO, plus one check against the download table. Rows
 * are found by QueueId or RecordId and carry an integer status. updataProgress marks a row 1 while
 * storing its progress. Statuses 2 and 3 count as end states, and 3 is what unComplete2Fail
 * assigns to every row not yet in an end state. Each method opens a new session from the
 * GreenDaoManager singleton, and the per-user queries take the current user id from
 * BasePresenter.getUserId().
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.DownloadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.UploadQueneBeanDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import app.util.ListUtils;
import app.voice.text.core.util.settings.BasePresenter;

public class DBUploadQueneUtil {

    /**
     * Reads the download table, not the upload one. Returns true at the first row whose status is
     * 0 or 1, a row still waiting or running; finished and failed rows are skipped.
     */
    public static boolean checkUpLoadind(){
        List<DownloadQueneBean> downloadQueneBeans = GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao().queryBuilder()
                .list();
        if (ListUtils.isEmpty(downloadQueneBeans)) {
            return false;
        }
        for (int i = 0; i < downloadQueneBeans.size(); i++) {
            DownloadQueneBean downloadQueneBean = downloadQueneBeans.get(i);
            if (downloadQueneBean.getStatus() != 0) {
                if (downloadQueneBean.getStatus() != 1) {
                    continue;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets status 1 along with both progress values and writes the row back. When no row has this
     * QueueId, unique() returns null and the first setter throws NullPointerException.
     */
    public static void updataProgress(long id, long curProgress, long totalProgress) {
        AbstractDao dao = GreenDaoManager.getInstance().getNewSession().getUploadQueneBeanDao();
        UploadQueneBean queueBean = (UploadQueneBean) dao.queryBuilder().where(UploadQueneBeanDao.Properties.QueueId.eq(id)).unique();
        queueBean.setStatus(1);
        queueBean.setCurProgress(curProgress);
        queueBean.setTotalProgress(totalProgress);
        dao.update(queueBean);
    }

    /**
     * Overwrites the status of the row with this QueueId. Like updataProgress, it throws
     * NullPointerException when no such row exists.
     */
    public static void updataStatus(long id, int status) {
        AbstractDao dao = GreenDaoManager.getInstance().getNewSession().getUploadQueneBeanDao();
        UploadQueneBean queueBean = (UploadQueneBean) dao.queryBuilder().where(UploadQueneBeanDao.Properties.QueueId.eq(id)).unique();
        queueBean.setStatus(status);
        dao.update(queueBean);
    }

    /**
     * Only rows whose UserId equals the current user id are returned.
     */
    public static List<UploadQueneBean> queryAllByUserId() {
        List<UploadQueneBean> list = GreenDaoManager.getInstance().getNewSession().getUploadQueneBeanDao().queryBuilder().where(UploadQueneBeanDao.Properties.UserId.eq(BasePresenter.getUserId())).list();
        return list;
    }

    /**
     * Deleting a QueueId that is absent does nothing.
     */
    public static void delById(long id) {
        AbstractDao dao = GreenDaoManager.getInstance().getNewSession().getUploadQueneBeanDao();
        UploadQueneBean delBean = (UploadQueneBean) dao.queryBuilder().where(UploadQueneBeanDao.Properties.QueueId.eq(id)).unique();
        if (delBean != null) {
            dao.delete(delBean);
        }
    }

    /**
     * Applies to every user's rows, since no user filter is used. Rows with statuses 0, 1 and 2
     * end as 3, 3 and 2, and each changed row is updated on its own.
     */
    public static void unComplete2Fail() {
        AbstractDao dao = GreenDaoManager.getInstance().getNewSession().getUploadQueneBeanDao();
        List<UploadQueneBean> uploadQueneBeans = dao.queryBuilder().list();
        if (ListUtils.isEmpty(uploadQueneBeans)) {
            return;
        }
        for (int i = 0; i < uploadQueneBeans.size(); i++) {
            UploadQueneBean queneBean = uploadQueneBeans.get(i);
            if (queneBean.getStatus() != 2 && queneBean.getStatus() != 3) {
                queneBean.setStatus(3);
                dao.update(queneBean);
            }
        }
    }

    /**
     * True when the current user already has a row for this record whose status is neither 2 nor
     * 3. Rows in those end states do not block a new submission, and no rows at all gives false.
     */
    public static boolean checkRepetitionSubmit(long recordId) {
        List<UploadQueneBean> list = GreenDaoManager.getInstance().getNewSession().getUploadQueneBeanDao().queryBuilder().where(UploadQueneBeanDao.Properties.RecordId.eq(recordId), UploadQueneBeanDao.Properties.UserId.eq(BasePresenter.getUserId())).list();
        if (ListUtils.isEmpty(list)) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            UploadQueneBean bean = list.get(i);
            if (bean.getStatus() != 2 && bean.getStatus() != 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the row id that greenDAO assigns to the inserted bean.
     */
    public static long insert(UploadQueneBean queueBean) {
        return GreenDaoManager.getInstance().getNewSession().getUploadQueneBeanDao().insert(queueBean);
    }
}
