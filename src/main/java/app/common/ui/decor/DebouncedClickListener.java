/*
 * Subclasses put their click work in onDebouncedClick; onClick is final, so the time check cannot
 * be skipped.
 */
package app.common.ui.decor;

import android.view.View;

/**
 * A click listener that ignores a click arriving within 500 ms of the last one it passed on.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final long INTERVAL = 500;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click passes. Clicks at 1000, 1300 and 1500 ms
        // pass, drop and pass, because a dropped click leaves the timer alone.
        if (now - lastClickTime >= INTERVAL) {
            lastClickTime = now;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
