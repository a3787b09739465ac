/*
 * Builds a rating prompt dialog whose hint and content texts depend on whether AgreementNavigator
 * reports agreement, and passes its two clicks to a BasePresenter callback. The dialog never
 * dismisses itself, since both the comment button and the close icon only call the listener. The
 * caller therefore sets the listener with setOnDialogClickListener and decides when to call
 * dismiss.
 */
package app.audio.ui.dialog.vip;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import cn.calnotec.speechtotext.R;
import app.audio.base.ui.util.AgreementNavigator;
import app.common.ui.decor.BaseDialog;

/**
 * Desc: 五星好评Dialog
 * <p>
 */
public class VipGuideDialog {
    public Context context;
    public BaseDialog dialog;
    public BasePresenter listener;

    public VipGuideDialog(Context context) {
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context, R.style.DialogTheme_NoBackground);
        //这里自定义dialog的显示样式
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_vip_guide_huawei, null);
        ImageView iv_dialog_cansel = (ImageView) contentView.findViewById(R.id.iv_dialog_cansel);
        LinearLayout btn_go_rating = (LinearLayout) contentView.findViewById(R.id.ll_btn_go_comment);
        TextView tv = (TextView) contentView.findViewById(R.id.tv_dialog_hit);
        TextView contentTextView = (TextView) contentView.findViewById(R.id.tv_send_vip_content);
        // When agreement is reported, the first pair of strings is shown; otherwise the pair whose
        // names end in 1 is used. The check runs once, at construction, so an existing dialog
        // keeps its texts.
        if (AgreementNavigator.isAgreed()) {
            tv.setText(context.getString(R.string.dialog_fivestart_hit_huawei));
            contentTextView.setText(context.getString(R.string.dialog_fivestart_content_huawei));
        } else {
            tv.setText(context.getString(R.string.dialog_fivestart_hit_huawei1));
            contentTextView.setText(context.getString(R.string.dialog_fivestart_content_huawei1));
        }

        // With no listener set, a tap does nothing; the analytics event is sent only after
        // onGoComment returns.
        btn_go_rating.setOnClickListener(view -> {
            if (listener != null) {
                listener.onGoComment();
                MobclickAgent.onEvent(context,"praise_passivity_go_huawei");
            }
        });

        // The close icon does not dismiss the dialog; the listener's onCancel has to do that.
        iv_dialog_cansel.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancel();
            }
        });

        builder.setContentView(contentView);
        dialog = builder.create();
        // getIdentifier looks up the system title divider by name and returns 0 when no such
        // resource exists.
        int dividerId = dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        // findViewById returns null when the theme has no title divider, and then nothing is cleared.
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
    }
    /**
     * 回调
     *
     * @param onDialogClickLisener
     */
    public void setOnDialogClickListener(BasePresenter onDialogClickLisener) {
        // The click handlers read this field on every tap, so a replaced listener takes effect on
        // the next click.
        this.listener = onDialogClickLisener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Callback for the dialog's two actions; both methods are called from click handlers, which
     * run on the main thread.
     */
    public interface BasePresenter{
        void onGoComment();
        void onCancel();
    }
}
