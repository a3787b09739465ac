/*
 * Carries one chosen play speed as a text code; receivers read it through the public field or
 * getSpeed.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

/**
 * A play speed was chosen; the code is in hundredths of normal speed ("150" is 1.5x).
 */
public class SpeedEvent {
    public String speed;

    public SpeedEvent(String speed) {
        this.speed = speed;
    }

    public String getSpeed() {
        return speed;
    }
}
