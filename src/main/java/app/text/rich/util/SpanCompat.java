/*
 * Gathers platform checks for span drawing; callers branch on shouldSkipAscent, which always
 * returns false.
 */
package app.text.rich.util;

/**
 * Platform differences in how spans may change line metrics.
 */
public class SpanCompat {

    /**
     * Whether a replacement span must leave the line's ascent alone. Every supported platform
     * (minSdk and up) lays out the metrics a ReplacementSpan writes into, so nothing is skipped.
     */
    public static boolean shouldSkipAscent() {
        return false;
    }
}
