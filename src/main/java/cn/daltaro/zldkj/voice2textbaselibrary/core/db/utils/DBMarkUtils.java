/*
 * Manages the mark table. Each MarkBean belongs to a recording through its recordId and to a user
 * through its userId. Marks can be inserted, renamed, listed or deleted per record, and deleted
 * singly by mark id. Marks stored under a temporary record id are moved to the real record with
 * updataMarkRecordIdByTmpRecordId. Marks owned by the user id "tmp" are moved to a real user by
 * updataTmpMark or tmp2UserId, which select and update the same rows.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.MarkBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.MarkBeanDao;

import java.util.List;

import app.util.ListUtils;

public class DBMarkUtils {
    public static String TAG = "打印--DB";

    /**
     * 通过markId删除标记
     */
    public static void delMarkById(Long markId) {
        MarkBeanDao markBeanDao = GreenDaoManager.getInstance().getNewSession().getMarkBeanDao();

        // The query only checks that the mark exists. The delete then goes through deleteByKey,
        // which removes by primary key using the same markId value.
        MarkBean markBean = markBeanDao.queryBuilder().where(MarkBeanDao.Properties.MarkId.eq(markId)).build().unique();
        if (markBean != null) {
            markBeanDao.deleteByKey(markId);
        }

    }

    /**
     * 通过recordId删除标记
     */
    public static void delMarkByRecordId(Long recordId) {
        MarkBeanDao markBeanDao = GreenDaoManager.getInstance().getNewSession().getMarkBeanDao();

        // Deletes each matching mark one row at a time. With no match, the table is left
        // unchanged.
        List<MarkBean> markBeans = markBeanDao.queryBuilder().where(MarkBeanDao.Properties.RecordId.eq(recordId)).build().list();
        if (markBeans != null && markBeans.size() > 0) {
            for (int i = 0; i < markBeans.size(); i++) {
                markBeanDao.delete(markBeans.get(i));
            }
        }
    }


    /**
     * 通过tmp_recordId删除标记
     */
    public static void delMarkByTmpRecordId(long tmp_recordId) {
        MarkBeanDao markBeanDao = GreenDaoManager.getInstance().getNewSession().getMarkBeanDao();
        // Filters on the RecordId column, the same one delMarkByRecordId uses. Passing a temporary
        // record id therefore removes marks not yet moved to their real record.
        List<MarkBean> markBeans = markBeanDao.queryBuilder().where(MarkBeanDao.Properties.RecordId.eq(tmp_recordId)).build().list();;
        if (markBeans != null && markBeans.size() > 0) {
            for (int i = 0; i < markBeans.size(); i++) {
                markBeanDao.delete(markBeans.get(i));
            }
        }
    }


    /**
     * 通过recordId查询markBean
     */
    public static List<MarkBean> queryByRecordId(Long recordId) {
        MarkBeanDao markBeanDao = GreenDaoManager.getInstance().getNewSession().getMarkBeanDao();
        // Returns the built list as it is, with no null or empty check.
        return markBeanDao.queryBuilder().where(MarkBeanDao.Properties.RecordId.eq(recordId)).build().list();
    }


    /**
     * 插入一条标记
     */
    public static void insert(MarkBean markBean) {
        MarkBeanDao markBeanDao = GreenDaoManager.getInstance().getNewSession().getMarkBeanDao();
        markBeanDao.insert(markBean);
    }

    /**
     * 通过markId更新标记
     */
    public static void updataMarkNameByMarkId(Long markId, String newMarkName) {
        MarkBeanDao markBeanDao = GreenDaoManager.getInstance().getNewSession().getMarkBeanDao();
        // unique() gives null when no mark has this id, and then no rename happens.
        MarkBean markBean = markBeanDao.queryBuilder().where(MarkBeanDao.Properties.MarkId.eq(markId)).build().unique();
        if (markBean != null) {
            markBean.setMarkName(newMarkName);
            markBeanDao.update(markBean);
        }
    }


    /**
     * 更新录音标记的recordId
     */
    public static void updataMarkRecordIdByTmpRecordId(long tmpRecordId, long recordId) {
        MarkBeanDao markBeanDao = GreenDaoManager.getInstance().getNewSession().getMarkBeanDao();
        // Each mark under tmpRecordId is rewritten to recordId. For example, marks on record 5
        // moved with (5, 12) then show up in queryByRecordId(12).
        List<MarkBean> markBeans = markBeanDao.queryBuilder().where(MarkBeanDao.Properties.RecordId.eq(tmpRecordId)).build().list();
        if (markBeans != null && markBeans.size() > 0) {
            for (int i = 0; i < markBeans.size(); i++) {
                MarkBean markBean = markBeans.get(i);
                markBean.setRecordId(recordId);
                markBeanDao.update(markBean);
            }
        }
    }

    /**
     * 更新临时标记的userId
     *
     * @param userId
     */
    public static void updataTmpMark(String userId) {
        MarkBeanDao markBeanDao = GreenDaoManager.getInstance().getNewSession().getMarkBeanDao();
        // Selects only marks whose user id is "tmp", so marks that already belong to a real user
        // are not touched.
        List<MarkBean> markBeans = markBeanDao.queryBuilder().where(MarkBeanDao.Properties.UserId.eq("tmp")).build().list();
        if (markBeans != null && markBeans.size() > 0) {
            for (int i = 0; i < markBeans.size(); i++) {
                markBeans.get(i).setUserId(userId);
                markBeanDao.update(markBeans.get(i));
            }
        }
    }

    /**
     * 更新标记的UserId
     */
    public static void tmp2UserId(String userId) {
        MarkBeanDao markBeanDao = GreenDaoManager.getInstance().getNewSession().getMarkBeanDao();
        // Makes the same selection and per-row update as updataTmpMark, replacing "tmp" with the
        // given userId.
        List<MarkBean> markBeanList = markBeanDao.queryBuilder().where(MarkBeanDao.Properties.UserId.eq("tmp")).build().list();
        if (markBeanList != null && markBeanList.size() > 0) {
            if (ListUtils.isEmpty(markBeanList)) {
                return;
            }
            for (int i = 0; i < markBeanList.size(); i++) {
                MarkBean markBean = markBeanList.get(i);
                markBean.setUserId(userId);
                markBeanDao.update(markBean);
            }
        }
    }

}
