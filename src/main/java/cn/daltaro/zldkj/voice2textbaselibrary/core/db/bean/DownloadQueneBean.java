/*
 * Describes one entry of a download queue table: the queued voice file, its title and size, the
 * owning user, a creation time, an int status and a progress pair. curProgress measured against
 * totalProgress tells how far the download has got.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

/**
 * 下载队列数据库表
 */
public class DownloadQueneBean {
    /**
     * Sets every field from its arguments, so the defaults of 0, 1 and -1 apply only to beans made
     * with the no-arg constructor.
     */
    public DownloadQueneBean(Long queueId, String voiceId, String title, long curProgress, long totalProgress, Long fileSize, Long createTime, int status,String userId) {
        this.queueId = queueId;
        this.voiceId = voiceId;
        this.title = title;
        this.curProgress = curProgress;
        this.totalProgress = totalProgress;
        this.fileSize = fileSize;
        this.createTime = createTime;
        this.status = status;
        this.userId = userId;
    }

    public Long queueId;             //队列ID
    public String voiceId;           //文件ID
    public String title;             //标题
    /**
     * Boxed queueId, fileSize and createTime may be null, while the two progress values are
     * primitive longs and always hold a number.
     */
    public long curProgress = 0;     //当前进度
    /**
     * Starts at 1 rather than 0, so a ratio curProgress / totalProgress taken before the real
     * total is set divides by 1, not 0: 0 / 1 gives 0.
     */
    public long totalProgress = 1;   //总进度
    public Long fileSize;            //文件大小
    public String userId;            //用户ID
    public Long createTime;          //创建时间

    public Long getCreateTime() {
        return createTime;
    }

    public long getCurProgress() {
        return curProgress;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public Long getQueueId() {
        return queueId;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public long getTotalProgress() {
        return totalProgress;
    }

    public String getUserId() {
        return userId;
    }

    public String getVoiceId() {
        return voiceId;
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

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    /**
     * Defaults to -1, so a bean from the no-arg constructor can be told apart from one whose
     * status was set to 0.
     */
    public int status = -1;

    public DownloadQueneBean() {
    }
}
