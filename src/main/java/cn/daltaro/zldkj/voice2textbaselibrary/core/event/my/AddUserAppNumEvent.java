/*
 * Carries one String type set by the constructor; no setter exists, but the field itself is
 * public.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.my;

/**
 * 增加用户APP操作计数
 *
 */
public class AddUserAppNumEvent {

    public String type;

    public AddUserAppNumEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
