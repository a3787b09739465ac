/*
 * Shows one block of text in a dialog whose single button closes it. The constructor inflates the
 * view and creates the AlertDialog at once, so contentText and dialog exist from the start. That
 * lets setContent change the text before or after the dialog is shown. Call show() rather than
 * dialog.show(), because it also sets the window width.
 */
package app.audio.base.ui.widget.dialog.common;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.calnotec.speechtotext.R;
import app.common.ui.decor.DebouncedClickListener;

import androidx.appcompat.app.AlertDialog;

public class ExportDialog {

    public AlertDialog dialog;
    public Context context;
    public String content;
    public TextView contentText;

    public ExportDialog(Context context, String content) {
        this.context = context;
        this.content = content;
        initView();
    }


    public Context getContext() {
        return context;
    }

    public void setContent(String content) {
        this.content = content;
        // This updates the view that initView already inflated, so a dialog that is showing
        // changes its text in place.
        contentText.setText(this.content);
    }

    private void initView() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_export, null);
        contentText = inflate.findViewById(R.id.tv_dialog_content);
        TextView okBtn = inflate.findViewById(R.id.tv_dialog_left_btn);

        contentText.setText(content);

        okBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });

        // Back press does not close this dialog. The button or dismiss() closes it.
        builder.setCancelable(false);
        builder.setView(inflate);
        dialog = builder.create();
        // A transparent window background means only the inflated layout's own drawing is seen,
        // not the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    public void show() {

        // The width is changed after show() and then written back with setAttributes, so the new
        // size applies to the window that is already showing.
        dialog.show();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        /*屏幕宽度*/
        int width = dm.widthPixels;
        /*屏幕高度*/
        int height = dm.heightPixels;
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, a 1080-pixel-wide screen gives 864 pixels; the int cast drops any fraction.
        p.width = (int) (width * 0.8);           //宽度为屏幕的0.8

        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setAttributes(p); //设置生效
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
