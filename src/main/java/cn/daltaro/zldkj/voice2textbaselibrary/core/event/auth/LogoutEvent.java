/*
 * Fieldless type whose empty constructor leaves its instances with no data.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth;

public class LogoutEvent {

    public LogoutEvent() {
    }

}
