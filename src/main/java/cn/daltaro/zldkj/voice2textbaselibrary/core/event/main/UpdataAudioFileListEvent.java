/*
 * Carries one boolean flag, isRefreshFolder, set by the constructor and exposed through an
 * is-style getter and a setter.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * 更新音频列表
 *
 */
public class UpdataAudioFileListEvent {
    public boolean isRefreshFolder=false;
    public UpdataAudioFileListEvent(boolean isRefreshFolder){
        this.isRefreshFolder = isRefreshFolder;
    }

    public boolean isRefreshFolder() {
        return isRefreshFolder;
    }

    public void setRefreshFolder(boolean refreshFolder) {
        isRefreshFolder = refreshFolder;
    }
}
