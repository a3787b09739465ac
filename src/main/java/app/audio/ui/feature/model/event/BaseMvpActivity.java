/*
 * An immutable bus event carrying a tag and its data string, both stored as given.
 */
package app.audio.ui.feature.model.event;

/**
 * Bus event ListenerPresenter passes to its view's put(tag, data).
 */
public class BaseMvpActivity {
    private final String tag;
    private final String data;

    public BaseMvpActivity(String tag, String data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public String getData() {
        return data;
    }
}
