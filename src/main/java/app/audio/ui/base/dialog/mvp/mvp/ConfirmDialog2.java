/*
 * Builds a text-input dialog with a title, an input field capped at 32 characters, a hidden tip
 * line and two buttons, all set up once in the constructor. Button clicks are passed to the
 * BasePresenter given to setOnDialogClickListener. Until a presenter is set, clicks do nothing.
 * show() must be called to display it, and it sizes the window after showing. Dismissal posts a
 * delayed check that hides the soft keyboard. OnDialogClickListener maps the right and left
 * callbacks to confirm and cancel.
 */
package app.audio.ui.base.dialog.mvp.mvp;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.xw.repo.XEditText;

import cn.calnotec.speechtotext.R;
import app.audio.core.common.ui.activity.BaseMvpActivity2;

import androidx.appcompat.app.AlertDialog;

public class ConfirmDialog2 {
    public Context context;
    public AlertDialog dialog;
    public String title;
    public TextView titleView;
    public TextView leftButton;
    public TextView rightButton;
    public XEditText editText;
    public TextView tipView;
    public String leftText = null;
    public String rightText = null;
    public BasePresenter presenter;

    /**
     * All views are found in init(), so the view fields are non-null once this returns. A null or
     * empty leftText or rightText keeps the label the layout already has.
     */
    public ConfirmDialog2(Context context, String title,String leftText,String rightText) {
        this.context = context;
        this.title = title;
        this.leftText = leftText;
        this.rightText = rightText;
        init();
    }

    private void init() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.inputDialog);
        View rootContent = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
        titleView = rootContent.findViewById(R.id.tv_dialog_title);
        editText = rootContent.findViewById(R.id.ed_dialog);
        leftButton = rootContent.findViewById(R.id.tv_dialog_left_btn);
        rightButton = rootContent.findViewById(R.id.tv_dialog_right_btn);
        tipView = rootContent.findViewById(R.id.tv_hit);

        // Focus is placed on the input field so typing goes there as soon as the dialog opens.
        editText.requestFocus();
        // 仅能输入32个字以下
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32) });

        titleView.setText(title);
        // 修改左右按钮文字
        if(!TextUtils.isEmpty(leftText)){
            leftButton.setText(leftText);
        }
        if(!TextUtils.isEmpty(rightText)){
            rightButton.setText(rightText);
        }

        // The presenter is read when the click happens, not when the listener is made, so a
        // presenter set after construction still gets clicks.
        rightButton.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onRightClick();
            }

        });

        leftButton.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onLeftClick();
            }
        });
        builder.setView(rootContent);
        dialog = builder.create();
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The check runs 200 ms after dismiss. Because toggleSoftInput flips the keyboard's state,
        // it is only called when the keyboard is still visible. The context must be a
        // BaseMvpActivity2 for the cast to succeed.
        dialog.setOnDismissListener(dialog ->
                new Handler().postDelayed(() -> {
                    if (KeyboardUtils.isSoftInputVisible((BaseMvpActivity2) context)) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 200));


    }

    public void setOnDialogClickListener(BasePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Window attributes are changed after dialog.show(). On a 1080 px wide screen the width
     * becomes (int)(1080 * 0.80) = 864 px. Touching outside does not close this dialog.
     */
    public void show(){
        dialog.show();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (width * 0.80);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Both the field and the view are updated, so the stored title matches what is displayed.
     */
    public void setTitle(String title){
        this.title = title;
        titleView.setText(title);
    }

    public XEditText getEditText(){
        return editText;
    }

    /**
     * The tip view is made visible, and the given text is shown after a fixed label prefix.
     */
    public void showTip(String hit){
        tipView.setVisibility(View.VISIBLE);
        tipView.setText("温馨提示："+hit);
    }

    public void dismiss(){
        dialog.dismiss();
    }


    /**
     * 设置右边按钮颜色
     * @param type 0- 蓝色； 1- 红色
     */
    public void setRightButtonColor(int type){
        // Only type 1 picks red. Every other value, including 0 and any unlisted number, falls to
        // blue.
        if (type == 1) {
            rightButton.setTextColor(context.getResources().getColor(R.color.dialog_text_red));
        }else {
            rightButton.setTextColor(context.getResources().getColor(R.color.dialog_text_blue));
        }
    }

    public interface BasePresenter {
        /**
         * 左侧按钮点击
         */
        void onLeftClick();

        /**
         * 右侧按钮点击
         */
        void onRightClick();
    }

    /**
     * A {@link BasePresenter} under the names the screens write: confirm is the right button,
     * cancel the left one.
     */
    public abstract static class OnDialogClickListener implements BasePresenter {
        /**
         * Subclasses must supply onConfirm. onCancel is optional because it defaults to doing
         * nothing.
         */
        public abstract void onConfirm();

        public void onCancel() {
        }

        @Override
        public void onRightClick() {
            onConfirm();
        }

        @Override
        public void onLeftClick() {
            onCancel();
        }
    }

    /**
     * This is an alias that only calls show(), so the sizing and outside-touch rules are the same.
     */
    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
