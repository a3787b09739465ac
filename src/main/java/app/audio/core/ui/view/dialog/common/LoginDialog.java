/*
 * Builds a login dialog from an inflated layout and forwards its close, agreement, privacy-policy
 * and login taps to one BasePresenter. The AlertDialog is created in the constructor. Each handler
 * reads the presenter only when tapped and skips the call while it is null, so the presenter can
 * be set before or after construction. Listener adapts the callback names the login screen uses.
 */
package app.audio.core.ui.view.dialog.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

import cn.calnotec.speechtotext.R;
import app.util.ToastUtils;
import androidx.appcompat.app.AlertDialog;

public class LoginDialog {
    public Context context;
    /**
     * Only show() reads this, so a value set through setWidth takes effect on the next show. By
     * default the dialog fills the parent width.
     */
    public int width=ViewGroup.LayoutParams.MATCH_PARENT;
    public int height=ViewGroup.LayoutParams.WRAP_CONTENT;
    public EditText userName;
    public EditText password;
    public AlertDialog dialog;
    public BasePresenter presenter;
    public boolean cancelOnTouchOutside = false;
    /**
     * Mirrors the checkbox through its change listener and starts false, so login is refused until
     * the user ticks the box.
     */
    public boolean agreed = false;
    public CheckBox agreementCheckBox;

    public LoginDialog(Context context) {
        this.context=context;
        init();
    }

    private void init(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.dialog_login_checkmodel,null);

        userName = view.findViewById(R.id.ed_userName);
        password = view.findViewById(R.id.ed_pwd);
        userName.setSelection(userName.getText().toString().length());//将光标移至文字末尾
        password.setOnClickListener(view12 -> {
            password.setSelection(password.getText().toString().length());
            password.setFocusable(true);
        });
        
        agreementCheckBox = view.findViewById(R.id.cb_agrreement);
        agreementCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            agreed = compoundButton.isChecked();
        });
        //关闭界面
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            // The dialog is dismissed before onClose runs, so it closes even when no presenter is
            // set.
            dismiss();
            if (presenter!=null){
                presenter.onClose();
            }
        });
        
        //用户协议
        view.findViewById(R.id.tv_agreement).setOnClickListener(v -> {
            if (presenter!=null){
                presenter.onAgreement();
            }
        });
        
        //隐私政策
        view.findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> {
            if (presenter!=null){
                presenter.onPrivacyPolicy();
            }
        });

        //登录
        view.findViewById(R.id.btn_login).setOnClickListener(v -> {
            // The keyboard is hidden on every login tap, even when no presenter is set or a check
            // below fails.
            KeyboardUtils.hideSoftInput(v);
            if (presenter!=null){
                String userNameStr = userName.getText().toString();
                String passwordStr = password.getText().toString();
                // Checks run in this order and stop at the first failure with a short toast. An
                // unticked agreement wins over empty fields: for example, an unticked box with
                // both fields empty shows only the agreement message.
                if (!agreed) {
                    ToastUtils.showShort("请先阅读并同意用户协议和隐私政策");
                    return;
                }
                if (TextUtils.isEmpty(userNameStr)){
                    ToastUtils.showShort("请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(passwordStr)){
                    ToastUtils.showShort("请输入密码");
                    return;
                }
                presenter.onLogin(userNameStr,passwordStr);
            }
        });
        builder.setView(view);
        dialog=builder.create();
        // The window background is made transparent so only the inflated layout's own background
        // is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(this.cancelOnTouchOutside);
        }
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
        // The width is written into the window's layout params after show(), and the outside-touch
        // flag is reapplied from the field on each show.
        int w1 = width;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = w1;
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.getWindow().setAttributes(lp);
    }


    //设置回调事件
    public interface BasePresenter{
        void onLogin(String userName, String password);        // 登录按钮被点击时回调并将登录名，密码作为参数
        void onPrivacyPolicy();
        void onAgreement();
        void onClose();
    }
    
    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Listener implements BasePresenter, so this stores it as the presenter and replaces any
     * earlier one.
     */
    public void setListener(Listener listener) {
        setPresenter(listener);
    }

    /** The callbacks under the names the login screen writes. */
    public abstract static class Listener implements BasePresenter {
        public abstract void onUserAgreementClick();

        public abstract void onPrivacyClick();

        public abstract void onDismiss();

        @Override
        public void onAgreement() {
            onUserAgreementClick();
        }

        @Override
        public void onPrivacyPolicy() {
            onPrivacyClick();
        }

        @Override
        public void onClose() {
            onDismiss();
        }
    }
}
