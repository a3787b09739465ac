/*
 * Stores one named mark on a recording: the recording and user it belongs to, a time point within
 * the recording and the time the mark was made.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

/**
 * 语音标记数据库
 */
public class MarkBean {
    /**
     * Takes the time point and the creation time as primitive longs, so they can never be null,
     * while markId and recordId may be.
     */
    public MarkBean(Long markId, Long recordId, String userId, String markName, long timeNodes, long createTime) {
        this.markId = markId;
        this.recordId = recordId;
        this.userId = userId;
        this.markName = markName;
        this.timeNodes = timeNodes;
        this.createTime = createTime;
    }

    public Long markId;              //标记ID

    /**
     * Links the mark to a recording by its id; it is boxed, so it stays null until it is set.
     */
    public Long recordId;            //录音id
    public String userId;            //用户ID
    public String markName;          //标记名称
    /**
     * No unit is fixed by this class, so the code that writes it and the code that reads it must
     * use the same one.
     */
    public long timeNodes;           //时间节点
    public long createTime;          //标记创建时间

    public long getCreateTime() {
        return createTime;
    }

    public Long getMarkId() {
        return markId;
    }

    public String getMarkName() {
        return markName;
    }

    public Long getRecordId() {
        return recordId;
    }

    public long getTimeNodes() {
        return timeNodes;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setMarkId(Long markId) {
        this.markId = markId;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setTimeNodes(long timeNodes) {
        this.timeNodes = timeNodes;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public MarkBean() {
    }
}
