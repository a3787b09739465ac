/*
 * Carries one int type so receivers know how much of their folder data to reload.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * 文件夹更新
 *
 */
public class FolderUpdateEvent {
    /**
     * Tells receivers which stored folder names changed; 0 is a plain reload.
     */
    public int type;

    public FolderUpdateEvent(int type) {
        this.type = type;
    }
}
