/*
 * Describes one row of an order list: file ids, timing and size figures, and three int flags, with
 * a getter and setter for each public field. Unlike the detail bean, it carries is_refund and
 * is_deduct_texttime but has no format, text or real-address fields.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

public class VoiceTextOrderListBean {
    public String id ;//录音文件id
    public String create_datetime ;
    public int voice_rate ;
    /**
     * voice_size is long and voice_time is int, the same types the detail bean uses, so values
     * copy between the two beans without a cast.
     */
    public long voice_size ;//音频大小
    public int voice_time ;//音频时长
    public String voice_file_name ;//名称
    public String user_id  ;//用户ID
    public String voice_cloud_id ;//云盘文件ID
    /**
     * status, is_refund and is_deduct_texttime are plain ints with no named values or checks here.
     * Each defaults to 0 if never set, so an unset flag cannot be told apart from an explicit 0.
     */
    public int status ;
    public int is_refund ;
    public int is_deduct_texttime ;

    public String getCreate_datetime() {
        return create_datetime;
    }

    public String getId() {
        return id;
    }

    public int getIs_deduct_texttime() {
        return is_deduct_texttime;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public int getStatus() {
        return status;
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

    public int getVoice_rate() {
        return voice_rate;
    }

    public long getVoice_size() {
        return voice_size;
    }

    public int getVoice_time() {
        return voice_time;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_deduct_texttime(int is_deduct_texttime) {
        this.is_deduct_texttime = is_deduct_texttime;
    }

    public void setIs_refund(int is_refund) {
        this.is_refund = is_refund;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setVoice_rate(int voice_rate) {
        this.voice_rate = voice_rate;
    }

    public void setVoice_size(long voice_size) {
        this.voice_size = voice_size;
    }

    public void setVoice_time(int voice_time) {
        this.voice_time = voice_time;
    }
}
