package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import app.audio.base.ui.BasePresenter;

/**
 * This app's version name, and whether another app is installed.
 */
public class PackageUtils {

    public static String getVersionName() {
        Context context = BasePresenter.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }
}
