/*
 * Builds a confirm-style AlertDialog from the dialog_pay_checkout layout and passes clicks on its
 * three clickable views to a Listener. The constructor inflates the layout and creates the dialog
 * at once, so setters and show can be called right after construction. The listener can be
 * attached later, because each click handler reads the field at click time. No handler dismisses
 * the dialog, so the caller has to call dismiss. show reapplies the stored outside-touch flag and
 * resizes the window each time it runs.
 */
package app.audio.ui.dialog.base.base;

import android.content.Context;
import android.graphics.Color;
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

public class BindingAnnotation {

    public TextView contentView;
    public TextView leftButton;
    public TextView rightButton;
    public Listener listener;
    public AlertDialog dialog;
    /**
     * Kept separately so show can reapply it on every call; defaults to true.
     */
    public boolean canceledOnTouchOutside = true;
    public Context context;

    public BindingAnnotation(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View contentView =
                LayoutInflater.from(context).inflate(R.layout.dialog_pay_checkout, null);
        TextView contentView1 = contentView.findViewById(R.id.tv_dialog_content);

        leftButton = contentView.findViewById(R.id.tv_dialog_left_btn); // 取消
        rightButton = contentView.findViewById(R.id.tv_dialog_right_btn); // 确认
        ImageView ivClose = contentView.findViewById(R.id.iv_close);

        rightButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Clicks that arrive before setOnDialogClickListener is called are ignored instead
                // of failing.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        leftButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        ivClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        builder.setView(contentView);
        dialog = builder.create();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The field receives the message TextView, not the inflated root held by the local
        // variable of the same name.
        this.contentView = contentView1;
    }

    public void setOnDialogClickListener(Listener listener) {
        this.listener = listener;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    public void setCancelable(boolean flag) {
        dialog.setCancelable(flag);
    }

    public interface Listener {
        /**
         * 确认
         */
        void onConfirm();

        /**
         * 取消
         */
        void onCancel();

        void onClose();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        // The guard stops an already visible dialog from being shown again; the sizing below runs
        // either way.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is 80% of the display width, truncated: 1080 px gives 864.
        params.width = (int) (screenWidth * 0.8);

        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        // Attributes are written back after show, so the resize applies to the window that now
        // exists.
        dialog.getWindow().setAttributes(params);
    }

    public void setRightButtonStyle(int style) {
        // Style 1 selects the first colour; every other value, including 0, falls through to the
        // default colour.
        switch (style) {
            case 1:
                rightButton.setTextColor(Color.parseColor("#FA2222"));
                break;
            default:
                rightButton.setTextColor(Color.parseColor("#1E90FF"));
                break;
        }
    }

    public void setContent(String content) {
        // Null or empty text leaves the message already in the view unchanged.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }
}
