/*
 * Shows a borderless dialog with a close icon and a go button, both of which pass their taps to a
 * listener. The message and hint texts are chosen from a static setting that is read once, when
 * the constructor builds the dialog. A later change to that setting therefore shows up only in a
 * new instance. A tap on go that a listener handles is also recorded as an analytics event.
 */
package app.audio.main.ui.view.dialog.rating;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import cn.calnotec.speechtotext.R;

import androidx.appcompat.app.AlertDialog;

/**
 * 五星弹窗
 */

public class PraiseDialog {
    public Context context;
    public AlertDialog dialog;

    public PraiseDialog(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme_NoBackground);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_vip_guide, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_dialog_cansel);
        TextView pStart = (TextView) view.findViewById(R.id.tv_dialog_go);
        TextView pHit = (TextView) view.findViewById(R.id.tv_dialog_hit);
        TextView custom = view.findViewById(R.id.tv_send_vip_content);
        // This branch sets both text views together, so the message and the hint always come from
        // the same pair of string resources.
        if (app.voice.text.core.util.settings.BasePresenter.isTryFiveStart()) {
            custom.setText(context.getString(R.string.dialog_fivestart_content));
            pHit.setText(context.getString(R.string.dialog_fivestart_hit));
        } else {
            custom.setText(context.getString(R.string.dialog_fivestart_content1));
            pHit.setText(context.getString(R.string.dialog_fivestart_hit1));
        }

        pStart.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onGoComment();
                // Logged only after a listener has handled the tap. With no listener set, the tap
                // is neither handled nor counted.
                MobclickAgent.onEvent(context, "praise_passivity_go");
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
        // getIdentifier returns 0 when the name does not resolve, and then findViewById finds
        // nothing and the null check skips the change.
        final int titleDividerId = resources.getIdentifier("android:id/titleDivider", null, null);
        final View titleDivider = dialog.findViewById(titleDividerId);
        // Makes the divider fully transparent, so it takes no visible space in the dialog.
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

    /**
     * Declared after its setter, but this is the same field the click handlers read when a view is
     * tapped.
     */
    public BasePresenter listener;

    public interface BasePresenter {
        void onCancel();

        void onGoComment();
    }

}
