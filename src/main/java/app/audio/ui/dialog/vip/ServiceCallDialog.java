/*
 * Builds a custom alert dialog that offers one phone number: the copy icon puts the number on the
 * clipboard, the right button closes the dialog and opens the dialer with that number, and the
 * left button only closes it. The constructor creates the dialog once, so show, dismiss and
 * setCancelable all act on that one instance. The outside-touch cancel flag is kept in a field and
 * applied to the dialog each time show runs.
 */
package app.audio.ui.dialog.vip;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calnotec.speechtotext.R;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.common.ui.decor.DebouncedClickListener;
import app.util.ToastUtils;
import androidx.appcompat.app.AlertDialog;

/**
 * Desc: 客服电话Dialog
 * <p>
 */
public class ServiceCallDialog {
    public Context context;
    public BaseMvpActivity2 activity;
    public AlertDialog dialog;
    public TextView rightButton;
    public TextView leftButton;
    public boolean cancelable = true;

    /**
     * The context must be a BaseMvpActivity2, or the cast throws; that activity supplies the
     * clipboard service and starts the dial intent.
     */
    public ServiceCallDialog(Context context) {
        this.context = context;
        this.activity = (BaseMvpActivity2) context;
        initDialog();
    }

    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //这里自定义dialog的显示样式
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_service_call, null);
        leftButton = (TextView) contentView.findViewById(R.id.tv_dialog_left_btn);
        rightButton = (TextView) contentView.findViewById(R.id.tv_dialog_right_btn);

        ImageView ivCopy = (ImageView) contentView.findViewById(R.id.iv_copy);
        ivCopy.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("", "12345678900");
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("复制成功");
            }
        });

        leftButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                dismiss();
            }
        });
        rightButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The dialog is dismissed before the dialer starts, so it is no longer open over
                // this screen when the user comes back.
                dismiss();
                Intent intent = new Intent();
                // ACTION_DIAL only opens the dialer filled in with the tel: URI, so the user still
                // has to confirm the call.
                intent.setAction(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "12345678900");
                intent.setData(data);
                activity.startActivity(intent);
            }
        });
        builder.setView(contentView);
        dialog = builder.create();
        // A transparent window background means only the inflated layout's own background is
        // drawn, not the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void show() {
        // The window attributes are read and changed after show(), so the width set here replaces
        // the one the dialog got when it was shown.
        dialog.show();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // On a screen 1080 pixels wide the dialog becomes (int)(1080 * 0.8) = 864 pixels; the cast
        // truncates the fraction rather than rounding it.
        p.width = (int) (screenWidth * 0.8);    //宽度设置为屏幕的0.8
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * Called before show(), this only updates the field, which show() then applies; called after
     * show(), it also updates the live dialog.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        Dialog current = dialog;
        if (current != null) {
            current.setCanceledOnTouchOutside(this.cancelable);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
