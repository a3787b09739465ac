/*
 * Shows a fixed permission prompt from the layout_android_r_permission layout, colours one phrase
 * inside its message, and reports which of two buttons was pressed. The constructor takes the
 * listener and builds the dialog at once; show then opens it at 80% of the screen width, with
 * touch-outside cancelling always on. Unlike ConfirmDialog, each button dismisses the dialog
 * before calling the listener, so the listener runs after the dialog has closed.
 */
package app.audio.main.ui.widget.dialog.common;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.calnotec.speechtotext.R;
import app.common.ui.decor.DebouncedClickListener;
import androidx.appcompat.app.AlertDialog;

public class PermissionDialog {
    public Context context;
    public AlertDialog dialog;
    public Listener listener;

    public TextView leftBtn;
    public TextView rightBtn;

    public TextView contentView;


    public PermissionDialog(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        initView();
    }

    public interface Listener {
        void onPositive();

        void onNegative();
    }

    private void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_android_r_permission, null);

        contentView = view.findViewById(R.id.tv_dialog_content);
        leftBtn = view.findViewById(R.id.tv_dialog_left_btn);
        rightBtn = view.findViewById(R.id.tv_dialog_right_btn);


        // The message comes from the layout, so the highlight is applied once to that text, before
        // any click handler is attached.
        highlightText(contentView);
        rightBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Dismissing first closes the dialog even when listener is null, and before the
                // callback runs.
                dialog.dismiss();
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });
        leftBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });
        builder.setView(view);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Copies the TextView's current text into a spannable builder so that one phrase can be
     * coloured without changing the wording.
     */
    private void highlightText(TextView textView) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String fullText = textView.getText().toString();
        spannableStringBuilder.append(fullText);
        // The phrase searched for is six characters long, matching the +6 end offset below; a
        // phrase found at index 20 colours characters 20 through 25.
        int startSport = fullText.indexOf("使用此文件夹");
        int blueTextColor = Color.parseColor("#1E90FF");

        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(blueTextColor),
                startSport,
                startSport + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // 不包括起始和结束字符
        );
        // 设置 TextView 的 MovementMethod
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // 设置文本到 TextView
        textView.setText(spannableStringBuilder);

    }

    public void show() {
        dialog.show();

        // 获取屏幕宽度
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // 设置 Dialog 宽度为屏幕宽度的 80%
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // On a screen 720 pixels wide this gives (int)(720 * 0.8) = 576 pixels.
        params.width = (int) (screenWidth * 0.8); // 设置宽度为屏幕宽度的 80%
        // Touch outside always cancels here, with no setter to change it, and a cancel by touch or
        // by the back key calls neither listener method.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(params);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
