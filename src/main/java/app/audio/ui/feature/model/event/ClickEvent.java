/*
 * An immutable bus event carrying three strings, target, source and extra, in the order add takes
 * them.
 */
package app.audio.ui.feature.model.event;

/**
 * Bus event ListenerPresenter passes to its view's add(target, source, extra).
 */
public class ClickEvent {
    private final String target;
    private final String source;
    private final String extra;

    public ClickEvent(String target, String source, String extra) {
        this.target = target;
        this.source = source;
        this.extra = extra;
    }

    public String getTarget() {
        return target;
    }

    public String getSource() {
        return source;
    }

    public String getExtra() {
        return extra;
    }
}
