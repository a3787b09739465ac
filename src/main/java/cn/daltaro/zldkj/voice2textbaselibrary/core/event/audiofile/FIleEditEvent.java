/*
 * Carries one boolean, set in the constructor and readable through isEdit or the public field.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

public class FIleEditEvent {
    public boolean edit;

    public FIleEditEvent(boolean edit) {
        this.edit = edit;
    }

    public boolean isEdit() {
        return edit;
    }
}
