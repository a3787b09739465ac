/*
 * Shows a dialog with hour, minute, second and millisecond input fields, a title and a label for
 * the largest allowed time. Callers construct it, read or fill the four EditTexts through the
 * getters, and handle the two buttons through Listener. The buttons never close the dialog
 * themselves. When the dialog is dismissed, a delayed check hides the soft keyboard if it is still
 * up. The getXxxView methods and setValues are second names over the same fields and setMaxTime.
 */
package app.audio.ui.dialog.base.base;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;

import java.util.Locale;

import app.audio.core.common.ui.activity.BaseMvpActivity2;

import androidx.appcompat.app.AlertDialog;

import cn.calnotec.speechtotext.R;

public class InputTimeDialog {
  public TextView titleView;
  public TextView maxTimeView;
  public EditText hourEdit;
  public EditText minEdit;
  public EditText secondEdit;
  public EditText msecondEdit;
  public TextView leftButton;
  public TextView rightButton;
  public Listener listener;
  public AlertDialog dialog;
  public Context context;

  public EditText getMsecondEdit() {
    return msecondEdit;
  }

  public EditText getSecondEdit() {
    return secondEdit;
  }

  public InputTimeDialog(Context context) {
    this.context = context;
    init();
  }

  private void init() {
    // The builder uses the inputDialog style instead of the default dialog theme.
    AlertDialog.Builder builder = new AlertDialog.Builder(context,
        R.style.inputDialog);
    View contentView =
        LayoutInflater.from(context).inflate(R.layout.dialog_input_time, null);
    titleView = contentView.findViewById(R.id.tv_dialog_title);
    maxTimeView = contentView.findViewById(R.id.tv_max_time);
    hourEdit = contentView.findViewById(R.id.ed_hour);
    minEdit = contentView.findViewById(R.id.ed_min);
    secondEdit = contentView.findViewById(R.id.ed_second);
    msecondEdit = contentView.findViewById(R.id.ed_mscond);
    leftButton = contentView.findViewById(R.id.tv_dialog_left_btn); // 取消
    rightButton = contentView.findViewById(R.id.tv_dialog_right_btn); // 确认
    // Focus starts in the seconds field even before the dialog is shown.
    secondEdit.requestFocus();

    rightButton.setOnClickListener(view -> {
      if (listener != null) {
        listener.onConfirm();
      }
    });

    leftButton.setOnClickListener(view -> {
      if (listener != null) {
        listener.onCancel();
      }
    });

    builder.setView(contentView);
    dialog = builder.create();
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    // The keyboard check runs 200 ms after dismissal, so it reads keyboard visibility after the
    // dialog window has had time to close. The no-argument Handler binds to the Looper of the
    // thread that builds the dialog.
    dialog.setOnDismissListener(dialog -> new Handler().postDelayed(() -> {
      // This cast requires the constructor's context to be a BaseMvpActivity2; any other Context
      // throws ClassCastException when the dialog is dismissed.
      if (KeyboardUtils.isSoftInputVisible((BaseMvpActivity2) context)) {
        InputMethodManager imm =
            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The toggle is reached only while the keyboard is visible, so in practice it hides the
        // keyboard.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }, 200));
  }

  public void setOnDialogClickListener(Listener listener) {
    this.listener = listener;
  }

  public interface Listener {
    /**
     * 确认
     */
    void onConfirm();

    /**
     * 取消
     */
    void onCancel();
  }

  public void show() {
    dialog.show();
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    int screenWidth = dm.widthPixels;
    int screenHeight = dm.heightPixels;
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    // Width is 80% of the display width, truncated: 720 px gives 576.
    params.width = (int) (screenWidth * 0.8);
    // Outside touches never cancel this dialog, and no method here changes that.
    dialog.setCanceledOnTouchOutside(false);
    dialog.getWindow().setAttributes(params);
  }

  public EditText getMinEdit() {
    return minEdit;
  }

  public EditText getHourEdit() {
    return hourEdit;
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  public void setMaxTime(int[] times) {
    // times needs at least four entries, in the order hour, minute, second, millisecond; a shorter
    // array throws ArrayIndexOutOfBoundsException. The first three are zero-padded to two digits
    // and milliseconds to three, so {1, 5, 9, 42} gives 01小时05分09秒042毫秒.
    maxTimeView.setText(
        String.format(Locale.CHINA, "%02d", times[0]) + "小时" + String.format(Locale.CHINA, "%02d",
            times[1]) + "分" + String.format(Locale.CHINA, "%02d", times[2]) + "秒" + String.format(
            Locale.CHINA, "%03d", times[3]) + "毫秒");
  }

  public void dismiss() {
    this.dialog.dismiss();
  }

  public void setRightButtonStyle(int style) {
    // Style 1 picks dialog_text_red; any other value picks dialog_text_blue.
    switch (style) {
      case 1:
        rightButton.setTextColor(
              context.getResources().getColor(R.color.dialog_text_red));
        break;
      default:
        rightButton.setTextColor(
              context.getResources().getColor(R.color.dialog_text_blue));
        break;
    }
  }

  // The names EasyEditFileActivity uses.

  public EditText getHourView() {
    return getHourEdit();
  }

  public EditText getMinuteView() {
    return getMinEdit();
  }

  public EditText getSecondView() {
    return getSecondEdit();
  }

  public EditText getMillisView() {
    return getMsecondEdit();
  }

  /**
   * Forwards to setMaxTime, so only the label text changes and the four edit fields keep their
   * contents.
   */
  public void setValues(int[] times) {
    setMaxTime(times);
  }
}
