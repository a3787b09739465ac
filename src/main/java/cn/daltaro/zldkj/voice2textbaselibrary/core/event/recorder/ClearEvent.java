/*
 * Holds no state, so an instance carries nothing beyond its class.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder;

public class ClearEvent {
    public ClearEvent() {
    }
}
