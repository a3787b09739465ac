/*
 * Describes one audio file in the transcription list: its local path, server id and cloud link,
 * folder, duration, size, upload and transcription state, and the transcribed text. It is
 * Serializable, so it can be passed around whole. As a MultiItemEntity it feeds a multi-type list
 * adapter, which calls getItemType to choose a row layout. fileType doubles as that item type, so
 * changing it changes which layout a row uses. The selection flag isChecked is stored with the
 * rest of the data, so it travels with the object.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 转写语音文件列表
 */
public class AudioFileBean implements Serializable, MultiItemEntity {

    /**
     * Fixed version id, so serialized copies stay readable as long as the fields stay compatible;
     * changing it makes older serialized instances fail to load.
     */
    public static final long serialVersionUID = -2772984181873940044L;

    /**
     * The boxed Long ids, times and size start as null, unlike the int fields, which start at 0,
     * so code that unboxes them must check for null first.
     */
    public Long audioId;             //文件ID
    public String serverFileId;      //服务器文件id
    public String userId;            //用户Id
    public Long createTime;          //创建时间
    public Long modifiedTime;        //修改时间
    public int duration;             //音频时长
    public Long fileSize;            //文件大小
    public int uploadCloudStatus;    //上传状态
    public String fileName;          //文件名
    public String title;             //文件标题
    public String fileLocalPath;     //文件保存路径
    public Long folderId;            //文件夹id
    public String folderName;        //文件夹名称
    /**
     * Starts at 0, and uploadCloudStatus, which has no initializer, also starts at 0; they are
     * separate fields, so setting one leaves the other as it was.
     */
    public int updataStatus = 0;     //上传状态
    public String contentText;       //转写文字
    public String fileCloudUrl;      //文件访问路径
    public int showStatus;           //展示状态

    public int switchTextStatus;     //文件转写状态
    public String switchTextOrderId; //转写ID

    public int switchTextNum;        //剩余可转写次数
    /**
     * Defaults to 1, so a bean made with the no-arg constructor reports item type 1 to the
     * adapter; the full constructor overwrites it with whatever is passed, 0 included.
     */
    public int fileType = 1;         //文件类型，同时作为列表项类型

    public AudioFileBean() {
    }

    /**
     * Assigns every field, isChecked included, straight from its arguments; nothing is checked, so
     * nulls and negative counts are stored as given.
     */
    public AudioFileBean(Long audioId, String serverFileId, String userId, Long createTime, Long modifiedTime, int duration, Long fileSize, int uploadCloudStatus, String fileName, String title, String fileLocalPath, Long folderId, String folderName, int updataStatus, String contentText, String fileCloudUrl, int showStatus, int switchTextStatus, String switchTextOrderId, int switchTextNum, int fileType, boolean isChecked) {
        this.audioId = audioId;
        this.serverFileId = serverFileId;
        this.userId = userId;
        this.createTime = createTime;
        this.modifiedTime = modifiedTime;
        this.duration = duration;
        this.fileSize = fileSize;
        this.uploadCloudStatus = uploadCloudStatus;
        this.fileName = fileName;
        this.title = title;
        this.fileLocalPath = fileLocalPath;
        this.folderId = folderId;
        this.folderName = folderName;
        this.updataStatus = updataStatus;
        this.contentText = contentText;
        this.fileCloudUrl = fileCloudUrl;
        this.showStatus = showStatus;
        this.switchTextStatus = switchTextStatus;
        this.switchTextOrderId = switchTextOrderId;
        this.switchTextNum = switchTextNum;
        this.fileType = fileType;
        this.isChecked = isChecked;
    }

    public Long getAudioId() {
        return audioId;
    }

    public String getContentText() {
        return contentText;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getFileCloudUrl() {
        return fileCloudUrl;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public String getFileName() {
        return fileName;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public Long getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * Returns the same flag as isChecked(); in the same way, setIsChecked and setChecked both
     * write that one field.
     */
    public boolean getIsChecked() {
        return isChecked;
    }

    /**
     * Returns fileType unchanged, so the adapter's view type equals the file type number, and each
     * value in use needs a matching layout in the adapter.
     */
    @Override
    public int getItemType() {
        return fileType;
    }

    public Long getModifiedTime() {
        return modifiedTime;
    }

    public String getServerFileId() {
        return serverFileId;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public int getSwitchTextNum() {
        return switchTextNum;
    }

    public String getSwitchTextOrderId() {
        return switchTextOrderId;
    }

    public int getSwitchTextStatus() {
        return switchTextStatus;
    }

    public String getTitle() {
        return title;
    }

    public int getUpdataStatus() {
        return updataStatus;
    }

    public int getUploadCloudStatus() {
        return uploadCloudStatus;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileCloudUrl(String fileCloudUrl) {
        this.fileCloudUrl = fileCloudUrl;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFolderId(Long folderId) {
        this.folderId = folderId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public void setModifiedTime(Long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setServerFileId(String serverFileId) {
        this.serverFileId = serverFileId;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public void setSwitchTextNum(int switchTextNum) {
        this.switchTextNum = switchTextNum;
    }

    public void setSwitchTextOrderId(String switchTextOrderId) {
        this.switchTextOrderId = switchTextOrderId;
    }

    public void setSwitchTextStatus(int switchTextStatus) {
        this.switchTextStatus = switchTextStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdataStatus(int updataStatus) {
        this.updataStatus = updataStatus;
    }

    public void setUploadCloudStatus(int uploadCloudStatus) {
        this.uploadCloudStatus = uploadCloudStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Declared after the methods but still set to false before any constructor body runs. It is
     * not transient, so serializing the bean saves the selection state along with the file data.
     */
    public boolean isChecked;        //是否选中
}
