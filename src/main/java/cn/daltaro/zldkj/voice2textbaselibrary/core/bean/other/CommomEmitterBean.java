/*
 * Bundles the three parts of one result, set once in the constructor. msg and status have getters,
 * while data is read from the public field.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

/**
 * The one result a background check emits: a message, a status code and optional data.
 */
public class CommomEmitterBean {
    public String msg;
    public int status;
    public Object data;

    public CommomEmitterBean(String msg, int status, Object data) {
        this.msg = msg;
        this.status = status;
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }
}
