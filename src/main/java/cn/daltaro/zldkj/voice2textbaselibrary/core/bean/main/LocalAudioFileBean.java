/*
 * Describes one audio file together with its list state: name, size, duration, path, an
 * android.net.Uri, a creation time, a selection flag and two int status codes. Nothing here checks
 * that path and uri refer to the same file, and the status codes are plain ints whose values are
 * assigned elsewhere.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

import android.net.Uri;

public class LocalAudioFileBean {

    public String name;
    public long size;
    public int duration;
    public String path;
    /**
     * Starts false, so a newly built entry is unselected; the getter isSelec() shares the field's
     * name, which Java allows because methods and fields have separate namespaces.
     */
    public boolean isSelec = false;
    public int switchTextStatus;//转文本状态
    public int uploadCloudStatus;//上传云盘状态
    public Uri uri;

    public long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public int getSwitchTextStatus() {
        return switchTextStatus;
    }

    public int getUploadCloudStatus() {
        return uploadCloudStatus;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isSelec() {
        return isSelec;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelec(boolean selec) {
        isSelec = selec;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSwitchTextStatus(int switchTextStatus) {
        this.switchTextStatus = switchTextStatus;
    }

    public void setUploadCloudStatus(int uploadCloudStatus) {
        this.uploadCloudStatus = uploadCloudStatus;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        // Prints only name, size, duration and path; selection, both statuses, uri and createTime
        // are left out of the text.
        return "LocalAudioFileBean{" +
                "name='" + name + '\'' +
                ", size=" + size +
                ", duration=" + duration +
                ", path='" + path + '\'' +
                '}';
    }

}
