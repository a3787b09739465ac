/*
 * Carries one recorder step code; receivers switch on type to follow the recording as it moves
 * through its steps.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder;

/**
 * Recorder step: 1 started, 2 paused, 3 resumed, 4 stopped to save, 5 cancelled, 6 saved.
 */
public class RecordOpEvent {
    public int type;

    public RecordOpEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
