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

    /** Names other screens use for {@link #initStatusBar}: a white status bar with dark icons. */
    public static void applyStatusBar(Activity activity) {
        initStatusBar(activity);
    }

    public static void setStatusBar(Activity activity) {
        initStatusBar(activity);
    }

    public static void setStatusBar(Activity activity, Window window) {
        initStatusBar(activity, window);
    }

    /** Colours the status bar with the given colour at the given opacity (0 to 1). */
    public static void setColor(Window window, int color, float alpha) {
        window.setStatusBarColor(Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** The home page's name for {@link #initStatusBar}: a white status bar with dark icons. */
    public static void setLightStatusBar(Activity activity) {
        initStatusBar(activity);
    }

    /** My audio's name for {@link #initStatusBar}: a white status bar with dark icons. */
    public static void setStatusBarStyle(Activity activity) {
        initStatusBar(activity);
    }

    /** The permission page's name for {@link #setStatusBarColor}. */
    public static void setColor(Activity activity, Window window, int statusBarColorRes, int navigationBarColorRes) {
        setStatusBarColor(activity, window, statusBarColorRes, navigationBarColorRes);
    }
}
