/*
 * Holds an order id and two int time counters, an amount used and a total amount, available as
 * public fields or through getters and setters.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

public class VoiceTextOrderAddBean {
    public String voice_text_order_id ; //录音转文字订单id
    /**
     * Both time values default to 0, and the setters accept any int, including negatives or a use
     * larger than the count.
     */
    public int  voicetext_time_use ; //已使用时长
    public int voicetext_time_count ;//时长数量

    public String getVoice_text_order_id() {
        return voice_text_order_id;
    }

    public int getVoicetext_time_count() {
        return voicetext_time_count;
    }

    public int getVoicetext_time_use() {
        return voicetext_time_use;
    }

    public void setVoice_text_order_id(String voice_text_order_id) {
        this.voice_text_order_id = voice_text_order_id;
    }

    public void setVoicetext_time_count(int voicetext_time_count) {
        this.voicetext_time_count = voicetext_time_count;
    }

    public void setVoicetext_time_use(int voicetext_time_use) {
        this.voicetext_time_use = voicetext_time_use;
    }
}
