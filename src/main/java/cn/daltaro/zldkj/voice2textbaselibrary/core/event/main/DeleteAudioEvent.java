/*
 * Wraps one AudioFileBean from the database bean package in a public mutable field, exposed
 * through a getter and setter.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

/**
 * 删除音频
 *
 */
public class DeleteAudioEvent {

    public AudioFileBean audioFileBean;

    public DeleteAudioEvent(AudioFileBean audioFileBean) {
        this.audioFileBean = audioFileBean;
    }

    public AudioFileBean getAudioFileBean() {
        return audioFileBean;
    }

    public void setAudioFileBean(AudioFileBean audioFileBean) {
        this.audioFileBean = audioFileBean;
    }
}
