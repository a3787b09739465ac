/*
 * Holds a recording id with two storage figures, total and used, as public fields with plain
 * getters and setters.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile;

public class VoiceCloudDelBean {
    /**
     * cloud_size_count : 2147483648
     * cloud_size_use : 14931
     * voice_id : 0bb3140561452c0c81d6fd0a0922631e
     */

    public long cloud_size_count;
    /**
     * Sample 14931 equals the sample voice_size of VoiceCloudBean.
     */
    public long cloud_size_use;
    public String voice_id;

    /**
     * Returns long because the sample total 2147483648 is one past int's maximum 2147483647.
     */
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
