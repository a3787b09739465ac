/*
 * Holds a voice_id and two long counters, cloud_size_count and cloud_size_use. Remaining space is
 * not stored and must be derived, e.g. count 1000 minus use 250 gives 750.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

public class VoiceCloudOpBean {
    public String voice_id;
    public long cloud_size_count;
    public long cloud_size_use;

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
