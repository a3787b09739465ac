/*
 * Holds an int and a String, set together in the constructor and readable through getters or the
 * public fields.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

/**
 * Removes one row, by position and path, from the files chosen for import.
 */
public class ImpotFileSelecDelEvent {
    /**
     * Both fields are public and not final, so any holder of the object can change them after
     * construction.
     */
    public int pos;
    public String path;

    public ImpotFileSelecDelEvent(int pos, String path) {
        this.pos = pos;
        this.path = path;
    }

    public int getPos() {
        return pos;
    }

    public String getPath() {
        return path;
    }
}
