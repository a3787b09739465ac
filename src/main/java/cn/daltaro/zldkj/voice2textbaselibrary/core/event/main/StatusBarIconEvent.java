/*
 * Carries one flag, white, for the status bar icon colour; read it with isWhite.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

public class StatusBarIconEvent {
    public boolean white;

    public StatusBarIconEvent(boolean white) {
        this.white = white;
    }

    public boolean isWhite() {
        return white;
    }
}
