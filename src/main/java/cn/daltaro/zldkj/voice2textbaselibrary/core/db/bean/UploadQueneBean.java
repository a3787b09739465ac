/*
 * Describes one entry of an upload queue: the ids of the entry and of its recording, a title, file
 * size, creation time, owning user, an integer status and a current/total progress pair. It is a
 * plain mutable holder. The fields are public and also reachable through getters and setters, and
 * the no-argument constructor keeps the field defaults while the full constructor replaces all of
 * them.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

/**
 * 上传队列
 */
public class UploadQueneBean {


    public Long queueId;

    public Long recordId;

    public String title;

    /**
     * Starts at 0 for a bean that has not reported any progress.
     */
    public long curProgress = 0;

    /**
     * Defaults to 1 rather than 0, so a ratio curProgress / totalProgress on a fresh bean comes
     * out as 0 instead of dividing by zero.
     */
    public long totalProgress = 1;

    public Long fileSize;

    /**
     * 录音创建时间
     */
    public Long createTime;

    /**
     * 上传状态
     */
    public int status = -1;
    /**
     * Owning user. It is the only String besides title and starts as null.
     */
    public String userId;

    /**
     * Overwrites every default, including curProgress 0, totalProgress 1 and status -1. Passing 0
     * as totalProgress here therefore removes the nonzero default.
     */
    public UploadQueneBean(Long queueId, Long recordId, String title, long curProgress,
                           long totalProgress, Long fileSize, Long createTime, int status,
                           String userId) {
        this.queueId = queueId;
        this.recordId = recordId;
        this.title = title;
        this.curProgress = curProgress;
        this.totalProgress = totalProgress;
        this.fileSize = fileSize;
        this.createTime = createTime;
        this.status = status;
        this.userId = userId;
    }

    /**
     * Keeps the field defaults: curProgress 0, totalProgress 1 and status -1, with all boxed and
     * String fields null.
     */
    public UploadQueneBean() {
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public long getCurProgress() {
        return this.curProgress;
    }

    public Long getFileSize() {
        return this.fileSize;
    }

    public Long getQueueId() {
        return this.queueId;
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public long getTotalProgress() {
        return this.totalProgress;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCurProgress(long curProgress) {
        this.curProgress = curProgress;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setQueueId(Long queueId) {
        this.queueId = queueId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalProgress(long totalProgress) {
        this.totalProgress = totalProgress;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
