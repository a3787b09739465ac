/*
 * A confirm dialog whose title, content and button text are collected through chained setters and
 * copied into the dialog_confirm layout when the dialog is created. Tapping the right button
 * closes the dialog and then calls the confirm listener.
 */
package app.audio.audio.ui.dialog.common.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import cn.calnotec.speechtotext.R;

import android.app.Dialog;

public class AudioImportPresenter extends Dialog {

    public TextView titleView;
    public TextView contentView;
    public TextView rightButton;

    public String title;
    public String content;
    public String rightButtonText;

    public OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public AudioImportPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Centers the window and clears its default background so only the layout's own drawing
        // shows.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //去除window窗体边框
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.dialog_confirm);

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        rightButton = findViewById(R.id.tv_dialog_right_btn);

        // The stored texts are read only here in onCreate, which runs when the dialog is first
        // shown, so values set through the setters afterwards do not update these views.
        titleView.setText(title);
        contentView.setText(content);
        rightButton.setText(rightButtonText);

        // Dismisses first and then notifies, so the listener runs after the dialog has started
        // closing.
        rightButton.setOnClickListener((view) -> {
            dismiss();
            listener.onConfirm();
        });
    }

    /**
     * Each setter stores one value and returns this, so the dialog can be configured in one chain
     * before show().
     */
    public AudioImportPresenter setTitle(String title) {
        this.title = title;
        return this;
    }

    public AudioImportPresenter setContent(String content) {
        this.content = content;
        return this;
    }

    public AudioImportPresenter setRightButtonText(String text) {
        this.rightButtonText = text;
        return this;
    }

    public AudioImportPresenter setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }
}
