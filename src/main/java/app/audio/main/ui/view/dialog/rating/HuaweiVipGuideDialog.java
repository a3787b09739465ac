/*
 * Builds a borderless alert dialog from a layout, with a close icon and a go-to-comment button
 * whose taps are passed to a listener. The dialog is created in the constructor, so show and
 * dismiss can be called any time after that. A tap made before a listener is set does nothing.
 */
package app.audio.main.ui.view.dialog.rating;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.calnotec.speechtotext.R;

import androidx.appcompat.app.AlertDialog;

/**
 * 华为的五星
 */
public class HuaweiVipGuideDialog {
    public Context context;
    public AlertDialog dialog;
    /**
     * The click handlers read this field when tapped rather than when they are built, so it can be
     * set or replaced after construction.
     */
    public BasePresenter listener;

    public HuaweiVipGuideDialog(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme_NoBackground);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_vip_guide_huawei, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_dialog_cansel);
        LinearLayout btnGoComment = (LinearLayout) view.findViewById(R.id.ll_btn_go_comment);
        btnGoComment.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onGoComment();
            }
        });
        iv.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        builder.setView(view);
        dialog = builder.create();
        final Resources resources = dialog.getContext().getResources();
        // getIdentifier returns 0 for an unknown name, and then the null check below skips the
        // recolour.
        final int titleDividerId = resources.getIdentifier("android:id/titleDivider", null, null);
        final View titleDivider = dialog.findViewById(titleDividerId);
        // A fully transparent colour hides the divider line without removing the view.
        if (titleDivider != null) titleDivider.setBackgroundColor(0x00000000);
    }

    public void setOnDialogClickListener(BasePresenter listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface BasePresenter {
        void onCancel();
        void onGoComment();
    }

    /** The listener under the names the combo page writes: confirm goes on to the rating. */
    public abstract static class OnDialogClickListener implements BasePresenter {
        public abstract void onConfirm();

        /**
         * Button taps reach onConfirm through this method, so subclasses only implement onConfirm
         * and onCancel.
         */
        @Override
        public void onGoComment() {
            onConfirm();
        }
    }
}
