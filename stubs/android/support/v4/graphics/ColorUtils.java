// Stand-in for the support library's ColorUtils (com.android.support:support-compat, not served by any
// registry), which the served refresh-footer-ball 2.1.1 still calls: only that member, handed on to androidx.
package android.support.v4.graphics;

public final class ColorUtils {

    private ColorUtils() {
    }

    public static int compositeColors(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }
}
