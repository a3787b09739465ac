/*
 * Wraps one mutable string, set by the constructor and reachable through the public field or
 * accessors.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.other;

public class FinishActyEvent {

    public String actyStr;
    public FinishActyEvent(String actyStr) {
        this.actyStr = actyStr;
    }
    public String getActyStr() {
        return actyStr;
    }

    public void setActyStr(String actyStr) {
        this.actyStr = actyStr;
    }
}
