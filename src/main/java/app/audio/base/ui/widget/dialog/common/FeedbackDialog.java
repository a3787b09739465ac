/*
 * Collects a detail text and a contact text in a dialog and passes both to a registered callback
 * on submit. The constructor runs initView, which inflates the layout, wires close to dismiss and
 * submit to the listener, and creates the AlertDialog once. The cancel settings are kept in two
 * fields, so the setters can run before or after show(). show() applies them again each time,
 * along with a width of 80% of the screen. Submitting does not close the dialog, so the callback's
 * owner decides when to call dismiss().
 */
package app.audio.base.ui.widget.dialog.common;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.calnotec.speechtotext.R;
import app.common.ui.decor.DebouncedClickListener;

import androidx.appcompat.app.AlertDialog;

public class FeedbackDialog {

    public AlertDialog dialog;
    public Context context;
    /**
     * This stays null until setOnDialogClickListener is called, and submit taps do nothing while
     * it is null.
     */
    public BaseMvpActivity2 listener;
    public ImageView closeImage;
    public EditText detailEdit, relationEdit;
    public Button submitButton;
    /**
     * Both default to true, so with no setter calls the dialog closes on back press and on a tap
     * outside it.
     */
    public boolean cancelOnTouchOutside = true;
    private boolean cancelable = true;

    public FeedbackDialog(Context context) {
        this.context = context;
        initView();
    }


    /*初始化构造视图*/
    private void initView() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_feedback, null);
        closeImage = inflate.findViewById(R.id.iv_btn_);
        detailEdit = inflate.findViewById(R.id.ed_detail);
        relationEdit = inflate.findViewById(R.id.ed_relation);
        submitButton = inflate.findViewById(R.id.btn_submit);

        /*关闭*/
        closeImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });

        /*提交*/
        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    // Both texts are passed exactly as typed and may be empty strings. The dialog
                    // stays open after this call.
                    listener.onSubmit(detailEdit.getText().toString(), relationEdit.getText().toString());
                }
            }
        });

        builder.setView(inflate);

        dialog = builder.create();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    /*对外的事件回调*/
    public interface BaseMvpActivity2 {
        /**
         * Receives the two EditText contents in this order: detail first, then relation.
         */
        void onSubmit(String detail, String relation);
    }

    /*设置监听*/
    public void setOnDialogClickListener(BaseMvpActivity2 listener) {
        this.listener = listener;
    }

    /*设置dialog的出现和大小*/
    public void show() {

        dialog.show();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        /*屏幕宽度*/
        int width = dm.widthPixels;
        /*屏幕高度*/
        int height = dm.heightPixels;
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, a 720-pixel-wide screen gives 576 pixels.
        p.width = (int) (width * 0.8);           //宽度为屏幕的0.8

        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setCancelable(cancelable);

        dialog.getWindow().setAttributes(p); //设置生效
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.cancelOnTouchOutside = cancel;
        // The value is stored so show() can apply it again, and it is also applied at once to the
        // dialog that already exists.
        if (dialog != null) dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public void setCancelable(boolean cancel) {
        // This goes straight to the dialog and is also stored so show() can apply it again.
        this.cancelable = cancel;
        dialog.setCancelable(cancel);
    }

    /*关闭*/
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * These return the live fields, so callers can read or clear the typed text, for example after
     * a submit.
     */
    public EditText getDetailEdit() {
        return detailEdit;
    }

    public EditText getRelationEdit() {
        return relationEdit;
    }
}
