/*
 * Shows a popup with one text field capped at 32 characters, a left button that closes it and a
 * right button that passes the tap to an optional listener. show() displays the popup at an
 * anchor, then focuses the field and opens the soft keyboard after a 200 ms delay. Dismissing the
 * popup hides the keyboard again after the same delay, but only if it is still visible. The
 * context passed in must be a BaseMvpActivity2, because the dismiss handler casts it to that type.
 */
package cn.calnotec.speechtotext.mvp.ui.commonuse.popup;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.calnotec.speechtotext.R;

import com.blankj.utilcode.util.KeyboardUtils;
import com.xw.repo.XEditText;

import razerdp.basepopup.BasePopupWindow;

import app.common.ui.decor.DebouncedClickListener;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.core.base.widget.anim.CallSuper;

public class NavEditTextPopupWindow extends BasePopupWindow {

    /**
     * Null until setOnRightClickListener is called; the right button checks for null, so taps
     * before then do nothing.
     */
    public OnRightClickListener rightClickListener;
    public XEditText editText;
    public View contentView;
    public Context context;

    public NavEditTextPopupWindow(Context context) {
        super(context);

        this.context = context;

        TextView tvLeft = (TextView) findViewById(R.id.tv_left);
        // Looked up right after super(context) from the layout returned by onCreateContentView, so
        // every later method can use it without a null check.
        editText = (XEditText) findViewById(R.id.ed_content);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);

        // setFilters replaces the field's whole filter array, so any filters declared in the
        // layout are dropped; input and pasted text are cut to 32 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

        tvLeft.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });

        // The right button does not dismiss the popup; closing it after a confirm is left to the
        // listener.
        tvRight.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onRightClick();
                }
            }
        });

        setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // toggleSoftInput flips the keyboard state, so the visibility check comes first;
                // without it a closed keyboard would be opened instead of staying closed.
                new Handler().postDelayed(() -> {
                    if (KeyboardUtils.isSoftInputVisible(((BaseMvpActivity2) NavEditTextPopupWindow.this.context))) {
                        InputMethodManager imm =
                                (InputMethodManager) NavEditTextPopupWindow.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    }
                }, 200);
            }
        });
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        rightClickListener = listener;
    }

    @Override
    public Animation onCreateShowAnimation() {
        return CallSuper.createAnimation(-1, 0);
    }

    public void show(View anchor) {
        showPopupWindow(anchor);
        // Focus is requested after showPopupWindow so the field is in the displayed window when
        // the keyboard is asked for.
        focusAndShowKeyboard(editText);
    }

    public String getInputText() {
        // Leading and trailing spaces are removed, so an input of only spaces comes back empty.
        return editText.getTrimmedString();
    }


    @Override
    public Animation onCreateDismissAnimation() {
        return CallSuper.createAnimation(0, -1);
    }

    public void setInputText(String text) {
        editText.setText(text);
    }


    public void focusAndShowKeyboard(EditText editText) {
        // 设置可获得焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // 请求获得焦点
        editText.requestFocus();
        //调用系统输入法
        new Handler().postDelayed(() -> {
            InputMethodManager inputManager = (InputMethodManager)
                    editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }, 200);
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    @Override
    public View onCreateContentView() {
        contentView = createPopupById(R.layout.popview_updata_name);
        return contentView;
    }
}
