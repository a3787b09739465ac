/*
 * Builds a two-button confirmation dialog from the dialog_base layout, with a message, a left and
 * a right button and a close icon, and sizes it to 80% of the screen width when shown. The
 * constructor inflates the views at once, so every setter can be called right after construction,
 * before or after show. Both button presses go to one Listener: right maps to onPositive and left
 * to onNegative. Neither press dismisses the dialog, so the listener must call dismiss itself; the
 * close icon only dismisses. Many methods are alias names that forward to a single implementation.
 */
package app.audio.main.ui.widget.dialog.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calnotec.speechtotext.R;
import app.common.ui.decor.DebouncedClickListener;

import androidx.appcompat.app.AlertDialog;

// 通用的对话框
public class ConfirmDialog {
    public Context context;
    public AlertDialog dialog;
    public Listener listener;

    public String leftText;
    public TextView leftView;
    public String rightText;
    public TextView rightView;
    public String contentText;
    public TextView contentView;
    public ImageView closeView;
    /**
     * Kept on this object as well as on the dialog, because show reapplies it each time the dialog
     * opens.
     */
    public boolean canceledOnTouchOutside = true;


    public ConfirmDialog(Context context, String content, String left, String right) {
        this.leftText = this.rightText = null;
        this.context = context;
        contentText = content;
        leftText = left;
        rightText = right;
        // Builds the dialog immediately, so the view fields are non-null once the constructor
        // returns.
        initView();
    }

    public interface Listener {
        void onPositive();

        void onNegative();
    }

    /**
     * A {@link Listener} under the names most screens write: confirm is the right button, cancel the
     * left one.
     */
    public abstract static class OnDialogClickListener implements Listener {
        public abstract void onConfirm();

        /**
         * Does nothing by default, so a subclass that only overrides onConfirm ignores left-button
         * presses.
         */
        public void onCancel() {
        }

        @Override
        public void onPositive() {
            onConfirm();
        }

        @Override
        public void onNegative() {
            onCancel();
        }
    }

    private void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_base, null);

        contentView = view.findViewById(R.id.tv_dialog_content);
        leftView = view.findViewById(R.id.tv_dialog_left_btn);
        rightView = view.findViewById(R.id.tv_dialog_right_btn);
        closeView = view.findViewById(R.id.iv_close);

        contentView.setText(contentText);
        // An empty or null label keeps whatever text the layout defines for the button.
        if (!TextUtils.isEmpty(leftText)) {
            leftView.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightView.setText(rightText);
        }
        // Pressing this does not close the dialog, and with no listener set the press has no
        // effect at all.
        rightView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });
        leftView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });
        // Closes without calling either listener method, so a caller waiting for onPositive or
        // onNegative is never told.
        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
        builder.setView(view);
        dialog = builder.create();
        // A transparent window background lets only the layout's own shapes show around the
        // content.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Can be set at any time after construction, because the click handlers read the field only
     * when a click happens.
     */
    public void setOnDialogClickListener(Listener listener) {
        this.listener = listener;
    }

    public void setLeftTextColor(int color) {
        leftView.setTextColor(color);
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }

    public void setRightTextColor(int color) {
        rightView.setTextColor(color);
    }

    public void setContentText(String content) {
        // Null or empty text is ignored, so this cannot clear the message; only the constructor
        // sets it unconditionally.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

    public void showCloseButton() {
        closeView.setVisibility(View.VISIBLE);
    }

    public void hideCloseButton() {
        closeView.setVisibility(View.GONE);
    }

    public void hideRightButton() {
        rightView.setVisibility(View.GONE);
    }

    // 1 为红色，其余均为蓝色
    public void setRightTextStyle(int style) {
        // Only style 1 picks the red colour; 0, 2 or any other value falls to the blue default.
        switch (style) {
            default:
                rightView.setTextColor(context.getResources().getColor(R.color.dialog_text_blue));
                break;
            case 1:
                rightView.setTextColor(context.getResources().getColor(R.color.dialog_text_red));
                break;
        }
    }

    public void show() {
        // The width is changed after show so that it applies to the window the dialog has just
        // laid out; on a screen 1080 pixels wide the dialog gets (int)(1080 * 0.8) = 864 pixels.
        dialog.show();

        // 获取屏幕宽度
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // 设置 Dialog 宽度为屏幕宽度的 80%
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (screenWidth * 0.8); // 设置宽度为屏幕宽度的 80%
        // Reapplies the stored flag, so a value set through setCanceledOnTouchOutside holds on
        // every reshow.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setAttributes(params);
    }

    public void setCanceledOnTouchOutside(boolean cancelable) {
        this.canceledOnTouchOutside = cancelable;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    /**
     * Controls whether the back key cancels the dialog; unlike the touch-outside flag it is not
     * stored, only passed straight to the dialog.
     */
    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setLeftText(String text) {
        leftView.setText(text);
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void setStyle(int style) {
        setRightTextStyle(style);
    }

    public void setDialogType(int type) {
        setRightTextStyle(type);
    }

    public void setCancelOnBack(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setCancelOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void hideLeftButton() {
        leftView.setVisibility(View.GONE);
    }

    public void setContent(String content) {
        setContentText(content);
    }

    public void setMessage(String content) {
        setContentText(content);
    }

    public void setLeftColor(int color) {
        setLeftTextColor(color);
    }

    public void setRightColor(int color) {
        setRightTextColor(color);
    }

    /** Shows both buttons. */
    public void enableButtons() {
        leftView.setVisibility(View.VISIBLE);
        rightView.setVisibility(View.VISIBLE);
    }

    /**
     * Makes both buttons visible again after hideLeftButton or hideRightButton; their colours and
     * text are left as they are.
     */
    public void initStyle() {
        enableButtons();
    }
}
