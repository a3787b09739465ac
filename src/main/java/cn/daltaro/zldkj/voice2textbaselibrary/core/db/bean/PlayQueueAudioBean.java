/*
 * Holds one audio recording as an entry of a play queue: its ids, owner, folder, times, size, file
 * name and paths, and several integer status codes. The public fields can be set directly, through
 * the getters and setters, or all at once by the long constructor. It implements Android's
 * Parcelable so an instance can be packed into a Parcel. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayQueueAudioBean implements Parcelable {

    /**
     * Boxed Long so an unset id can stay null. writeToParcel sends it with writeValue, which
     * writes a type tag before the value and so carries null across the parcel.
     */
    public Long playQueueId;
    /**
     * Boxed like playQueueId and parcelled with writeValue, so a null record id survives a write
     * and read round trip.
     */
    public Long recordId;
    /**
     * 所属用户
     */
    public String userId;
    /**
     * 所属文件夹ID
     */
    public Long folderId;
    /**
     * 所属文件夹名称
     */
    public String folderName;
    /**
     * 录音创建时间（录制）
     */
    public Long createTime;
    /**
     * 录音修改时间(文件被修改)
     */
    public Long modifiedTime;
    /**
     * 录音时长
     */
    public int duration;
    /**
     * 文件大小
     */
    public Long fileSize;

    /**
     * 上传云端状态
     */
    public int uploadCloudStatus;
    /**
     * 文件名称
     */
    public String fileName;

    /**
     * Has no getter-free role. It is parcelled with writeString and read back with readString, so
     * a null title stays null.
     */
    public String title;

    public String fileCloudUrl;

    /**
     * 文件路径
     */
    public String fileLocalPath;

    /**
     * 显示状态
     */
    public int showStatus;

    /**
     * 转写状态
     */
    public int switchTextStatus;

    /**
     * Leaves every reference field null and every int field 0. Callers fill it through the public
     * fields or the setters.
     */
    public PlayQueueAudioBean() {
    }
    /**
     * Copies each argument straight into the field of the same name without checks, so null Longs
     * and Strings are stored as given.
     */
    public PlayQueueAudioBean(Long playQueueId, Long recordId, String userId, Long folderId,
                              String folderName, Long createTime, Long modifiedTime, int duration,
                              Long fileSize, int uploadCloudStatus, String fileName, String title,
                              String fileCloudUrl, String fileLocalPath, int showStatus,
                              int switchTextStatus) {
        this.playQueueId = playQueueId;
        this.recordId = recordId;
        this.userId = userId;
        this.folderId = folderId;
        this.folderName = folderName;
        this.createTime = createTime;
        this.modifiedTime = modifiedTime;
        this.duration = duration;
        this.fileSize = fileSize;
        this.uploadCloudStatus = uploadCloudStatus;
        this.fileName = fileName;
        this.title = title;
        this.fileCloudUrl = fileCloudUrl;
        this.fileLocalPath = fileLocalPath;
        this.showStatus = showStatus;
        this.switchTextStatus = switchTextStatus;
    }

    public Long getCreateTime() {
        return this.createTime;
    }
    public int getDuration() {
        return this.duration;
    }
    public String getFileCloudUrl() {
        return this.fileCloudUrl;
    }
    public String getFileLocalPath() {
        return this.fileLocalPath;
    }
    public String getFileName() {
        return this.fileName;
    }
    public Long getFileSize() {
        return this.fileSize;
    }
    public Long getFolderId() {
        return this.folderId;
    }
    public String getFolderName() {
        return this.folderName;
    }
    public Long getModifiedTime() {
        return this.modifiedTime;
    }
    public Long getPlayQueueId() {
        return this.playQueueId;
    }
    public Long getRecordId() {
        return this.recordId;
    }
    public int getShowStatus() {
        return this.showStatus;
    }
    public int getSwitchTextStatus() {
        return this.switchTextStatus;
    }
    public String getTitle() {
        return this.title;
    }
    public int getUploadCloudStatus() {
        return this.uploadCloudStatus;
    }
    public String getUserId() {
        return this.userId;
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
    public void setFolderId(Long folderId) {
        this.folderId = folderId;
    }
    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
    public void setModifiedTime(Long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
    public void setPlayQueueId(Long playQueueId) {
        this.playQueueId = playQueueId;
    }
    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }
    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }
    public void setSwitchTextStatus(int switchTextStatus) {
        this.switchTextStatus = switchTextStatus;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setUploadCloudStatus(int uploadCloudStatus) {
        this.uploadCloudStatus = uploadCloudStatus;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints all sixteen fields in declaration order. Null references appear as the text null.
     */
    @Override
    public String toString() {
        return "PlayQueueAudioBean{" +
                "playQueueId=" + playQueueId +
                ", recordId=" + recordId +
                ", userId='" + userId + '\'' +
                ", folderId=" + folderId +
                ", folderName='" + folderName + '\'' +
                ", createTime=" + createTime +
                ", modifiedTime=" + modifiedTime +
                ", duration=" + duration +
                ", fileSize=" + fileSize +
                ", uploadCloudStatus=" + uploadCloudStatus +
                ", fileName='" + fileName + '\'' +
                ", title='" + title + '\'' +
                ", fileCloudUrl='" + fileCloudUrl + '\'' +
                ", fileLocalPath='" + fileLocalPath + '\'' +
                ", showStatus=" + showStatus +
                ", switchTextStatus='" + switchTextStatus + '\'' +
                '}';
    }

    /**
     * Returns 0 because none of the fields is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR
     * bit is never reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the whole wire format, since a Parcel stores no field names. The
     * Parcel constructor reads in exactly this sequence, so adding, removing or moving a line here
     * without the same change there shifts every later field onto the wrong bytes. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Long field goes through writeValue, and each String field through writeString. Both
        // encode null, so nullable fields need no separate presence flag.
        dest.writeValue(this.playQueueId);
        dest.writeValue(this.recordId);
        dest.writeString(this.userId);
        dest.writeValue(this.folderId);
        dest.writeString(this.folderName);
        dest.writeValue(this.createTime);
        dest.writeValue(this.modifiedTime);
        // Primitive ints use writeInt and are read back with readInt. They have no null case and
        // are never tagged.
        dest.writeInt(this.duration);
        dest.writeValue(this.fileSize);
        dest.writeInt(this.uploadCloudStatus);
        dest.writeString(this.fileName);
        dest.writeString(this.title);
        dest.writeString(this.fileCloudUrl);
        dest.writeString(this.fileLocalPath);
        dest.writeInt(this.showStatus);
        dest.writeInt(this.switchTextStatus);
    }

    /**
     * Rebuilds an instance by reading the fields in the order writeToParcel wrote them. For
     * example, the third item read is the userId string and the eighth is the duration int.
     */
    public PlayQueueAudioBean(Parcel in) {
        // readValue returns the tagged value as an Object, or null when null was written. Here
        // that value is cast back to Long.
        this.playQueueId = (Long) in.readValue(Long.class.getClassLoader());
        this.recordId = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = in.readString();
        this.folderId = (Long) in.readValue(Long.class.getClassLoader());
        this.folderName = in.readString();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.modifiedTime = (Long) in.readValue(Long.class.getClassLoader());
        this.duration = in.readInt();
        this.fileSize = (Long) in.readValue(Long.class.getClassLoader());
        this.uploadCloudStatus = in.readInt();
        this.fileName = in.readString();
        this.title = in.readString();
        this.fileCloudUrl = in.readString();
        this.fileLocalPath = in.readString();
        this.showStatus = in.readInt();
        this.switchTextStatus = in.readInt();
    }

    /**
     * Android finds this static CREATOR field by name when it unparcels the type, for example from
     * Intent extras or a Bundle. The field must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<PlayQueueAudioBean> CREATOR = new Parcelable.Creator<PlayQueueAudioBean>() {
        @Override
        public PlayQueueAudioBean createFromParcel(Parcel source) {
            return new PlayQueueAudioBean(source);
        }

        @Override
        public PlayQueueAudioBean[] newArray(int size) {
            // Returns an array of the requested size holding only nulls. Android uses it when it
            // reads arrays of this type from a Parcel.
            return new PlayQueueAudioBean[size];
        }
    };
}
