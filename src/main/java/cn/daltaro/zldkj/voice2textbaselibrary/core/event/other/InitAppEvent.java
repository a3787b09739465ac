/*
 * Has no fields or logic; an instance conveys only its type.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.other;

public class InitAppEvent {
    //框架初始化完成
    public InitAppEvent() {
    }
}
