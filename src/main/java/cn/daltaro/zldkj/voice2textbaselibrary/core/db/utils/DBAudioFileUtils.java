/*
 * Static helpers that read and write audio file rows in the greenDAO AudioFileBean table, mostly
 * scoped to the user id returned by BasePresenter.getUserId(). ShowStatus works as a soft-delete
 * flag: the delete methods set it to 0, the recycle-list methods either restore rows to 1 or
 * remove them and their audio files for good. UpdataStatus marks rows that need a cloud sync, and
 * ServerFileId links a row to its cloud copy. Methods that change rows usually announce this on
 * EventBus, through UpdataAudioFileListEvent, RecycleListRefreshEvent, PostCloudEvent or
 * FolderUpdateEvent. Some also show a toast, so callers should not show their own.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.AudioFileBeanDao;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderUpdateEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.PostCloudEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.RecycleListRefreshEvent;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.util.AudioFileChecker;
import app.util.ListUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.voice.text.core.util.settings.BasePresenter;
import app.base.library.common.app.EventBus;

import com.blankj.utilcode.util.FileUtils;

public class DBAudioFileUtils {

    public static final String TAG = "打印--";


    /**
     * 0.插入音频文件
     *
     * @param audioFileBean
     */
    public static long insertFile(AudioFileBean audioFileBean) {
        // Every method begins this way: it opens a new session from GreenDaoManager and works
        // through that session's AudioFileBeanDao, so nothing is cached between calls. insert
        // returns the row id that greenDAO assigns, and downFile ignores it.
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        return audioFileBeanDao.insert(audioFileBean);
    }

    /**
     * 1.查询本地用户全部音频文件【显示状态为显示 && userID为当前用户】
     */
    public static List<AudioFileBean> queryByUserId() {

        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Both conditions are ANDed, so only the current user's visible rows (ShowStatus 1) come
        // back. The null check means callers always get a list they can iterate.
        List<AudioFileBean> audioFileBeanList = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.ShowStatus.eq(1), AudioFileBeanDao.Properties.UserId.eq(BasePresenter.getUserId()))
                .list();
        if (audioFileBeanList == null) {
            audioFileBeanList = new ArrayList<>();
        }
        return audioFileBeanList;
    }

    /**
     * 2.查询默认音频文件【用户ID = -1】
     */
    public static List<AudioFileBean> queryDefaultAudioFile() {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // The user id is matched against the string "-1". There is no ShowStatus filter, so hidden
        // rows are returned too.
        List<AudioFileBean> audioFileBeanList = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.UserId.eq("-1"))
                .list();
        // Sorts newest first by createTime. For example, times 100, 300, 200 become 300, 200, 100.
        // Collections.sort is stable, so rows with equal times keep the order the query returned
        // them in.
        Collections.sort(audioFileBeanList, (o1, o2) -> {
            if (o1.getCreateTime() > o2.getCreateTime()) {
                return -1;
            } else if (o1.getCreateTime() == o2.getCreateTime()) {
                return 0;
            } else {
                return 1;
            }
        });
        return audioFileBeanList;
    }


    /**
     * 3.根据【当前用户ID】查询需要更新的文件
     */
    public static List<AudioFileBean> queryUpdataStatus1ByUserId() {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Selects rows that updataFolderByRecordId or updataTitle(Long, String) flagged with
        // UpdataStatus 1 because they already have a server id. updataStatusByRecodId and
        // batchUpdataOfUpdataStatus0 clear the flag again.
        List<AudioFileBean> audioFileBeanList = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.UpdataStatus.eq(1), AudioFileBeanDao.Properties.UserId.eq(BasePresenter.getUserId()))
                .list();
        if (audioFileBeanList == null) audioFileBeanList = new ArrayList<>();
        return audioFileBeanList;
    }

    /**
     * 4.根据文件夹ID查询该文件夹下的音频文件数量
     */

    public static int queryNumFileByFolderId(Long folderId) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Loads every visible row in the folder only to count them, so hidden rows in the recycle
        // list are not counted. For example, 3 visible rows and 2 hidden rows give 3.
        List<AudioFileBean> audioFileBeanList = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.FolderId.eq(folderId), AudioFileBeanDao.Properties.ShowStatus.eq(1))
                .list();
        if (audioFileBeanList != null) {
            return audioFileBeanList.size();
        } else {
            return 0;
        }
    }

    /**
     * 5.根据文件夹ID查询和排序该文件夹下的文件
     */
    public static List<AudioFileBean> queryByFolderId(Long folderId) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        List<AudioFileBean> audioFileBeanList = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.FolderId.eq(folderId), AudioFileBeanDao.Properties.ShowStatus.eq(1))
                .list();
        // 1.排序
        if (BasePresenter.getSortType() == 0) {//创建时间降序
            // getSortType is read again in each else-if test. Any value other than 0 to 6 falls
            // through every branch, and the list comes back in query order.
            Collections.sort(audioFileBeanList, (o1, o2) -> {
                if (o1.getCreateTime() > o2.getCreateTime()) {
                    return -1;
                } else if (o1.getCreateTime() == o2.getCreateTime()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (BasePresenter.getSortType() == 1) {//创建时间升序
            Collections.sort(audioFileBeanList, (o1, o2) -> {
                if (o1.getCreateTime() < o2.getCreateTime()) {
                    return -1;
                } else if (o1.getCreateTime() == o2.getCreateTime()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (BasePresenter.getSortType() == 2) {//中文正序
            Collections.sort(audioFileBeanList, (o1, o2) -> {
                // Collator for Locale.CHINA orders titles by Chinese collation rules instead of
                // raw character codes. A new collator is made for each comparison.
                Collator collator = Collator.getInstance(Locale.CHINA);
                return collator.getCollationKey(o1.getTitle()).compareTo(collator.getCollationKey(o2.getTitle()));
            });
        } else if (BasePresenter.getSortType() == 3) {//大小降序
            // Largest file first. Sizes 5, 2, 9 come out as 9, 5, 2. Sort type 4 below is the same
            // order reversed.
            Collections.sort(audioFileBeanList, (o1, o2) -> {
                if (o1.getFileSize() > o2.getFileSize()) {
                    return -1;
                } else if (o1.getFileSize() == o2.getFileSize()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (BasePresenter.getSortType() == 4) {//大小升序
            Collections.sort(audioFileBeanList, (o1, o2) -> {
                if (o1.getFileSize() < o2.getFileSize()) {
                    return -1;
                } else if (o1.getFileSize() == o2.getFileSize()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (BasePresenter.getSortType() == 5) {//时长降序
            // Longest duration first. Sort type 6 reverses this, so durations 30, 10, 20 become
            // 10, 20, 30.
            Collections.sort(audioFileBeanList, (o1, o2) -> {
                if (o1.getDuration() > o2.getDuration()) {
                    return -1;
                } else if (o1.getDuration() == o2.getDuration()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (BasePresenter.getSortType() == 6) {//时长升序
            Collections.sort(audioFileBeanList, (o1, o2) -> {
                if (o1.getDuration() < o2.getDuration()) {
                    return -1;
                } else if (o1.getDuration() == o2.getDuration()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        }
        return audioFileBeanList;
    }

    /**
     * 6.查询所有音频文件
     */
    public static List<AudioFileBean> queryAllAudioFile() {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // No ShowStatus filter, so both visible and soft-deleted rows of the current user are
        // returned, newest first.
        List<AudioFileBean> audioFileList = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.UserId.eq(BasePresenter.getUserId()))
                .list();
        Collections.sort(audioFileList, (o1, o2) -> {
            if (o1.getCreateTime() > o2.getCreateTime()) {
                return -1;
            } else if (o1.getCreateTime() == o2.getCreateTime()) {
                return 0;
            } else {
                return 1;
            }
        });
        return audioFileList;
    }

    /**
     * 7.清空本地文件
     */
    public static void clearList() {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Deletes every row in the table for every user. Only database rows go: the audio files on
        // disk are not touched and no event is posted.
        audioFileBeanDao.deleteAll();
    }

    /**
     * 8.查询【所有显示状态为隐藏 && userID为当前用户】的音频数据
     */
    public static List<AudioFileBean> queryShowStatus0ByUserId() {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Rows with ShowStatus 0 are the soft-deleted ones. This is the set that the clear and
        // recover methods below act on.
        List<AudioFileBean> audioFileBeanList = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.ShowStatus.eq(0), AudioFileBeanDao.Properties.UserId.eq(BasePresenter.getUserId()))
                .list();
        if (audioFileBeanList == null) {
            audioFileBeanList = new ArrayList<>();
        }
        return audioFileBeanList;
    }

    /**
     * 9.更新显示状态
     *
     * @param audioId
     */
    public static void updataShowStatusByecordId(Long audioId) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // unique() returns null when no row matches, and greenDAO throws if more than one row has
        // this audioId.
        AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.AudioId.eq(audioId))
                .unique();
        if (audioFileBean != null) {
            // Soft delete: the row stays in the table with ShowStatus 0, so
            // recoverShowStatus0ByUserId can bring it back later.
            audioFileBean.setShowStatus(0);
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            audioFileBeanDao.update(audioFileBean);
            // The toast and the list refresh only happen when a row was found. An unknown id gives
            // no feedback at all.
            ToastUtils.show("删除成功");
            EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
        }
    }

    /**
     * 10.更新显示状态【批量】
     *
     * @param list
     */
    public static void updataShowStatusByecordIdList(List<AudioFileBean> list) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Each item is re-read from the database by its audioId, and only ShowStatus and
        // modifiedTime of the stored row are written. Any other changes the caller made to the
        // passed beans are not saved.
        for (int i = 0; i < list.size(); i++) {
            AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder()
                    .where(AudioFileBeanDao.Properties.AudioId.eq(list.get(i).getAudioId()))
                    .unique();
            if (audioFileBean != null) {
                audioFileBean.setShowStatus(0);
                audioFileBean.setModifiedTime(System.currentTimeMillis());
                audioFileBeanDao.update(audioFileBean);
            }
        }
        // Shown once after the loop, even when none of the ids matched a row.
        ToastUtils.show("删除成功");
        EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
    }

    /**
     * 11.更新状态
     *
     * @param audioId      本地ID
     * @param updataStatus 0不需要更新，1需要更新
     */
    public static void updataStatusByRecodId(Long audioId, int updataStatus) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.AudioId.eq(audioId))
                .unique();
        if (audioFileBean != null) {
            // The value is stored as given. The javadoc documents only 0 and 1, and the method
            // does not check the value.
            audioFileBean.setUpdataStatus(updataStatus);
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            audioFileBeanDao.update(audioFileBean);
        }
    }

    /**
     * 批量将更新状态置为不需要更新
     *
     * @param list
     */
    public static void batchUpdataOfUpdataStatus0(List<AudioFileBean> list) {
        // Returns before opening a session when the list is null or empty.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        for (int i = 0; i < list.size(); i++) {
            AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder()
                    .where(AudioFileBeanDao.Properties.AudioId.eq(list.get(i).getAudioId()))
                    .unique();
            if (audioFileBean != null) {
                // Like the single-row version, the row is re-read by audioId, so only UpdataStatus
                // and modifiedTime of the stored row change.
                audioFileBean.setUpdataStatus(0);
                audioFileBean.setModifiedTime(System.currentTimeMillis());
                audioFileBeanDao.update(audioFileBean);
            }
        }
    }

    /**
     * 12.根据音频ID查询音频文件
     *
     * @param audioId
     */
    public static AudioFileBean queryAudioFileByRecordId(long audioId) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        AudioFileBean unique = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.AudioId.eq(audioId))
                .unique();
        // Both branches give the result of unique(), so callers must handle null for an unknown
        // id.
        if (unique == null) {
            return null;
        } else {
            return unique;
        }
    }

    /**
     * 13.同步定义userId的文件到用户文件中
     *
     * @param userId
     */
    public static void defFile2UserFile(String userId) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Every row stored with user id "tmp", visible or hidden, is handed to the given user.
        // modifiedTime is left unchanged.
        List<AudioFileBean> list = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.UserId.eq("tmp")).list();
        if (ListUtils.isEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            AudioFileBean audioFileBean = list.get(i);
            audioFileBean.setUserId(userId);
            audioFileBeanDao.update(audioFileBean);
        }
    }

    /**
     * 新增同步定义userId的文件到用户文件中
     *
     * @param userId
     *
     * @param foldId
     * @param foldName
     */
    public static void defFile2UserFile(String userId, Long foldId, String foldName) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Same reassignment as the one-argument overload, but it can also move the reassigned rows
        // into a folder.
        List<AudioFileBean> list = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.UserId.eq("tmp")).list();
        if (ListUtils.isEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            AudioFileBean audioFileBean = list.get(i);
            audioFileBean.setUserId(userId);
            // With a null foldId each row keeps its current folder id and name. Otherwise both are
            // overwritten, and foldName is stored as given even if it is null.
            if (foldId != null) {
                audioFileBean.setFolderId(foldId);
                audioFileBean.setFolderName(foldName);
            }
            audioFileBeanDao.update(audioFileBean);
        }
    }

    /**
     * 14.更新转换文本状态
     *
     * @param serverFileId
     * @param switchTextStatus
     */
    public static void updataSwitchStatusByRecordId(String serverFileId, int switchTextStatus, String switchTextOrderId, boolean isAddNum) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Matches by server id and current user. Several local rows can share one server id, so
        // every match is updated.
        List<AudioFileBean> audioFileBeans = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.ServerFileId.eq(serverFileId), AudioFileBeanDao.Properties.UserId.eq(BasePresenter.getUserId())).list();
        if (ListUtils.isEmpty(audioFileBeans)) {
            return;
        }
        for (int i = 0; i < audioFileBeans.size(); i++) {
            AudioFileBean lastAudioFileBean = audioFileBeans.get(i);
            // A row already at status 4 ends the whole method, not just this iteration. Rows after
            // it in the list stay unchanged and post no event. downFile sets this same value when
            // the cloud record has is_voicetext 2.
            if (lastAudioFileBean.getSwitchTextStatus() == 4) return;
            // 累加转换次数
            if (isAddNum) {
                // Counts conversions. A stored count of 0 or below becomes 1, and a count of 3
                // becomes 4. When isAddNum is false the count is left as it is.
                int switchTextNum = lastAudioFileBean.getSwitchTextNum();
                if (switchTextNum <= 0) {
                    lastAudioFileBean.setSwitchTextNum(1);
                } else {
                    switchTextNum++;
                    lastAudioFileBean.setSwitchTextNum(switchTextNum);
                }
            }
            lastAudioFileBean.setSwitchTextStatus(switchTextStatus);
            lastAudioFileBean.setSwitchTextOrderId(switchTextOrderId);
            audioFileBeanDao.update(lastAudioFileBean);
            // The list-refresh event is posted once per updated row, not once per call.
            EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
        }
    }

    /**
     * 15.根据ID 更新文件夹
     */
    public static void updataFolderByRecordId(Long audioId, Long folderId, String folderName) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.AudioId.eq(audioId))
                .unique();
        if (audioFileBean != null) {
            audioFileBean.setFolderId(folderId);
            audioFileBean.setFolderName(folderName);
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            // Only rows that already have a server id are flagged for a cloud update. Rows that
            // exist only locally have nothing remote to change.
            if (!TextUtils.isEmpty(audioFileBean.getServerFileId())) {
                audioFileBean.setUpdataStatus(1);
            }
            audioFileBeanDao.update(audioFileBean);
            // PostCloudEvent is posted even when the server id is empty. It carries the file name
            // as its last argument, while updataTitle(Long, String) passes the title there.
            EventBus.getDefault().post(new PostCloudEvent(audioFileBean.getAudioId(), audioFileBean.getServerFileId(), audioFileBean.getFolderName(), audioFileBean.getFileName()));

            ToastUtils.show("更新成功");
            EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
        }
    }

    /**
     * 16.批量移动文件
     */
    public static void updataFolderByRecordIdList(List<AudioFileBean> mCheckedList, Long folderId, String folderName) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();

        // Each checked item is re-read by audioId. Ids that no longer exist are skipped, and every
        // moved row sends its own PostCloudEvent.
        for (int i = 0; i < mCheckedList.size(); i++) {
            AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder()
                    .where(AudioFileBeanDao.Properties.AudioId.eq(mCheckedList.get(i).getAudioId()))
                    .unique();
            if (audioFileBean != null) {
                audioFileBean.setFolderId(folderId);
                audioFileBean.setFolderName(folderName);
                audioFileBean.setModifiedTime(System.currentTimeMillis());
                if (!TextUtils.isEmpty(audioFileBean.getServerFileId())) {
                    audioFileBean.setUpdataStatus(1);
                }
                audioFileBeanDao.update(audioFileBean);
                EventBus.getDefault().post(new PostCloudEvent(audioFileBean.getAudioId(), audioFileBean.getServerFileId(), audioFileBean.getFolderName(), audioFileBean.getFileName()));
            }
        }
        // The toast and the single list refresh come after the loop, whether or not any row was
        // moved.
        ToastUtils.show("更新成功");
        EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
    }

    /**
     * 17.根据serverFileId查询音频文件
     */
    public static AudioFileBean queryAudioFileByServerFileId(String fileId) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Uses list() rather than unique() so that duplicate server ids do not throw. The first
        // row in query order is returned, and null is returned when there is none.
        List<AudioFileBean> audioFileBeanList = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.ServerFileId.eq(fileId), AudioFileBeanDao.Properties.UserId.eq(BasePresenter.getUserId()))
                .list();
        if (ListUtils.isEmpty(audioFileBeanList)) {
            return null;
        }
        AudioFileBean unique = audioFileBeanList.get(0);
        return unique;
    }

    /**
     * 18.更新serverFileId
     *
     * @param audioId
     * @param serverFileId
     */
    public static void updataUploadSussess(Long audioId, String serverFileId, String fileCloudUrl) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.AudioId.eq(audioId))
                .unique();
        if (audioFileBean != null) {
            // Records a finished upload: it stores the server id and cloud url and sets
            // UploadCloudStatus to 1, the same value downFile gives to rows fetched from the
            // cloud.
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            audioFileBean.setServerFileId(serverFileId);
            audioFileBean.setUploadCloudStatus(1);
            audioFileBean.setFileCloudUrl(fileCloudUrl);
            audioFileBeanDao.update(audioFileBean);
        }
    }

    /**
     * 清空【所有显示状态为隐藏 && userID为当前用户】的音频文件【本地】
     */
    public static void clearShowStatus0ByUserId() {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        List<AudioFileBean> audioFileBeanList = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.ShowStatus.eq(0), AudioFileBeanDao.Properties.UserId.eq(BasePresenter.getUserId()))
                .list();
        // Runs only when the current user has soft-deleted rows, so RecycleListRefreshEvent is
        // posted only if something was removed.
        if (audioFileBeanList != null && audioFileBeanList.size() > 0) {
            for (int i = 0; i < audioFileBeanList.size(); i++) {
                AudioFileBean audioFileBean = audioFileBeanList.get(i);
                // The database row is deleted first. The path is read from the bean in memory,
                // which still holds it after the delete.
                audioFileBeanDao.delete(audioFileBean);
                //清空文件
                String path = audioFileBean.getFileLocalPath();
                // The file on disk is removed only when AudioFileChecker accepts the path as an
                // audio file. Otherwise only the row goes.
                if (AudioFileChecker.isAudioFile(path)) {
                    FileUtils.delete(path);
                }
            }
            EventBus.getDefault().post(new RecycleListRefreshEvent());
        }
    }

    /**
     * 19.批量清空选中的文件【本地】
     * Key的值代表的是音频文件的本地ID，Value代表的是勾选状态。
     *
     * @param checkedRecordIdList
     */
    public static void clearShowStatus0ByUserId(Map<Long, Boolean> checkedRecordIdList) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Only entries whose value is true are acted on. The ShowStatus 0 condition below means
        // that a visible row can't be purged, even if its id is checked.
        for (Map.Entry<Long, Boolean> longBooleanEntry : checkedRecordIdList.entrySet()) {
            if (longBooleanEntry.getValue()) {
                AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder()
                        .where(AudioFileBeanDao.Properties.ShowStatus.eq(0), AudioFileBeanDao.Properties.AudioId.eq(longBooleanEntry.getKey()))
                        .unique();
                if (audioFileBean != null) {
                    audioFileBeanDao.delete(audioFileBean);
                    //清空文件
                    String path = audioFileBean.getFileLocalPath();
                    if (AudioFileChecker.isAudioFile(path)) {
                        FileUtils.delete(path);
                    }
                }
            }
        }
        // Posted after every call, even if nothing was checked or nothing matched, unlike the
        // overload above.
        EventBus.getDefault().post(new RecycleListRefreshEvent());
    }

    /**
     * 20.批量还原选中的文件【本地】
     * Key的值代表的是音频文件的本地ID，Value代表的是勾选状态。
     *
     * @param checkedRecordIdList
     */
    public static void recoverShowStatus0ByUserId(Map<Long, Boolean> checkedRecordIdList) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        boolean flag = false;
        for (Map.Entry<Long, Boolean> longBooleanEntry : checkedRecordIdList.entrySet()) {
            if (longBooleanEntry.getValue()) {
                AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder()
                        .where(AudioFileBeanDao.Properties.ShowStatus.eq(0), AudioFileBeanDao.Properties.AudioId.eq(longBooleanEntry.getKey()))
                        .unique();
                if (audioFileBean != null) {
                    // DBFolderUtils returns a folder id for the row's stored folder id and name.
                    // When it differs from the stored id, the row is pointed at the returned
                    // folder, so the restored file shows up in an existing folder.
                    long folderId = DBFolderUtils.queryFolderIsExistOrCreate(audioFileBean.getFolderId(), audioFileBean.getFolderName());
                    if (folderId != audioFileBean.getFolderId()) {
                        audioFileBean.setFolderId(folderId);
                    }
                    // The restore makes the row visible again but leaves modifiedTime unchanged.
                    audioFileBean.setShowStatus(1);
                    audioFileBeanDao.update(audioFileBean);
                }
                // Set for every checked entry, even when its row was not found. The toast below
                // depends only on whether anything was checked, not on whether anything was
                // restored.
                flag = true;
            }
        }

        // With no checked entries the user is asked to check files first and no event is posted.
        // Otherwise both the recycle list and the main list are refreshed; the main-list event
        // here is posted with true, where the other methods pass false.
        if (!flag) {
            ToastUtils.show("请先勾选要还原的文件");
        } else {
            EventBus.getDefault().post(new RecycleListRefreshEvent());
            EventBus.getDefault().post(new UpdataAudioFileListEvent(true));
            ToastUtils.show("还原成功");
        }
    }

    /**
     * 22.根据本地id删除单个文件
     *
     * @param recordId
     */
    public static void delFileByRecordId(long recordId) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Removes only the database row. There is no file deletion, no toast and no event, and
        // deleteByAudioId does the same for a Long id.
        AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.AudioId.eq(recordId))
                .unique();
        if (audioFileBean != null) {
            audioFileBeanDao.delete(audioFileBean);
        }
    }

    /**
     * 23.根据ServerFileId更新标题
     *
     * @param fileId
     * @param title
     */
    public static void updataTitle(String fileId, String title) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Renames every local row of the current user that shares this server id and posts one
        // refresh. Unlike updataTitle(Long, String), it does not set UpdataStatus or post
        // PostCloudEvent.
        List<AudioFileBean> audioFileBeanList = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.ServerFileId.eq(fileId), AudioFileBeanDao.Properties.UserId.eq(BasePresenter.getUserId())).list();
        if (ListUtils.isEmpty(audioFileBeanList)) return;
        for (int i = 0; i < audioFileBeanList.size(); i++) {
            AudioFileBean audioFileBean = audioFileBeanList.get(i);
            audioFileBean.setTitle(title);
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            audioFileBeanDao.update(audioFileBean);
        }
        EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
    }

    /**
     * 24.根据ServerFileId更新文件夹
     *
     * @param fileId
     * @param folderId
     * @param folderName
     */
    public static void updataFolderByServerFileId(String fileId, Long folderId, String folderName) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // This lookup by server id has no user filter, so rows of every user that share the id are
        // moved.
        List<AudioFileBean> audioFileBeanList = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.ServerFileId.eq(fileId)).list();
        if (ListUtils.isEmpty(audioFileBeanList)) return;
        for (int i = 0; i < audioFileBeanList.size(); i++) {
            AudioFileBean audioFileBean = audioFileBeanList.get(i);
            audioFileBean.setFolderId(folderId);
            audioFileBean.setFolderName(folderName);
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            audioFileBeanDao.update(audioFileBean);
        }
        EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
    }

    /**
     * 25.根据本地ID更新标题
     *
     * @param fileId
     * @param title
     */
    public static void updataTitle(Long fileId, String title) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.AudioId.eq(fileId)).unique();
        if (audioFileBean != null) {
            audioFileBean.setTitle(title);
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            // A rename is queued for cloud sync only when the row already has a server id, the
            // same rule as the folder move.
            if (!TextUtils.isEmpty(audioFileBean.getServerFileId())) {
                audioFileBean.setUpdataStatus(1);
            }
            audioFileBeanDao.update(audioFileBean);
            // The title goes in the last PostCloudEvent argument, where the folder-move methods
            // pass the file name.
            EventBus.getDefault().post(new PostCloudEvent(audioFileBean.getAudioId(), audioFileBean.getServerFileId(), audioFileBean.getFolderName(), audioFileBean.getTitle()));
        }
    }


    /**
     * 26.根据serverFileId清除上传状态
     *
     * @param serverFileId
     */
    public static void updataUpStatus0ByServerFileId(String serverFileId) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        List<AudioFileBean> audioFileBeanList = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.ServerFileId.eq(serverFileId), AudioFileBeanDao.Properties.UserId.eq(BasePresenter.getUserId())).list();
        if (ListUtils.isEmpty(audioFileBeanList)) return;
        for (int i = 0; i < audioFileBeanList.size(); i++) {
            AudioFileBean audioFileBean = audioFileBeanList.get(i);
            // Clearing the server id to an empty string unlinks the row. Later server-id lookups
            // no longer find it, and the TextUtils.isEmpty checks stop it from being flagged for
            // cloud updates.
            audioFileBean.setServerFileId("");
            audioFileBean.setUploadCloudStatus(0);
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            audioFileBeanDao.update(audioFileBean);
        }
        EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
    }

    /**
     * 28.补全数据库文件信息
     *
     * @param recordId
     * @param time
     */
    public static void complementFileInfoByRecordId(Long recordId, int time, String fileName, long fileSize, String fileLocalPath) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Fills in the duration, file name, size and local path after the row was created.
        // modifiedTime is left unchanged and no event is posted.
        AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.AudioId.eq(recordId)).unique();
        if (audioFileBean != null) {
            audioFileBean.setDuration(time);
            audioFileBean.setFileName(fileName);
            audioFileBean.setFileSize(fileSize);
            audioFileBean.setFileLocalPath(fileLocalPath);
            audioFileBeanDao.update(audioFileBean);
        }
    }

    /**
     * 29.根据ID 删除
     *
     * @param id
     */
    public static void deleteByAudioId(Long id) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.AudioId.eq(id)).unique();
        if (audioFileBean != null) {
            audioFileBeanDao.delete(audioFileBean);
        }
    }

    /**
     * 30.下载文件入库
     *
     * @param voiceCloudBean
     * @param fileMibPath
     */
    public static void downFile(VoiceCloudBean voiceCloudBean, String fileMibPath) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // The existing-row check matches on server id alone, across all users, so a copy held by
        // another user counts as already stored.
        List<AudioFileBean> audioFileBeanList = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.ServerFileId.eq(voiceCloudBean.getId())).list();

        if (ListUtils.isEmpty(audioFileBeanList)) {
            // The cloud folder name is resolved to a local folder. If none exists, a folder is
            // created and FolderUpdateEvent(0) tells listeners that the folder list changed.
            Long folderId = DBFolderUtils.queryFolderIdByFolderName(voiceCloudBean.getVoice_folder_name());
            if (folderId == null) {
                folderId = DBFolderUtils.insertNewFolder(voiceCloudBean.getVoice_folder_name());
                EventBus.getDefault().post(new FolderUpdateEvent(0));
            }
            // 未找到，则入库该文件信息
            AudioFileBean audioFileBean = new AudioFileBean();
            audioFileBean.setServerFileId(voiceCloudBean.getId());
            audioFileBean.setUserId(BasePresenter.getUserId());
            audioFileBean.setFolderId(folderId);
            audioFileBean.setFolderName(voiceCloudBean.getVoice_folder_name());
            // Both timestamps record when the file was stored locally, not when it was created in
            // the cloud.
            audioFileBean.setCreateTime(System.currentTimeMillis());
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            audioFileBean.setTitle(voiceCloudBean.getVoice_file_name());
            audioFileBean.setFileSize(voiceCloudBean.getVoice_size());
            audioFileBean.setDuration(voiceCloudBean.getVoice_time());
            audioFileBean.setUploadCloudStatus(1);
            audioFileBean.setUpdataStatus(0);
            audioFileBean.setFileName(StringUtils.getFileName(fileMibPath));
            audioFileBean.setFileLocalPath(fileMibPath);
            audioFileBean.setContentText("");
            audioFileBean.setFileCloudUrl(voiceCloudBean.getVoice_url_true());
            audioFileBean.setShowStatus(1);
            // An is_voicetext value of 2 stores status 4 together with the cloud order id. Any
            // other value stores status 0 and an empty order id.
            if (voiceCloudBean.getIs_voicetext() == 2) {
                audioFileBean.setSwitchTextStatus(4);
                audioFileBean.setSwitchTextOrderId(voiceCloudBean.getVoice_text_order_id());
            } else {
                audioFileBean.setSwitchTextStatus(0);
                audioFileBean.setSwitchTextOrderId("");
            }
            DBAudioFileUtils.insertFile(audioFileBean);
        } else {
            // An existing row is only made visible again. Its title, folder, size and path keep
            // their stored values and are not refreshed from voiceCloudBean.
            for (int i = 0; i < audioFileBeanList.size(); i++) {
                AudioFileBean audioFileBean = audioFileBeanList.get(i);
                audioFileBean.setShowStatus(1);
                audioFileBeanDao.update(audioFileBean);
            }
        }
        // Posted on both paths, so the list refreshes whether a row was inserted or only restored.
        EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
    }
}
