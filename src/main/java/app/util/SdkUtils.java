/*
 * Answers Android version questions by comparing Build.VERSION.SDK_INT with named API levels, and
 * decides whether the app can read usage statistics. hasUsageAccess chains the checks in order. It
 * rules out devices below Lollipop, then devices whose system has no usage-access settings screen.
 * Only after that does it ask UsageStatsManager for data, so the two Lollipop-only helpers are
 * reached only on API 21 and above.
 */
package app.util;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import java.util.List;

import app.audio.base.ui.BasePresenter;

public class SdkUtils {

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isJellyBeanMr1OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isROrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean hasUsageAccess() {
        // UsageStatsManager 仅在 5.0 及以上可用，不支持或没有对应界面时先返回true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        } else if (!hasUsageAccessSettings()) {
            return true;
        } else {
            return hasUsageStats();
        }
    }

    // 判断机子上是否有 使用情况访问 界面
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasUsageAccessSettings() {
        PackageManager packageManager = BasePresenter.getContext().getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, that is, ones an
        // implicit startActivity could launch.
        return packageManager.queryIntentActivities(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasUsageStats() {
        final long endTime = System.currentTimeMillis();
        final UsageStatsManager statsManager =
                (UsageStatsManager) BasePresenter.getContext().getSystemService(Context.USAGE_STATS_SERVICE);
        // The window runs from time 0 to now, the widest possible range. Without the usage-access
        // grant the system returns no stats, so a non-empty list is taken as access granted.
        final List<UsageStats> usageStatsList = statsManager != null ? statsManager
                .queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, endTime) : null;
        // A missing service and an empty list both give false.
        return !(usageStatsList == null || usageStatsList.isEmpty());
    }

    public static boolean isAndroidQOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
