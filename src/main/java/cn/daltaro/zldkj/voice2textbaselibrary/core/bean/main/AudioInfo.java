/*
 * Carries one local file's size, duration and format, all set by the constructor. There are no
 * setters, though the fields are public.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

/**
 * 本地音频文件信息：大小（字节）、时长（秒）、格式
 */
public class AudioInfo {

    public long size;
    public int duration;
    public String format;

    public AudioInfo(long size, int duration, String format) {
        this.size = size;
        this.duration = duration;
        this.format = format;
    }

    public long getSize() {
        return size;
    }

    public int getDuration() {
        return duration;
    }

    public String getFormat() {
        return format;
    }
}
