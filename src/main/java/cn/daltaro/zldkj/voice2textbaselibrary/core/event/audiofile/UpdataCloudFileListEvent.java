/*
 * Fieldless type with only a no-argument constructor, so its instances carry no data.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

public class UpdataCloudFileListEvent {


    public UpdataCloudFileListEvent() {}
}
