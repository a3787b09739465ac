/*
 * Wraps a Resources object in a final public field set once at construction.
 */
package res.provider.audio;

import android.content.res.Resources;

/**
 * The resources of the screen a presenter is attached to.
 */
public class AppRes {
    public final Resources resources;

    public AppRes(Resources resources) {
        this.resources = resources;
    }
}
