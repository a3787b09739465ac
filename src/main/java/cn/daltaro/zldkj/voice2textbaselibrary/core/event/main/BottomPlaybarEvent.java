/*
 * Carries a single int telling the bottom play bar what to do; nothing else is held.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * 底部播放栏
 *
 */
public class BottomPlaybarEvent {
    /**
     * What the bottom play bar should do, e.g. 1 after playback of a removed record was stopped.
     */
    public int type;

    public BottomPlaybarEvent(int type) {
        this.type = type;
    }
}
