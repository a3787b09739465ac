/*
 * Manages the folder table for each user. Folders are created either as the default folder (type
 * 2, owned by the user id "tmp") or as manual folders (type 1) owned by the current user from
 * BasePresenter.getUserId(). They can then be renamed, counted, looked up or deleted. A new manual
 * folder takes a sort value one above the highest existing one. updataFolderUserId later moves
 * every "tmp" folder to a real user id, which is what lets queryDefFolderId find the default
 * folder under that user.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.FolderBeanDao;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.calnotec.speechtotext.R;
import app.util.ListUtils;
import app.voice.text.core.util.settings.BasePresenter;
import app.user.prefs.UserPrefs;

public class DBFolderUtils {
    public static String TAG = "打印--DB";

    /**
     * 通过folderId删除
     *
     * @param folderId 文件夹ID
     */
    public static void deleteFolderByFolderId(long folderId) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        // unique() gives null when no folder has this id, and then nothing is deleted.
        FolderBean folderBean = folderBeanDao.queryBuilder().where(FolderBeanDao.Properties.FolderId.eq(folderId)).unique();
        if (folderBean != null) {
            folderBeanDao.delete(folderBean);
        }
    }

    /**
     * 插入默认目录(已存在则返回其id)
     */
    public static long insertDefFolder(int type) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();

        // Looks for any folder owned by "tmp", not only type 2. If one exists, its id is returned
        // below and no folder is created.
        List<FolderBean> folderBeanList = folderBeanDao.queryBuilder().where(FolderBeanDao.Properties.UserId.eq("tmp")).build().list();
        if (ListUtils.isEmpty(folderBeanList)) {
            FolderBean folderBean = new FolderBean();
            // The name comes from the default_folder string resource through the app context.
            folderBean.setFolderName(app.audio.base.ui.BasePresenter.getContext().getResources().getString(R.string.default_folder));
            folderBean.setSort(0);
            folderBean.setCreateTime(System.currentTimeMillis());
            folderBean.setModifiedTime(System.currentTimeMillis());
            folderBean.setUserId("tmp");
            folderBean.setFolderFileNum(0);
            folderBean.setFolderType(2);
            // insert returns the new row id, which is used below as the folder id.
            long defFolderId = folderBeanDao.insert(folderBean);

            //更换sp
            if (type == 1) {
                UserPrefs.savePreference("cur_folder_id", defFolderId);
                UserPrefs.savePreference("cur_folder_name", app.audio.base.ui.BasePresenter.getContext().getResources().getString(R.string.default_folder));
                UserPrefs.savePreference("save_folder_id", defFolderId);
                UserPrefs.savePreference("save_folder_name", app.audio.base.ui.BasePresenter.getContext().getResources().getString(R.string.default_folder));
            }
            return defFolderId;
        }
        return folderBeanList.get(0).getFolderId();
    }

    /**
     * 插入新目录
     */
    public static long insertNewFolder(String folderName) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();

        //通过sort排序
        List<FolderBean> folderBeanList = folderBeanDao.queryBuilder().where(FolderBeanDao.Properties.UserId.eq(BasePresenter.getUserId())).build().list();
        // Sorts in descending order of sort, so index 0 holds the highest value. For example,
        // sorts 0, 3, 1 become 3, 1, 0.
        Collections.sort(folderBeanList, (lhs, rhs) -> {
            if (lhs.getSort() > rhs.getSort()) {
                return -1;
            } else if (lhs.getSort() == rhs.getSort()) {
                return 0;
            } else {
                return 1;
            }
        });
        // With no folders the size is 0 and the new folder gets sort 0. Otherwise it gets the
        // highest sort plus one, so a highest of 3 gives 4.
        int sort = folderBeanList.size();
        //获取上一个目录
        if (!ListUtils.isEmpty(folderBeanList)) {
            int beforeFolderSort = folderBeanList.get(0).getSort();
            sort = beforeFolderSort + 1;
        }
        FolderBean folderBean = new FolderBean();
        folderBean.setCreateTime(System.currentTimeMillis());
        folderBean.setModifiedTime(System.currentTimeMillis());
        folderBean.setFolderName(folderName);
        folderBean.setUserId(BasePresenter.getUserId());
        folderBean.setSort(sort);

        //1表示手动创建
        folderBean.setFolderType(1);
        long createFolderId = folderBeanDao.insert(folderBean);
        return createFolderId;

    }

    /**
     * 查询默认文件夹id
     *
     * @param userId
     * @return
     */
    public static Map queryDefFolderId(String userId) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        // Matches folder type 2 for the given user. While the default folder is still owned by
        // "tmp", a real user id finds nothing here.
        List<FolderBean> folderBean = folderBeanDao.queryBuilder().where(FolderBeanDao.Properties.UserId.eq(userId), FolderBeanDao.Properties.FolderType.eq(2)).build().list();
        if (!ListUtils.isEmpty(folderBean)) {
            // Built from the first match, with keys defFolderId and defFolderName. A null return
            // means the user has no type 2 folder.
            Map result = new HashMap();
            result.put("defFolderId", folderBean.get(0).getFolderId());
            result.put("defFolderName", folderBean.get(0).getFolderName());
            return result;
        }
        return null;
    }

    /**
     * 查询文件夹
     *
     * @return 文件夹
     */
    public static List<FolderBean> queryFolderByUserId() {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        List<FolderBean> folderBeans = folderBeanDao.queryBuilder().where(FolderBeanDao.Properties.UserId.eq(BasePresenter.getUserId())).build().list();
        return folderBeans;
    }

    /**
     * 通过文件夹名查询文件夹Id
     *
     * @param folderName
     * @return
     */
    public static Long queryFolderIdByFolderName(String folderName) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        // The query does not force names to be unique, so with two folders of the same name the
        // first row's id is returned. null means no match.
        List<FolderBean> folderBeans = folderBeanDao.queryBuilder().where(FolderBeanDao.Properties.UserId.eq(BasePresenter.getUserId()), FolderBeanDao.Properties.FolderName.eq(folderName)).build().list();
        if (!ListUtils.isEmpty(folderBeans)) {
            return folderBeans.get(0).getFolderId();
        }
        return null;
    }

    /**
     * 查询是否存在文件夹(不存在自动给你创建)
     * folderId: Id
     * folderName: 名称
     */
    public static long queryFolderIsExistOrCreate(long folderId, String folderName) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        // Matches id and current user together, so a folder with this id owned by another user
        // still leads to a new folder being created.
        FolderBean folderBean = folderBeanDao.queryBuilder().where(FolderBeanDao.Properties.FolderId.eq(folderId), FolderBeanDao.Properties.UserId.eq(BasePresenter.getUserId())).unique();
        if (folderBean == null) {
            // Delegates to insertNewFolder, which also handles a user with no folders yet.
            folderId = insertNewFolder(folderName);
        }
        // Returns either the passed id or the new row id from insertNewFolder, which creates the
        // folder under folderName.
        return folderId;
    }

    /**
     * 更新文件名通过folderId
     */
    public static void updataFolderNameByFolderId(String newName, long folderId) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        // Finds the folder by id alone, with no user filter.
        FolderBean folderBean = folderBeanDao.queryBuilder().where(FolderBeanDao.Properties.FolderId.eq(folderId)).unique();
        if (folderBean != null) {
            folderBean.setFolderName(newName);
            folderBeanDao.update(folderBean);
        }
    }


    /**
     * 获取目录个数通过userId
     */
    public static int queryFolderNumByUserId(String userId) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        List<FolderBean> folderBeans = folderBeanDao.queryBuilder().where(FolderBeanDao.Properties.UserId.eq(userId)).build().list();
        // A null list counts as 0 folders.
        if (folderBeans != null) {
            return folderBeans.size();
        }
        return 0;
    }

    /**
     * 更新userId
     */
    public static void updataFolderUserId(String userId) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        // Every folder still owned by "tmp" is reassigned and updated one by one. With none, the
        // method returns at once.
        List<FolderBean> folderBeanList = folderBeanDao.queryBuilder().where(FolderBeanDao.Properties.UserId.eq("tmp")).build().list();
        if (ListUtils.isEmpty(folderBeanList)) {
            return;
        }
        for (int i = 0; i < folderBeanList.size(); i++) {
            FolderBean folderBean = folderBeanList.get(i);
            folderBean.setUserId(userId);
            folderBeanDao.update(folderBean);
        }
    }
}
