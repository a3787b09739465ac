/*
 * Shows a progress wheel with a percentage label and a message in a dialog. The setters store
 * their values in fields, but they update the views only after onCreate has inflated them. show
 * then pushes the stored progress and message into the views.
 */
package app.audio.ui.widget.dialog.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ProgressWheel;

import cn.calnotec.speechtotext.R;

import android.app.Dialog;

public class ProgressDialog extends Dialog {
    public ProgressWheel progressWheel;
    public TextView messageView;
    public int progress;
    public String message;

    public ProgressDialog(Context context) {
        super(context);
    }

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress, null);
        progressWheel = contentView.findViewById(R.id.progress);
        messageView = contentView.findViewById(R.id.message);
        setContentView(contentView);
        // The label starts at 0% each time the content is created.
        progressWheel.setText("0%");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        super.show();
        progressWheel.setProgress(progress);
        messageView.setText(message);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Clamps the input to 0..100 and stores it as wheel degrees, so getProgress returns degrees
     * rather than percent; for example, 50 gives 360*50/100 = 180, and 33 gives 118 after integer
     * division.
     */
    public ProgressDialog setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        // the percentage is kept as degrees of the wheel
        this.progress = 360 * progress / 100;
        if (progressWheel != null) {
            progressWheel.setProgress(this.progress);
            progressWheel.setText(progress + "%");
        }
        return this;
    }

    public ProgressDialog title(String title) {
        setTitle(title);
        return this;
    }

    public ProgressDialog setMessage(String message) {
        this.message = message;
        // Before onCreate the view is null, so the message is only stored and applied later by
        // show.
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }
}
