/*
 * Lets rich-text code flip a span's state without knowing its concrete type.
 */
package app.text.rich.state;

/**
 * A span that can be switched between a normal and a checked look.
 */
public interface CheckableSpan {
    void setChecked(boolean checked);
}
