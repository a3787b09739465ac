/*
 * Carries the path of one picked file from a browser row to its receiver.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * A file picked in the file browser by its row button.
 */
public class SelecFileEvent {
    public String path;

    public SelecFileEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
