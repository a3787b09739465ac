/*
 * Builds a dialog with a title, a message and left and right buttons in the constructor. show()
 * sizes it to 80% of the screen width. Debounced button taps go to whichever BaseMvpActivity2
 * listener is set at tap time. OnDialogClickListener maps the right button to onConfirm and the
 * left to onCancel, which does nothing unless overridden.
 */
package app.audio.core.ui.view.dialog.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.calnotec.speechtotext.R;
import app.common.ui.decor.DebouncedClickListener;
import androidx.appcompat.app.AlertDialog;

public class StatusBarUtil {
    public Context context;
    public String title;
    public String content;
    public String leftText = null;
    public String rightText = null;
    public TextView titleView;
    public TextView contentView;
    public TextView leftButton;
    public TextView rightButton;
    public AlertDialog dialog;
    public BaseMvpActivity2 listener;

    /**
     * This defaults to true. show() applies the value each time, and setCancelOnTouchOutside also
     * applies it at once.
     */
    public boolean cancelOnTouchOutside = true;
    public StatusBarUtil(Context mContext, String title, String content, String leftText, String rightText) {
        this.context= mContext;
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
        init();
    }
    private void init(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.dialog_base_havatitle,null);
        titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
        contentView = (TextView) view.findViewById(R.id.tv_dialog_content);
        leftButton = (TextView) view.findViewById(R.id.tv_dialog_left_btn);
        rightButton = (TextView) view.findViewById(R.id.tv_dialog_right_btn);
        titleView.setText(title);
        contentView.setText(content);
        // Empty or null button labels leave the layout's own text in place.
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        // Neither click handler dismisses the dialog, so the listener must call dismiss() itself
        // if the dialog should close.
        rightButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onRightClick();

                }
            }
        });
        leftButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        builder.setView(view);
        dialog=builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void show(){
        dialog.show();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // The width is 80% of the screen width in pixels, truncated: a 1080-pixel-wide screen
        // gives 864.
        int w = (int) (widthPixels * 0.8);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = w;
        // The outside-touch flag is reapplied here, so a value set before show() also holds.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Replaces any earlier listener. The button handlers read this field at tap time, so it can be
     * set after the dialog is built.
     */
    public void setOnDialogClickListener(BaseMvpActivity2  listener2) {
        this.listener = listener2;
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(this.cancelOnTouchOutside);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setRightTextColor(int type) {  // 0 蓝色， 1 红色
        // Only 1 selects red; 0 and every other value fall to blue.
        if (type == 1) {
            rightButton.setTextColor(context.getResources().getColor(R.color.dialog_text_red));
        } else {
            rightButton.setTextColor(context.getResources().getColor(R.color.dialog_text_blue));
        }
    }

    public void setContent(String content) {
        // An empty or null message is ignored and the current text stays.
        if (!TextUtils.isEmpty(content)) {
            this.contentView.setText(content);
        }
    }

    public interface BaseMvpActivity2 {
        void onRightClick();
        void onLeftClick();

    }

    /** Listener with the confirm (right) / cancel (left) names other callers use. */
    public abstract static class OnDialogClickListener implements BaseMvpActivity2 {
        public abstract void onConfirm();

        /**
         * Left-button taps do nothing unless a subclass overrides this.
         */
        public void onCancel() {
        }

        @Override
        public void onRightClick() {
            onConfirm();
        }

        @Override
        public void onLeftClick() {
            onCancel();
        }
    }
}
