/*
 * Keeps one process-wide set of activities so they can be finished together. Callers register each
 * activity with addActivity and drop it with removeActivity, and finishAllActivities calls finish
 * on every activity still registered.
 */
package app.base.library.common.app;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class AppManager {
    public static AppManager instance;

    public Set<Activity> activityStack;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            // The set is created on the first add. Because it is a HashSet, adding the same
            // activity twice keeps one entry.
            activityStack = new HashSet<>();
        }
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    public void finishAllActivities() {
        if (activityStack != null) {
            synchronized (activityStack) {
                for (Activity activity : activityStack) {
                    activity.finish();
                }
            }
        }
    }
}
