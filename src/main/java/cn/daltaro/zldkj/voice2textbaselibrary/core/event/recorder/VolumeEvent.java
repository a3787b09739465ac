/*
 * Carries one loudness reading as a whole number of decibels to whoever shows it.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder;

/**
 * Loudness of the latest buffer in dB.
 */
public class VolumeEvent {
    public int volume;

    public VolumeEvent(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }
}
