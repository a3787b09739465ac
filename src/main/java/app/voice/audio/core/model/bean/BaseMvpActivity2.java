/*
 * Holds three mutable long values, x, y and time, all set together by the constructor and readable
 * or replaceable either directly through the public fields or through the matching getters and
 * setters.
 */
package app.voice.audio.core.model.bean;

public class BaseMvpActivity2 {
    public long x;
    public long y;
    public long time;

    public BaseMvpActivity2(long x, long y, long time) {
        this.x = x;
        this.y = y;
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public long getX() {
        return x;
    }

    public long getY() {
        return y;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setX(long x) {
        this.x = x;
    }

    public void setY(long y) {
        this.y = y;
    }
}
