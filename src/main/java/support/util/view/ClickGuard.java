/*
 * Keeps one global timestamp shared by every caller.
 */
package support.util.view;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops repeated taps: a click counts only when the last accepted one was at least
 * {@link #MIN_CLICK_INTERVAL} ms ago.
 */
public class ClickGuard {
    public static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Starting at minus the interval lets the first click pass even right after boot: when now =
     * 200, 200 - (-500) = 700, which is at least 500.
     */
    public static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * The view is not consulted, so a tap on one button also blocks a tap on another within 500
     * ms.
     */
    public static boolean isClickAllowed(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        // Only accepted clicks move the time, so rejected taps never extend the wait. With taps at
        // 0, 300 and 600 ms, 300 is dropped and 600 passes.
        lastClickTime = now;
        return true;
    }
}
