/*
 * Builds a consent dialog that shows an agreement notice with two tappable links and three
 * buttons, and passes each button tap to a ClickEvent callback. The constructor inflates the
 * layout and creates the AlertDialog at once, so the setters can run before show(). Visibility,
 * touch-outside and cancelable settings go straight to the created dialog or its views. The two
 * abstract listener classes map the cancel and not-agree buttons to different actions for
 * different callers.
 */
package app.audio.core.ui.dialog.privacy.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.calnotec.speechtotext.R;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.base.ui.util.AgreementNavigator;
import app.common.ui.decor.DebouncedClickListener;

import androidx.appcompat.app.AlertDialog;

public class PrivacyDialog {

    /**
     * Cancel and agree taps call this without a null check, so it must be set before the dialog is
     * shown.
     */
    public ClickEvent listener;
    public BaseMvpActivity2 activity;
    public boolean cancelOnTouchOutside = false;
    public Context context;
    public AlertDialog dialog;

    public TextView notAgreeUseView;

    public PrivacyDialog(Context context){
        this.context = context;
        // The cast fails with ClassCastException unless the context is a BaseMvpActivity2, which
        // the link handlers need.
        this.activity = (BaseMvpActivity2) context;
        // Building the dialog here lets notAgreeUseView and dialog be used by the setters right
        // after construction.
        init();
    }

    public void setmOnDialogClickListener(ClickEvent listener){
        this.listener = listener;
    }
    public boolean notAgreeUseVisible = true;

    public void setNotAgreeUseVisible(boolean visible){
        this.notAgreeUseVisible = visible;
        // GONE also removes the button from the layout, so the other buttons can take its space.
        this.notAgreeUseView.setVisibility(notAgreeUseVisible?View.VISIBLE:View.GONE);
    }

    private void setAgreementText(TextView tvContent) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("在使用本产品之前，请您阅读本产品相关的《用户协议》和《隐私政策》，点击同意表示您已经完全清楚并接受各条款。");
        ClickableSpan userSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
              // Each span runs only through LinkMovementMethod, which is installed further down.
              AgreementNavigator.openUserAgreement(activity);
            }
        };



        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AgreementNavigator.openPrivacyPolicy((Activity) activity);
            }
        };

        // Ranges 19-25 and 26-32 cover 《用户协议》 and 《隐私政策》 in the text above
        spannableStringBuilder.setSpan(userSpan, 19,25,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacySpan, 26,32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(spannableStringBuilder);

        // Two span objects are needed because one span instance can be attached to only one range.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#0000FF"));

        spannableStringBuilder.setSpan(colorSpan, 19,25,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(colorSpan2, 26,32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView ignores taps on ClickableSpan ranges.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set again so the view shows the builder with the colour spans added after
        // the first setText.
        tvContent.setText(spannableStringBuilder);
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside){
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        Dialog dialog = this.dialog;
        if(dialog != null){
            // Applied at once if the dialog exists; show() applies the stored flag again as well.
            dialog.setCanceledOnTouchOutside(this.cancelOnTouchOutside);
        }
    }


    private void init(){
        AlertDialog.Builder mBuilder =new AlertDialog.Builder(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy,null);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        TextView tvBtnCancel = (TextView) contentView.findViewById(R.id.tv_btn_cansel);
        TextView tvBtnAgree = (TextView) contentView.findViewById(R.id.tv_btn_agree);
        // Kept in a field so setNotAgreeUseVisible can toggle it later.
        notAgreeUseView = (TextView) contentView.findViewById(R.id.tv_btn_notagree_use);
        setAgreementText(tvContent);
        tvBtnCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                listener.onCancel();
            }
        });
        tvBtnAgree.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                listener.onAgree();
            }
        });
        notAgreeUseView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Unlike the other two buttons, this one does nothing if no listener is set.
                if(listener != null){
                    listener.onNotAgreeUse();
                }
            }
        });
        mBuilder.setView(contentView);
        dialog = mBuilder.create();
        // A transparent window background lets the inflated layout draw its own shape instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void show() {
        // The width is set after show(), so that it is not overwritten when the window is laid out
        // on showing.
        dialog.show();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int hight = dm.heightPixels;
        WindowManager.LayoutParams manager = dialog.getWindow().getAttributes();
        // The width is 80% of the screen, e.g. 1080 px wide gives (int)(864.0) = 864 px; the
        // height stays as laid out.
        manager.width = (int) (width *0.8);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.getWindow().setAttributes(manager);
    }

    public void setCancelable(boolean cancelable){
        Dialog dialog = this.dialog;
        if(dialog != null){
            // When false, the back key no longer closes the dialog.
            dialog.setCancelable(cancelable);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void setCancelOnBack(boolean cancelable) {
        // Delegates to setCancelable, which covers the back key.
        setCancelable(cancelable);
    }

    /**
     * The splash screen's listener: the cancel button disagrees, the other one opens the policy
     * for reading only.
     */
    public abstract static class OnPrivacyClickListener implements ClickEvent {
        public abstract void onDisagree();

        public abstract void onViewPolicy();

        /**
         * The cancel button counts as a refusal here; onAgree is left to the subclass.
         */
        @Override
        public void onCancel() {
            onDisagree();
        }

        @Override
        public void onNotAgreeUse() {
            onViewPolicy();
        }
    }

    /**
     * The login screen's listener: the "not agree" button disagrees, cancel only closes.
     */
    public abstract static class OnDialogClickListener implements ClickEvent {
        public abstract void onDisagree();

        /**
         * onAgree and onCancel are left to the subclass, so cancel can just close the dialog.
         */
        @Override
        public void onNotAgreeUse() {
            onDisagree();
        }
    }

    /**
     * One method per button: agree, cancel, and the optional not-agree button.
     */
    public interface ClickEvent{
        void onAgree();
        void onCancel();

        void onNotAgreeUse();
    }
}
