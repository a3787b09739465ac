/*
 * Keeps the persisted play queue in a greenDAO table and turns audio file records into queue
 * entries. Every method fetches the DAO from a fresh session on the GreenDaoManager singleton, so
 * no session or cached state is shared between calls. A queue is rebuilt by converting files with
 * fileListToPlayQueueList and passing the result to updateQueue. The two record-id methods react
 * to a queue that holds a given record by stopping playback and posting a BottomPlaybarEvent with
 * code 1; they do not edit the table.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.PlayQueueAudioBeanDao;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.BottomPlaybarEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import app.player.binding.PlayManager;
import app.util.ListUtils;
import app.base.library.common.app.EventBus;

public class DBPlayQueueAudioUtils {
    /**
     * Falls back to an empty list when loadAll yields null, so callers can iterate the result
     * without a null check.
     */
    public static List<PlayQueueAudioBean> getPlayQueue() {
        List<PlayQueueAudioBean> playQueue = GreenDaoManager.getInstance().getNewSession().getPlayQueueAudioBeanDao().loadAll();
        if (playQueue != null) {
            return playQueue;
        }
        return new ArrayList();
    }


    public static void addToPlaylist(PlayQueueAudioBean audioBean) {
        GreenDaoManager.getInstance().getNewSession().getPlayQueueAudioBeanDao().insert(audioBean);
    }

    public static void clearQueue() {
        GreenDaoManager.getInstance().getNewSession().getPlayQueueAudioBeanDao().deleteAll();
    }

    /**
     * Clearing first makes the table hold exactly the given entries afterwards, inserted one at a
     * time in list order. A null list throws NullPointerException only after the table has already
     * been cleared.
     */
    public static void updateQueue(List<PlayQueueAudioBean> newQueue) {
        clearQueue();
        for (int i = 0; i < newQueue.size(); i++) {
            addToPlaylist(newQueue.get(i));
        }
    }

    /**
     * Matches on the queue's own PlayQueueId, not on the record id. greenDAO's unique() returns
     * null when nothing matches, which makes this a no-op, and throws when more than one row
     * matches.
     */
    public static void removeById(Long id) {
        AbstractDao playQueueAudioBeanDao = GreenDaoManager.getInstance().getNewSession().getPlayQueueAudioBeanDao();
        PlayQueueAudioBean needDel = (PlayQueueAudioBean) playQueueAudioBeanDao.queryBuilder()
                .where(PlayQueueAudioBeanDao.Properties.PlayQueueId.eq(id)).unique();
        if (needDel != null) {
            playQueueAudioBeanDao.delete(needDel);
        }
    }

    /**
     * Looks up queue rows that hold the given record. When at least one exists, playback is
     * stopped and the bottom play bar is sent code 1; the table itself is left unchanged.
     */
    public static void removeByRecordId(Long id) {
        AbstractDao playQueueAudioBeanDao = GreenDaoManager.getInstance().getNewSession().getPlayQueueAudioBeanDao();
        List<PlayQueueAudioBean> playQueueAudioBeans = playQueueAudioBeanDao.queryBuilder()
                .where(PlayQueueAudioBeanDao.Properties.RecordId.eq(id)).list();
        if (!ListUtils.isEmpty(playQueueAudioBeans)) {
            PlayManager.stop();
            EventBus.getDefault().post(new BottomPlaybarEvent(1));
        }
    }

    /**
     * A null or empty list returns at once, before any DAO is fetched. A queue hit on the first
     * file's audio id stops playback and posts the same code-1 play-bar event as removeByRecordId.
     */
    public static void removeByRecordIds(List<AudioFileBean> newAudioFileBeans) {
        if (ListUtils.isEmpty(newAudioFileBeans)) {
            return;
        }
        AbstractDao playQueueAudioBeanDao = GreenDaoManager.getInstance().getNewSession().getPlayQueueAudioBeanDao();
        if (newAudioFileBeans.size() > 0) {
            // only the first file is looked up in the queue
            List<PlayQueueAudioBean> playQueueAudioBeans = playQueueAudioBeanDao.queryBuilder()
                    .where(PlayQueueAudioBeanDao.Properties.RecordId.eq(newAudioFileBeans.get(0).getAudioId())).list();
            if (ListUtils.isEmpty(playQueueAudioBeans)) {
                return;
            }
            PlayManager.stop();
            EventBus.getDefault().post(new BottomPlaybarEvent(1));
        }
    }

    /**
     * Copies the shared fields of each file into a new queue entry, keeping input order; the audio
     * id becomes RecordId, and no PlayQueueId is set here. For files of types 1, 2, 1 the result
     * has two entries, the first and the third.
     */
    public static List<PlayQueueAudioBean> fileListToPlayQueueList(List<AudioFileBean> list) {
        List<PlayQueueAudioBean> playQueueAudioBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AudioFileBean audioFileBean = list.get(i);
            PlayQueueAudioBean playQueueAudioBean = new PlayQueueAudioBean();
            playQueueAudioBean.setRecordId(audioFileBean.getAudioId());
            playQueueAudioBean.setUserId(audioFileBean.getUserId());
            playQueueAudioBean.setFolderId(audioFileBean.getFolderId());
            playQueueAudioBean.setFolderName(audioFileBean.getFolderName());
            playQueueAudioBean.setCreateTime(audioFileBean.getCreateTime());
            playQueueAudioBean.setModifiedTime(audioFileBean.getModifiedTime());
            playQueueAudioBean.setDuration(audioFileBean.getDuration());
            playQueueAudioBean.setFileSize(audioFileBean.getFileSize());
            playQueueAudioBean.setUploadCloudStatus(audioFileBean.getUploadCloudStatus());
            playQueueAudioBean.setFileName(audioFileBean.getFileName());
            playQueueAudioBean.setTitle(audioFileBean.getTitle());
            playQueueAudioBean.setFileCloudUrl(audioFileBean.getFileCloudUrl());
            playQueueAudioBean.setFileLocalPath(audioFileBean.getFileLocalPath());
            playQueueAudioBean.setShowStatus(audioFileBean.getShowStatus());
            playQueueAudioBean.setSwitchTextStatus(audioFileBean.getSwitchTextStatus());
            if (audioFileBean.getFileType() == 1) {
                //only files of type 1 go into the play queue
                playQueueAudioBeans.add(playQueueAudioBean);
            }
        }
        return playQueueAudioBeans;
    }
}
