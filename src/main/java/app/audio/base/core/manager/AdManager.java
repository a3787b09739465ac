/*
 * Eagerly created singleton with one action: start() gets the ActivityManager through the context
 * from BasePresenter and closes every task the app owns.
 */
package app.audio.base.core.manager;

import android.app.ActivityManager;
import android.content.Context;

import app.audio.base.ui.BasePresenter;

/**
 * Runs the exit that the exit dialog confirms: every task of the app is finished and removed.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        ActivityManager manager = (ActivityManager) BasePresenter.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // getAppTasks lists only this app's tasks, so other apps are untouched; an empty list does
        // nothing.
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            task.finishAndRemoveTask();
        }
    }
}
