/*
 * Carries one message string from any sender to whatever shows toasts; getMsg returns it
 * unchanged.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * A message to show as a toast.
 */
public class ToastEvent {
    public String msg;

    public ToastEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
