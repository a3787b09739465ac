/*
 * Delegates everything to PermissionHelper: two lists to show in the permission dialogs and two
 * checks of whether the matching permission is held.
 */
package app.audio.recorder.ui.common.dialog;

import java.util.List;

import com.almefen.text.app.ui.permission.PermissionHelper;
import com.almefen.text.app.ui.permission.PermissionItem;

/**
 * What the record screen's permission dialogs list, and whether the permission is already held;
 * PermissionHelper does the work.
 */
public class DialogText {

    public static List<PermissionItem> getRecordMessage() {
        return PermissionHelper.recordAudioPermissions();
    }

    public static List<PermissionItem> getStorageMessage() {
        return PermissionHelper.storagePermissions();
    }

    /**
     * Checks only the microphone permission; storage has its own check below.
     */
    public static boolean isAgreed() {
        return PermissionHelper.isRecordAudioGranted();
    }

    /**
     * True only when PermissionHelper reports storage granted.
     */
    public static boolean isStorageAgreed() {
        return PermissionHelper.isStorageGranted();
    }
}
