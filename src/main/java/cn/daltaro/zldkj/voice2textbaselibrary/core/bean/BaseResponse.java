/*
 * Generic server reply envelope: integer status, message, payload of type T and server timestamp,
 * exposed as public fields with getters and setters, plus status constants to compare against.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean;

public class BaseResponse<T> {

    public static final int SUCCESS = 1;
    public static final int FAIL = -1;
    public static final int SERVER_STATUS_UNKNOWN = -10021;
    public static final int SERVER_STATUS_TOKEN_DUE = -10022;
    /**
     * Equals SERVER_STATUS_TOKEN_DUE (-10022), so a status check matches both names alike.
     */
    public static final int TOKEN_INVALID = -10022;

    /**
     * status : 1
     * msg : 成功
     * data : null
     * server_time : 1550565697
     */

    public int status;
    public String msg;
    /**
     * Stays null until set; the type T is chosen by each use site.
     */
    public T data;
    public long server_time;

    public T getData() {
        return data;
    }
    public String getMsg() {
        return msg;
    }
    public long getServer_time() {
        return server_time;
    }
    public int getStatus() {
        return status;
    }
    public void setData(T data) {
        this.data = data;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }
    public void setStatus(int status) {
        this.status = status;
    }
}
