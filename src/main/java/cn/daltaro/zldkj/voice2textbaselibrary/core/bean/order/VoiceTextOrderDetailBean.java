/*
 * Describes one voice-to-text order entry: its ids, status, file name, format and audio measures,
 * plus a text field and a real file address. Every field is public and also has a getter and
 * setter that read or write it unchanged, so both access routes share one state. The class
 * declares no constructor and does not implement Serializable, unlike MakeOrderBean in the same
 * package.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

public class VoiceTextOrderDetailBean {
    public String id ;
    public String voice_text_order_id ;
    /**
     * status is a raw int with no named values or range check here, and it defaults to 0 when
     * never set.
     */
    public int status ;
    public String voice_url_true ;//真实文件地址
    /**
     * create_datetime is kept as a string and never parsed here, so whatever format the source
     * supplies passes through as is.
     */
    public String create_datetime ;
    public String third_voicetext_content_edit ;
    public String user_id ;
    public String voice_file_name ;
    public String voice_cloud_id;
    public String voice_format ;
    /**
     * voice_rate, voice_size and voice_time default to 0 when absent. voice_size is long, so it
     * can hold values above 2147483647, while voice_rate and voice_time are int and cannot exceed
     * that value.
     */
    public int voice_rate ;
    public long voice_size ;
    public int voice_time ;

    public String getCreate_datetime() {
        return create_datetime;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getThird_voicetext_content_edit() {
        return third_voicetext_content_edit;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVoice_cloud_id() {
        return voice_cloud_id;
    }

    public String getVoice_file_name() {
        return voice_file_name;
    }

    public String getVoice_format() {
        return voice_format;
    }

    public int getVoice_rate() {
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

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThird_voicetext_content_edit(String third_voicetext_content_edit) {
        this.third_voicetext_content_edit = third_voicetext_content_edit;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVoice_cloud_id(String voice_cloud_id) {
        this.voice_cloud_id = voice_cloud_id;
    }

    public void setVoice_file_name(String voice_file_name) {
        this.voice_file_name = voice_file_name;
    }

    public void setVoice_format(String voice_format) {
        this.voice_format = voice_format;
    }

    public void setVoice_rate(int voice_rate) {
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
