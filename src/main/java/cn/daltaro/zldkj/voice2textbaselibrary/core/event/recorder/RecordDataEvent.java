/*
 * Hands one recorded byte buffer on; the constructor keeps the array reference rather than copying
 * it.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder;

/**
 * A buffer of recorded PCM, for the waveform.
 */
public class RecordDataEvent {
    public byte[] data;

    public RecordDataEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
