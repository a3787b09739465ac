/*
 * init stores the application statically, and a later call replaces it.
 */
package libs.db.core.util;

import android.app.Application;

/**
 * Keeps the application for database helpers.
 */
public class DbUtils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
