/*
 * Chooses the goods tab the combo page opens on, then starts ComboActivity with that choice as the
 * KEY_TYPE extra. All four public entry points end in startPayment. openVipPage passes no
 * fallback, so its type is always opened as given.
 */
package app.pay.common.helper;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;

import cn.calnotec.speechtotext.mvp.ui.user.activitys.ComboActivity;

import app.voice.text.core.util.settings.BasePresenter;

/**
 * The way into buying: opens the combo page on the tab of the given goods type ("4" VIP, "2"
 * transcription time). A second type is the one to open when the server's tab list
 * (goods_type_ranknum) lacks the first.
 */
public class PaymentHelper {

    public static void startPayment(Activity activity, String type, String... fallback) {
        String open = type;
        // The fallback is used only when one is given and the requested type is absent from the
        // server list. For example, type "4" with fallback "2" and list {"2"} opens "2", while
        // list {"4","2"} opens "4". Fallbacks after the first are ignored.
        if (fallback.length > 0 && !Arrays.asList(BasePresenter.getGoodsTypeRankNums()).contains(type)) {
            open = fallback[0];
        }
        Intent intent = new Intent(activity, ComboActivity.class);
        intent.putExtra(ComboActivity.KEY_TYPE, open);
        activity.startActivity(intent);
    }

    /** The names other pages use for {@link #startPayment}. */
    public static void openPayment(Activity activity, String type, String... fallback) {
        startPayment(activity, type, fallback);
    }

    public static void openVipPage(Activity activity, String type) {
        startPayment(activity, type);
    }

    public static void openVipPageWithSource(Activity activity, String type, String fallback) {
        startPayment(activity, type, fallback);
    }

    public static void openPage(Activity activity, String type, String fallback) {
        startPayment(activity, type, fallback);
    }
}
