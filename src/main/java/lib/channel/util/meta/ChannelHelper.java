/*
 * Reads the distribution channel from the application's manifest meta-data. It falls back to
 * defaultChannel when the package lookup fails, there is no meta-data bundle, or the key is
 * missing.
 */
package lib.channel.util.meta;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the distribution channel from the manifest's UMENG_CHANNEL meta-data.
 */
public class ChannelHelper {

    public static String readChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                // String.valueOf also covers meta-data stored as a number, so a numeric value 100
                // comes back as "100".
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultChannel;
    }
}
