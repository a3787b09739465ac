/*
 * Wraps AlertDialog.Builder: title and message go straight into the builder, while the confirm
 * label and listener are stored and applied only in show(). show() adds a cancel button with no
 * action and a confirm button that calls the listener, then shows the dialog.
 */
package app.audio.base.ui.widget.view.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A prompt with a title, a message and a confirm button that runs an action.
 */
public class AudioImportPresenter {
    private final AlertDialog.Builder builder;
    private OnConfirmListener onConfirmListener;
    /**
     * A fixed default label; setConfirmText replaces it any time before show().
     */
    private String confirmText = "确定";

    public interface OnConfirmListener {
        void onConfirm();
    }

    public AudioImportPresenter(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public AudioImportPresenter setTitleText(String title) {
        builder.setTitle(title);
        return this;
    }

    public AudioImportPresenter setMessageText(String message) {
        builder.setMessage(message);
        return this;
    }

    public AudioImportPresenter setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public AudioImportPresenter setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
        return this;
    }

    /**
     * Each call adds the buttons to the same builder again and shows a new dialog.
     */
    public void show() {
        builder.setNegativeButton("取消", null)
                .setPositiveButton(confirmText, (dialog, which) -> {
                    // With no listener the confirm button only closes the dialog.
                    if (onConfirmListener != null) {
                        onConfirmListener.onConfirm();
                    }
                })
                .show();
    }
}
