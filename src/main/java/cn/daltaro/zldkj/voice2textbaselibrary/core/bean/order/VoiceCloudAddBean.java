/*
 * Carries a voice id with two long counters, cloud_size_use and cloud_size_count, available as
 * public fields or through matching getters and setters.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

public class VoiceCloudAddBean {
    public String voice_id ;
    /**
     * Both sizes are long, so they default to 0 rather than null when never set.
     */
    public long cloud_size_use ;
    public long cloud_size_count ;

    public long getCloud_size_count() {
        return cloud_size_count;
    }

    public long getCloud_size_use() {
        return cloud_size_use;
    }

    public String getVoice_id() {
        return voice_id;
    }

    public void setCloud_size_count(long cloud_size_count) {
        this.cloud_size_count = cloud_size_count;
    }

    public void setCloud_size_use(long cloud_size_use) {
        this.cloud_size_use = cloud_size_use;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }
}
