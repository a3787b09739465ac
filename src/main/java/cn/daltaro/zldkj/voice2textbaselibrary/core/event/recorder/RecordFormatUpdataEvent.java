/*
 * No fields or behaviour; only the type itself distinguishes this object.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder;

public class RecordFormatUpdataEvent {
    public RecordFormatUpdataEvent() {
    }
}
