/*
 * Runs one queued cloud-audio download as a job-queue job and keeps its download-queue database
 * row and event-bus listeners in step. The job runs only when a network is available. onAdded sets
 * the row's status to 0, and onRun sets 1, posts a start event, then hands the URL to an
 * okdownload task. The task's callbacks store progress and set status 2 on completion, recording
 * the file locally, or 3 on error or cancellation. onRun returns once the task is enqueued, so
 * results arrive later through the listener rather than through the job's own completion.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.job;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBDownLoadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderUpdateEvent;

import com.birbit.android.jobqueue.Job;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import base.lib.core.common.constant.AudioConstants;
import app.voice.audio.core.model.bean.BaseMvpActivity2;
import app.util.StringUtils;
import app.voice.text.core.util.settings.BasePresenter;
import app.base.library.common.app.EventBus;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.blankj.utilcode.util.FileUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DownLoadFileJob extends Job {
    /**
     * Supplies the download URL and the metadata passed to DBAudioFileUtils. It is read by onRun
     * and by the listener callbacks after the job has been queued.
     */
    public VoiceCloudBean cloudFileBean;
    /**
     * Key of this job's row in the download-queue table; every status, progress and event update
     * below is addressed by it.
     */
    public long queueId;
    public String TAG = "打印--job";

    public DownLoadFileJob(int priority, long queueId, VoiceCloudBean cloudFileBean) {
        // requireNetwork makes the queue hold the job until a network is available before it calls
        // onRun.
        super(new Params(priority)
                .requireNetwork());
        this.queueId = queueId;
        this.cloudFileBean = cloudFileBean;
    }

    /**
     * 根据文件夹名称获取文件夹ID，如果文件夹不存在则创建新的文件夹并返回ID。
     *
     * @param folderName 文件夹名称
     * @return 文件夹ID
     */
    private long getOrCreateFolderId(String folderName) {
        Long folderId = DBFolderUtils.queryFolderIdByFolderName(folderName);
        if (folderId != null) {
            return folderId;
        }
        long newFolderId = DBFolderUtils.insertNewFolder(folderName);
        // Folder listeners are notified only when a new folder is inserted, not when an existing
        // one is found.
        EventBus.getInstance().post(new FolderUpdateEvent(0));
        return newFolderId;
    }

    @Override
    public void onAdded() {
        DBDownLoadQueneUtil.updataStatus(queueId, 0);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Cancellation deletes the queue row instead of marking it failed. Because
        // shouldReRunOnThrowable returns CANCEL, a row set to 3 there is then removed here.
        DBDownLoadQueneUtil.delById(queueId);
        EventBus.getInstance().post(new app.voice.audio.core.model.bean.EventBus());
    }

    private void markFailed() {
        // Status 3 is written for okdownload errors and cancellations and for throwables from
        // onRun; the event that follows carries no payload.
        DBDownLoadQueneUtil.updataStatus(queueId, 3);
        EventBus.getInstance().post(new app.voice.audio.core.model.bean.EventBus());
    }

    @Override
    public void onRun() throws Throwable {
        DBDownLoadQueneUtil.updataStatus(queueId, 1);
        EventBus.getInstance().post(new app.voice.audio.core.model.bean.BasePresenter(queueId, 1));
        FileUtils.createOrExistsDir(AudioConstants.DOWNLOAD_DIR);
        // The local path is DOWNLOAD_DIR plus the file name taken from the URL, the same directory
        // and name given to the task, so it points at the file okdownload writes. It is later
        // stored with the downloaded record.
        String fileLocalPath = AudioConstants.DOWNLOAD_DIR + StringUtils.getFileName(cloudFileBean.getVoice_url_true());
        cloudFileBean.getVoice_url_true();
        // Progress is reported at most every 150 ms. passIfAlreadyCompleted false forces a fresh
        // download even when a complete file already exists. Callbacks stay on okdownload's worker
        // thread, so the database writes run off the UI thread.
        DownloadTask downloadTask = new DownloadTask.Builder(
                cloudFileBean.getVoice_url_true(),
                AudioConstants.DOWNLOAD_DIR,
                StringUtils.getFileName(cloudFileBean.getVoice_url_true()))
                .setMinIntervalMillisCallbackProcess(150)
                .setPassIfAlreadyCompleted(false)
                .setAutoCallbackToUIThread(false)
                .build();
        downloadTask.enqueue(new DownloadListener3() {
            @Override
            public void started(@NonNull DownloadTask task) {
            }

            @Override
            public void error(@NonNull DownloadTask task, @NonNull Exception e) {
                e.getMessage();
                e.printStackTrace();
                markFailed();
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                // Reports the block count and the offset the transfer starts from, before any
                // progress callback.
                EventBus.getInstance().post(new BaseMvpActivity2(blockCount, currentOffset, queueId));
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                EventBus.getInstance().post(new BaseMvpActivity2(currentOffset, totalLength, queueId));
                // Offsets are stored on every throttled callback, so the row keeps the last
                // reported position if the download stops.
                DBDownLoadQueneUtil.updataProgress(queueId, currentOffset, totalLength);
                // Reaching the full length is treated as finished here as well as in completed.
                // For example, offset 5242880 of a 5242880 total sets status 2 and records the
                // file.
                if (currentOffset == totalLength) {
                    DBDownLoadQueneUtil.updataStatus(queueId, 2);
                    DBAudioFileUtils.downFile(cloudFileBean, fileLocalPath);
                    EventBus.getInstance().post(new app.voice.audio.core.model.bean.EventBus());
                }
            }

            @Override
            public void canceled(@NonNull DownloadTask task) {
                markFailed();
            }

            @Override
            public void completed(@NonNull DownloadTask task) {
                // Sets status 2, stores the cloud bean with its local path through
                // DBAudioFileUtils.downFile, then notifies listeners.
                DBDownLoadQueneUtil.updataStatus(queueId, 2);
                DBAudioFileUtils.downFile(cloudFileBean, fileLocalPath);
                EventBus.getInstance().post(new app.voice.audio.core.model.bean.EventBus());
            }


            @Override
            public void warn(@NonNull DownloadTask task) {
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
            }
        });
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Any throwable from onRun, such as one raised while building or enqueuing the task, marks
        // the row failed and cancels the job with no retry.
        markFailed();
        return RetryConstraint.CANCEL;//不重复提交
    }

    private void saveAudioFile(VoiceCloudBean cloudFileBean, String fileLocalPath) {
        // Builds a local record marked as already in the cloud and visible, with empty text. It is
        // filed under the cloud folder name, and that folder is created if needed.
        AudioFileBean audioFile = new AudioFileBean();
        audioFile.setUserId(BasePresenter.getUserId());
        audioFile.setFolderId(getOrCreateFolderId(cloudFileBean.getVoice_folder_name()));//文件夹ID
        audioFile.setFolderName(cloudFileBean.getVoice_folder_name());//文件夹名
        audioFile.setCreateTime(System.currentTimeMillis());//创建时间
        audioFile.setModifiedTime(System.currentTimeMillis());//修改时间
        audioFile.setTitle(cloudFileBean.getVoice_file_name());//标题
        audioFile.setFileSize(cloudFileBean.getVoice_size());//文件大小
        audioFile.setDuration(cloudFileBean.getVoice_time());//录音时长
        audioFile.setUploadCloudStatus(1);//上传至云端状态
        audioFile.setFileName(StringUtils.getFileName(cloudFileBean.getVoice_url_true()));//文件名
        audioFile.setFileLocalPath(fileLocalPath);//文件保存路径
        audioFile.setUpdataStatus(0);//上次保存状态
        audioFile.setContentText("");//转文字内容
        audioFile.setFileCloudUrl(cloudFileBean.getVoice_url_true());//文件云地址
        audioFile.setShowStatus(1);//显示文件状态 0隐藏隐藏  1显示正常
        // A cloud is_voicetext value of 2 maps to local switch-text status 4; any other value, say
        // 1, maps to 0.
        if (cloudFileBean.getIs_voicetext() == 2) {//已经转换完成是否转换状态
            audioFile.setSwitchTextStatus(4);//正常状态已经转换完毕
        } else {
            audioFile.setSwitchTextStatus(0);//正常状态未转换
        }
        DBAudioFileUtils.insertFile(audioFile);//保存至本地
    }
}
