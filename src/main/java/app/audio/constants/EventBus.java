/*
 * Holds result-state and error-code constants and turns an error code into a toast through
 * ToastUtils; handle is a second entry point to the same showError switch.
 */
package app.audio.constants;

import app.util.ToastUtils;

public class EventBus {

    //执行结果状态
    public static final int SUCCESS = 0;
    public static final int STATE_RUNNING  = 1;
    public static final int STATE_FAILED  = -1;

    //错误码
    public static final int ERROR_UNKNOWN  = -999999;
    public static final int ERROR_DEFAULT  = -999998;
    public static final int ERROR_TIME_SHORT  = -888001;
    public static final int ERROR_888002  = -888002;
    public static final int ERROR_888003  = -888003;
    //提取音频出错
    public static final int ERROR_EXTRACT_AUDIO  = -888004;
    public static final int ERROR_888005  = -888005;
    public static final int ERROR_888006  = -888006;
    public static final int ERROR_888007  = -888007;
    public static final int ERROR_888008  = -888008;
    public static final String ERROR_PREFIX  = "执行失败！错误码：";

    /**
     * Shows one toast per call: most listed codes show ERROR_PREFIX followed by the code itself,
     * while ERROR_TIME_SHORT and ERROR_EXTRACT_AUDIO get messages of their own.
     */
    public static void showError(int code){
        switch (code){
            case ERROR_UNKNOWN:
                ToastUtils.show(ERROR_PREFIX + EventBus.ERROR_UNKNOWN);
                break;
            case ERROR_TIME_SHORT:
                ToastUtils.show("时长不足，请先购买转文字套餐");
                break;
            case ERROR_888002:
                ToastUtils.show(ERROR_PREFIX + EventBus.ERROR_888002);
                break;
            case ERROR_888003:
                ToastUtils.show(ERROR_PREFIX + EventBus.ERROR_888003);
                break;
            case ERROR_EXTRACT_AUDIO:
                ToastUtils.show("提取音频失败");
                break;
            case ERROR_888005:
                ToastUtils.show(ERROR_PREFIX + EventBus.ERROR_888005);
                break;
            case ERROR_888007:
                ToastUtils.show(ERROR_PREFIX + EventBus.ERROR_888007);
                break;
            case ERROR_888008:
                ToastUtils.show(ERROR_PREFIX + EventBus.ERROR_888008);
                break;
            // Every other code, including SUCCESS, the STATE_ values, ERROR_DEFAULT and
            // ERROR_888006, shows ERROR_PREFIX plus -999998, so handle(-888006) toasts the prefix
            // followed by -999998, not -888006.
            default:
                ToastUtils.show(ERROR_PREFIX + EventBus.ERROR_DEFAULT);
                break;
        }
    }

    /** Name other callers use for {@link #showError(int)}. */
    public static void handle(int code) {
        // Delegates unchanged, so both names always produce the same toast.
        showError(code);
    }
}
