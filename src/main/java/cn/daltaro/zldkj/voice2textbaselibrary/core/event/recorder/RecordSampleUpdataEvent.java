/*
 * Empty class with a no-argument constructor; its type is its content.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder;

public class RecordSampleUpdataEvent {
    public RecordSampleUpdataEvent() {
    }
}
