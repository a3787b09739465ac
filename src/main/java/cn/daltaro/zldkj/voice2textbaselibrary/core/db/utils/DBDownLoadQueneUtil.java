/*
 * Keeps a download queue of DownloadQueneBean rows. Rows are added with insert, set to status 1 as
 * updataProgress reports progress, set to any status by updataStatus, and removed by queue id with
 * delById. checkDownLoadind counts only statuses 0 and 1 as pending, while checkRepetitionSubmit
 * and unComplete2Fail count every status except 2 and 3. There are no fields: each method gets the
 * DAO through getNewSession() on the GreenDaoManager instance and finishes its work in one pass.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.DownloadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.DownloadQueneBeanDao;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import app.util.ListUtils;
import app.voice.text.core.util.settings.BasePresenter;

public class DBDownLoadQueneUtil {

    /**
     * 是否存在资源还未下载成功
     *
     * @return true 已经存在了
     */
    public static boolean checkDownLoadind() {
        // The DAO is held as the raw AbstractDao type, so results such as unique() in other
        // methods must be cast to DownloadQueneBean.
        AbstractDao dao = GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao();
        List<DownloadQueneBean> downloadQueneBeans = dao.queryBuilder().list();
        if (ListUtils.isEmpty(downloadQueneBeans)) {
            return false;
        }
        // Status 0 hits the first branch and status 1 hits the second, so any row that is waiting
        // or downloading makes this return true; an empty table returns false.
        for (int i = 0; i < downloadQueneBeans.size(); i++) {
            DownloadQueneBean downloadQueneBean = downloadQueneBeans.get(i);
            //是否存在未完成的
            if (downloadQueneBean.getStatus() == 0) {
                return true;
            }
            //是否存在未下载的
            else if (downloadQueneBean.getStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查录音id是否重复添加
     *
     * @return true 已经存在了
     */
    public static boolean checkRepetitionSubmit(String voiceId) {
        AbstractDao dao = GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao();
        // Matches on both voiceId and the current user from BasePresenter.getUserId(), so the same
        // recording queued by another user does not count as a repeat.
        List<DownloadQueneBean> downloadQueneBeans = dao.queryBuilder().where(
                DownloadQueneBeanDao.Properties.VoiceId.eq(voiceId),
                DownloadQueneBeanDao.Properties.UserId.eq(BasePresenter.getUserId())).list();
        if (ListUtils.isEmpty(downloadQueneBeans)) {
            return false;
        }
        // Only statuses 2 and 3 are skipped. For example, rows with statuses 3 and 0 return true
        // at the second row, while rows with only 2 and 3 fall through to false.
        for (int i = 0; i < downloadQueneBeans.size(); i++) {
            DownloadQueneBean downloadQueneBean = downloadQueneBeans.get(i);
            //已完成或失败的不算
            if (downloadQueneBean.getStatus() == 2 || downloadQueneBean.getStatus() == 3) {

            } else {
                //有一个就退出
                return true;
            }
        }
        return false;
    }

    public static void delById(long queneId) {
        AbstractDao dao = GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao();
        // unique() gives null when no row has this queue id, and then nothing is deleted.
        DownloadQueneBean downloadQueneBean = (DownloadQueneBean) dao.queryBuilder().where(DownloadQueneBeanDao.Properties.QueueId.eq(queneId)).unique();
        if (downloadQueneBean != null) {
            dao.delete(downloadQueneBean);
        }
    }

    public static long insert(DownloadQueneBean downloadQueneBean) {
        AbstractDao dao = GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao();
        // Returns the row id that greenDAO's insert assigns to the new row.
        return dao.insert(downloadQueneBean);
    }

    public static List<DownloadQueneBean> queryAll() {
        AbstractDao dao = GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao();
        List<DownloadQueneBean> allDownLoadQueneDatas = dao.queryBuilder().list();
        return allDownLoadQueneDatas;
    }

    public static List<DownloadQueneBean> queryAllByUserId() {
        AbstractDao dao = GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao();
        // Limited to rows of the current user, unlike queryAll, which returns the rows of all
        // users.
        List<DownloadQueneBean> downloadQueneBeans = dao.queryBuilder().where(DownloadQueneBeanDao.Properties.UserId.eq(BasePresenter.getUserId())).list();
        return downloadQueneBeans;
    }

    /**
     * 修改未完成的资源为失败的
     */
    public static void unComplete2Fail() {
        AbstractDao dao = GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao();
        List<DownloadQueneBean> downloadQueneBeans = dao.queryBuilder().list();
        if (ListUtils.isEmpty(downloadQueneBeans)) {
            return;
        }
        // Each row outside 2 and 3, including statuses 0 and 1, is rewritten to 3 and updated one
        // row at a time. An empty table returns before the loop.
        for (int i = 0; i < downloadQueneBeans.size(); i++) {
            DownloadQueneBean downloadQueneBean = downloadQueneBeans.get(i);
            if (downloadQueneBean.getStatus() == 2 || downloadQueneBean.getStatus() == 3) {

            } else {
                downloadQueneBean.setStatus(3);
                dao.update(downloadQueneBean);
            }
        }
    }

    /**
     * 更新进度
     *
     * @param id
     * @param curProgress
     * @param totalProgress
     */
    public static void updataProgress(long id, long curProgress, long totalProgress) {
        AbstractDao dao = GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao();
        // The row is looked up by queue id, and the same bean is changed and written back with
        // update.
        DownloadQueneBean downloadQueneBean = (DownloadQueneBean) dao.queryBuilder().where(DownloadQueneBeanDao.Properties.QueueId.eq(id)).unique();
        //在下载
        downloadQueneBean.setStatus(1);
        // Status 1 is written on every report, so a report that arrives after updataStatus wrote 2
        // or 3 puts the row back to 1.
        downloadQueneBean.setCurProgress(curProgress);
        downloadQueneBean.setTotalProgress(totalProgress);
        dao.update(downloadQueneBean);
    }

    /**
     * 更新状态
     *
     * @param id
     * @param status
     */
    public static void updataStatus(long id, int status) {
        AbstractDao dao = GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao();
        DownloadQueneBean downloadQueneBean = (DownloadQueneBean) dao.queryBuilder().where(DownloadQueneBeanDao.Properties.QueueId.eq(id)).unique();
        // The status is written as given, with no range check. The caller's value is what
        // checkDownLoadind and checkRepetitionSubmit later test.
        downloadQueneBean.setStatus(status);
        dao.update(downloadQueneBean);
    }
}
