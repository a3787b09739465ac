/*
 * Answers fixed build questions through static methods. Only isDebug reads anything at run time;
 * the other two return constants, so any branch gated on them stays off in this app.
 */
package app.audio.core.base.util.config;

import android.content.pm.ApplicationInfo;

import app.audio.base.ui.BasePresenter;

/**
 * Build switches of the home screen. The base library serves several sibling apps; this one keeps
 * the record tab and has no restricted mode.
 */
public class AppConfig {

    /** A debuggable build (the manifest's or the build's debuggable flag). */
    public static boolean isDebug() {
        // Tests the single FLAG_DEBUGGABLE bit of the installed app's flags, and relies on
        // BasePresenter.getContext() returning a context at call time.
        return (BasePresenter.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isRecordHidden() {
        return false;
    }

    public static boolean isRestricted() {
        return false;
    }
}
