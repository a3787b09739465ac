/*
 * Shows a popup with a text field limited to 32 characters, a left button that closes it, and a
 * right button that hands control to a RightClickListener. showEditing opens the popup and then
 * focuses the field and raises the keyboard after a 200 ms delay. When the popup is dismissed, a
 * second 200 ms delayed check hides the keyboard if it is still visible. The caller reads the text
 * with getInputText, usually from inside the right-click callback, because the popup neither saves
 * the text nor closes itself on that button.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.xw.repo.XEditText;

import razerdp.basepopup.BasePopupWindow;

import cn.calnotec.speechtotext.R;
import app.audio.ui.common.widget.popup.CallSuper;
import app.common.ui.decor.DebouncedClickListener;
import app.audio.core.base.mvp.activity.BaseActivity;

public class NavEditTextPopup extends BasePopupWindow {
    public XEditText editText;
    public View popupView;
    public Context context;

    public NavEditTextPopup(Context context) {
        super(context);

        this.context = context;
        TextView tvLeft  = findViewById(R.id.tv_left);
        editText  = findViewById(R.id.ed_content);
        TextView tvRight = findViewById(R.id.tv_right);

        // 设置输入框的最大字符数为32
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

        tvLeft.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                NavEditTextPopup.this.dismiss();
            }
        });

        tvRight.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 调用接口方法
                if (rightClickListener != null) {
                    // The popup stays open after this call, so the listener has to call dismiss
                    // itself if the popup should close.
                    rightClickListener.onRightClick();
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

                new Handler().postDelayed(() -> {
                    // The cast means this popup must be built with a BaseActivity as its context,
                    // or the check throws when it runs.
                    boolean isOpen = KeyboardUtils.isSoftInputVisible((BaseActivity) context);
                    if (isOpen) {
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // toggleSoftInput would open the keyboard if it were closed, which is why
                        // it runs only after isOpen confirms that the keyboard is showing.
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 200);
            }

        });
    }

    @Override
    public Animation onCreateShowAnimation() {
        return CallSuper.createVerticalTranslateAnim(-1.0f, 0.0f);
    }

    public void showEditing(View view) {

        // 显示弹出窗口
        this.showPopupWindow(view);

        focusAndShowKeyboard(editText);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        // This uses the show animation's values in reverse, so the popup leaves along the same
        // path it entered.
        return CallSuper.createVerticalTranslateAnim(0.0f, -1.0f);
    }

    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.popup_updata_name);
        return popupView;
    }


    // 定义一个接口
    public interface RightClickListener {
        void onRightClick();
    }

    // 声明一个成员变量来保存接口回调
    public RightClickListener rightClickListener;

    // 创建一个设置回调的方法
    public void setOnRightClickListener(RightClickListener listener) {
        rightClickListener = listener;
    }

    // 创建一个方法来获取用户输入的内容
    public String getInputText() {
        // This returns the text through XEditText's getTrimmedString rather than the raw Editable.
        return editText.getTrimmedString();
    }

    public void setContent(String content) {
        editText.setText(content);
    }


    /**
     * 聚焦并弹出键盘
     */
    public void focusAndShowKeyboard(EditText editText) {

        // 先请求焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // 延迟弹出键盘
        new Handler().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }, 200);
    }
}
