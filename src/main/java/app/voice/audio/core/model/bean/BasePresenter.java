/*
 * Holds a mutable long id and int code, set by the constructor and reachable through public fields
 * as well as getters and setters.
 */
package app.voice.audio.core.model.bean;

public class BasePresenter {
    public long id;
    public int code;

    public BasePresenter(long id, int code) {
        this.id = id;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
