/*
 * Carries a selected LocalAudioFileBean together with an int origin code; both sit in public
 * mutable fields that the getters and setters read and write directly.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

public class ImpotAudioSelecEvent {
    public LocalAudioFileBean fileBean;
    /**
     * The 0 default is always replaced, since the only constructor assigns this field.
     */
    public int from=0;
    public ImpotAudioSelecEvent(int from,LocalAudioFileBean fileBean) {
        this.from=from;
        this.fileBean = fileBean;
    }

    public LocalAudioFileBean getFileBean() {
        return fileBean;
    }

    public int getFrom() {
        return from;
    }

    public void setFileBean(LocalAudioFileBean fileBean) {
        this.fileBean = fileBean;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
