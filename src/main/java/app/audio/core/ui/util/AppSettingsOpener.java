/*
 * Holds a context and fires a single intent from open; openSettings is an alias for open.
 */
package app.audio.core.ui.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page with this app's details, where its permissions are granted.
 */
public class AppSettingsOpener {
    private final Context context;

    public AppSettingsOpener(Context context) {
        this.context = context;
    }

    public void open() {
        // The data URI is package:<this app's package name>, which selects this app's own details
        // page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // This flag is needed when the context is not an activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openSettings() {
        open();
    }
}
