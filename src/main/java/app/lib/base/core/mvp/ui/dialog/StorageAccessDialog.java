/*
 * Builds one AlertDialog up front that explains the storage request and forwards each button press
 * to the caller's StorageListener, which then decides what to do next.
 */
package app.lib.base.core.mvp.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import cn.calnotec.speechtotext.R;

/**
 * Explains, before the system folder picker opens, why the app asks for the "Android/data" folder
 * (Android 11+ lets apps read other apps' files there only through a folder the user grants).
 */
public class StorageAccessDialog {

    public AlertDialog dialog;

    public StorageAccessDialog(Context context, StorageListener listener) {
        // Built once here and reused by every show call. The button handlers only call the
        // listener, and AlertDialog closes itself after either button.
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.import_storage_access_tip)
                .setNegativeButton(R.string.import_storage_access_no, (d, which) -> listener.onNegative())
                .setPositiveButton(R.string.import_storage_access_yes, (d, which) -> listener.onPositive())
                .create();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Lets a caller close the dialog itself; it does not call the listener.
     */
    public void onNegative() {
        dialog.dismiss();
    }

    public interface StorageListener {
        void onPositive();

        void onNegative();
    }
}
