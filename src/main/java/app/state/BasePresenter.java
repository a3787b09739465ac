/*
 * Wraps one PlayQueueAudioBean reference in a mutable holder. The bean is stored as given, so the
 * caller and this holder share the same object.
 */
package app.state;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;

public class BasePresenter {
    public PlayQueueAudioBean audioBean;


    public BasePresenter(PlayQueueAudioBean audioBean) {
        this.audioBean = audioBean;
    }

    public PlayQueueAudioBean getAudioBean() {
        return audioBean;
    }

    public void setAudioBean(PlayQueueAudioBean audioBean) {
        this.audioBean = audioBean;
    }
}
