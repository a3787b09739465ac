/*
 * Wraps a single LocalAudioFileBean in one public mutable field; the constructor, getter and
 * setter all work on that one field.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

public class ImpotFileSelecEvent {

    public ImpotFileSelecEvent(LocalAudioFileBean fileBean) {
        this.fileBean = fileBean;
    }

    public LocalAudioFileBean getFileBean() {
        return fileBean;
    }

    public void setFileBean(LocalAudioFileBean fileBean) {
        this.fileBean = fileBean;
    }

    public LocalAudioFileBean fileBean;
}
