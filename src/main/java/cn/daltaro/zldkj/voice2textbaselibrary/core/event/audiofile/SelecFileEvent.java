/*
 * Holds one LocalAudioFileBean in a public field; the constructor stores the reference as given,
 * and the setter can replace it after construction, with no null check anywhere.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

public class SelecFileEvent {
    public LocalAudioFileBean localAudioFileBean;
    public SelecFileEvent(LocalAudioFileBean localAudioFileBean){
        this.localAudioFileBean = localAudioFileBean;
    }

    public LocalAudioFileBean getLocalAudioFileBean() {
        return localAudioFileBean;
    }

    public void setLocalAudioFileBean(LocalAudioFileBean localAudioFileBean) {
        this.localAudioFileBean = localAudioFileBean;
    }
}
