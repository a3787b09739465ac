/*
 * Record of one cloud-stored voice recording: identity, owner, folder, file name, format, bitrate
 * text, size, duration, a text-order reference and timestamps, held in public fields with plain
 * getters and setters that add no checks. It implements Serializable so instances can travel
 * through Java serialization; with no declared serialVersionUID the JVM derives one from the class
 * shape, so adding or removing fields changes that identifier.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile;

import java.io.Serializable;

/**
 *  描述：我的录音云文件对象
 */
public class VoiceCloudBean implements Serializable {
    /**
     * create_time : 1551607626
     * id : 0bb3140561452c0c81d6fd0a0922631e
     * is_voicetext : 1
     * update_time : 1551607626
     * voice_file_name : 测试录音.aac
     * voice_folder_name : 测试目录
     * voice_format : aac
     * voice_rate : 32kbps
     * voice_size : 14931
     * voice_text_order_id : 70
     * voice_time : 16
     */

    public long create_time;
    /**
     * The sample id equals the voice_id in VoiceCloudDelBean's sample, linking a reply of that
     * type to this record.
     */
    public String id;
    public int is_voicetext;
    public long update_time;
    /**
     * Not in the sample above, like voice_url_true, so it stays null unless set.
     */
    public String user_id;
    public String voice_file_name;
    public String voice_folder_name;
    public String voice_format;
    /**
     * Kept as text with its unit included, as in the sample value 32kbps, so it is not numeric.
     */
    public String voice_rate;
    /**
     * A long; the sample 14931 reappears as cloud_size_use in VoiceCloudDelBean's sample.
     */
    public long voice_size;
    /**
     * Declared String although the sample shows the bare number 70, so compare it as text.
     */
    public String voice_text_order_id;
    public int voice_time;
    public String voice_url_true;

    public long getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public int getIs_voicetext() {
        return is_voicetext;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVoice_file_name() {
        return voice_file_name;
    }

    public String getVoice_folder_name() {
        return voice_folder_name;
    }

    public String getVoice_format() {
        return voice_format;
    }

    public String getVoice_rate() {
        return voice_rate;
    }

    public long getVoice_size() {
        return voice_size;
    }

    public String getVoice_text_order_id() {
        return voice_text_order_id;
    }

    public int getVoice_time() {
        return voice_time;
    }

    public String getVoice_url_true() {
        return voice_url_true;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_voicetext(int is_voicetext) {
        this.is_voicetext = is_voicetext;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVoice_file_name(String voice_file_name) {
        this.voice_file_name = voice_file_name;
    }

    public void setVoice_folder_name(String voice_folder_name) {
        this.voice_folder_name = voice_folder_name;
    }

    public void setVoice_format(String voice_format) {
        this.voice_format = voice_format;
    }

    public void setVoice_rate(String voice_rate) {
        this.voice_rate = voice_rate;
    }

    public void setVoice_size(long voice_size) {
        this.voice_size = voice_size;
    }

    public void setVoice_text_order_id(String voice_text_order_id) {
        this.voice_text_order_id = voice_text_order_id;
    }

    public void setVoice_time(int voice_time) {
        this.voice_time = voice_time;
    }

    public void setVoice_url_true(String voice_url_true) {
        this.voice_url_true = voice_url_true;
    }
}
