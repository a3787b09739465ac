/*
 * Decides whether the home menu can do its file work and which permission it asks for.
 */
package app.audio.ui.common.dialog;

import android.os.Build;

import com.almefen.text.app.ui.permission.PermissionHelper;
import com.almefen.text.app.ui.permission.PermissionItem;

import java.util.List;

/**
 * The home menu's storage gate.
 */
public class DialogConfig {

    /** The permission the menu asks for, with its explanation. */
    public static List<PermissionItem> defaultConfig() {
        return PermissionHelper.storagePermissions();
    }

    /**
     * Whether the menu's file work may go ahead: from Android 10 the app writes its own folders and
     * shared media without a permission (write access can no longer be granted there); before, it
     * needs write access.
     */
    public static boolean isPermissionGranted() {
        // Android 10 (API 29) and above always passes. Below that, storage must be granted; e.g.
        // on API 28 without the grant this returns false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || PermissionHelper.isStorageGranted();
    }
}
