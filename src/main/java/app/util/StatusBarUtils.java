package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

/**
 * Status bar looks shared by the screens: colours, a transparent bar over the layout, dark icons.
 */
public class StatusBarUtils {

    /** Colours the status bar and the navigation bar with the given colour resources. */
    public static void setStatusBarColor(Activity activity, Window window, int statusBarColorRes, int navigationBarColorRes) {
        window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
        window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColorRes));
    }

    /** Lays the screen out under a transparent status bar with dark icons. */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void initStatusBar(Activity activity) {
        initStatusBar(activity, activity.getWindow());
    }

    /** A white status bar with dark icons. */
    public static void initStatusBar(Context context, Window window) {
        window.setStatusBarColor(Color.WHITE);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
