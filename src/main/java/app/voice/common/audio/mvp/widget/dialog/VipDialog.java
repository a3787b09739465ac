/*
 * Builds an alert dialog once, in the constructor, that shows the given directory after a fixed
 * label; its one button only dismisses it, and show displays it.
 */
package app.voice.common.audio.mvp.widget.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Tells where an export was saved (the player's "save to folder").
 */
public class VipDialog {
    public final AlertDialog dialog;

    public VipDialog(Context context, String dir) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("导出成功")
                .setMessage("导出位置：\n" + dir)
                .setPositiveButton("确定", null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
