/*
 * Holds no data; the constructor does nothing beyond creating the instance.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder;

/**
 * 描述：启动我的录音文件Acty
 */
public class StartMyAuidoActyEvent {
    public StartMyAuidoActyEvent() {
    }
}
