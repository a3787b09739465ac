/*
 * Inflates its layout once in the constructor and keeps the three views in final fields. The
 * message setters are aliases of one another, as are the progress setters, so callers may use
 * whichever name they know.
 */
package app.audio.core.common.widget.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.calnotec.speechtotext.R;

/**
 * A waiting dialog with a message and a progress bar (0-100).
 */
public class LoadingDialog extends Dialog {
    private final TextView tvMessage;
    private final TextView tvProgress;
    private final ProgressBar progressBar;

    public LoadingDialog(Context context) {
        // setContentView must run before the findViewById calls; otherwise they find nothing and
        // the final fields hold null.
        super(context);
        setContentView(R.layout.dialog_loading_progress);
        tvMessage = findViewById(R.id.tv_loading_message);
        tvProgress = findViewById(R.id.tv_loading_progress);
        progressBar = findViewById(R.id.pb_loading);
    }

    public LoadingDialog(Context context, String message) {
        this(context);
        setMessageText(message);
    }

    /**
     * Returns this, so a dialog can be built and shown in one chain.
     */
    public LoadingDialog setMessageText(String message) {
        tvMessage.setText(message);
        return this;
    }

    public LoadingDialog init(String message) {
        return setMessageText(message);
    }

    public void setMessage(String message) {
        setMessageText(message);
    }

    public void updateProgress(int progress) {
        // The bar clamps to its own range, but the label shows the raw number: 42 gives 42%, while
        // 150 fills the bar and shows 150%.
        progressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
    }

    public void setProgress(int progress) {
        updateProgress(progress);
    }

    public void showDialog() {
        show();
    }
}
