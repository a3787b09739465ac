/*
 * Static helpers for screens. Portal page URLs are built by appending a query string of package
 * name, platform, channel, app version and device id, plus token and uid when a login token
 * exists. Those pages open in CommonWebviewActivity. Refund, appeal and pay addresses come from
 * stored preferences instead of fixed strings. The one shared state is the static AdDialog, which
 * showAdDialog reuses while the host activity stays the same and which its cancel callback clears.
 * The last few methods forward to others under the names their callers use.
 */
package app.audio.base.ui.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;

import app.audio.base.core.manager.AdManager;
import cn.calnotec.speechtotext.R;
import app.voice.text.core.util.settings.BasePresenter;
import app.user.prefs.UserPrefs;
import app.audio.ui.widget.dialog.exit.AdDialog;
import app.audio.base.ui.widget.view.dialog.AudioImportPresenter;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.request.RequestOptions;

import androidx.appcompat.app.AppCompatActivity;

import app.audio.core.ui.util.AppSettingsOpener;
import app.util.ChannelUtils;
import app.util.NumberUtil;
import app.util.ToastUtils;

public class AgreementNavigator {
    /**
     * Kept across calls so the same dialog can be shown again for the same activity. The cancel
     * callback sets it to null, so the next showAdDialog builds a new one.
     */
    public static AdDialog dialogFragment;


    public static String privacyUrl() {
        return "http://portal.example/index/help/privacyDetail" + commonQueryParams();
    }

    public static String registerProtocolUrl() {
        return "http://portal.example/index/help/registerProtocol" + commonQueryParams();
    }

    public static String helpListUrl() {
        return "http://portal.example/index/help/helpList" + commonQueryParams();
    }

    public static String refundUrl() {
        // When the preference is unset, a toast is shown and the empty string is returned without
        // any query parameters, so callers get "" rather than a bare "?package_name=..." string.
        String url = (String) UserPrefs.getPreference("refound_url", "");
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("退款系统异常");
        } else {
            url += appQueryParams();
        }
        return url;
    }

    public static String payUrl() {
        String url = (String) UserPrefs.getPreference("tx_yzf_url", "");
        // Both branches append c2 to c5 (package name, platform, channel, version). Only the token
        // branch adds uid and c1, both set to the user id. Parameters start with "&", so they
        // extend whatever query the stored value already carries.
        if (BasePresenter.hasToken()) {
            url += "&uid=" + BasePresenter.getUserId() +
                    "&c1=" + BasePresenter.getUserId() +
                    "&c2=" + app.audio.base.ui.BasePresenter.getContext().getPackageName() +
                    "&c3=android" + "&c4=" + ChannelUtils.getChannel(app.audio.base.ui.BasePresenter.getContext()) +
                    "&c5=" + AppUtils.getAppVersionName();
        } else {
            url += "&c2=" + app.audio.base.ui.BasePresenter.getContext().getPackageName() +
                    "&c3=android" + "&c4=" + ChannelUtils.getChannel(app.audio.base.ui.BasePresenter.getContext()) +
                    "&c5=" + AppUtils.getAppVersionName();
        }
        // Runs on every call, whichever branch was taken, so merely building the URL has this side
        // effect.
        BasePresenter.recordClickServiceTime();
        return url;
    }

    public static String serviceProtocolUrl() {
        return "http://portal.example/index/help/serviceProtocol" + commonQueryParams();
    }

    public static String shareAppUrl() {
        return "http://portal.example/index/share/shareApp" + commonQueryParams();
    }

    public static RequestOptions createOrderCallbacks() {
        // Glide options that use the same default header drawable while loading, on failure and
        // when the model is null. createDefaultOrderCallbacks builds an identical set.
        return new RequestOptions()
                .placeholder(R.drawable.def_header)
                .error(R.drawable.def_header)
                .fallback(R.drawable.def_header);
    }

    public static RequestOptions createDefaultOrderCallbacks() {
        return new RequestOptions()
                .placeholder(R.drawable.def_header)
                .error(R.drawable.def_header)
                .fallback(R.drawable.def_header);
    }

    public static boolean isRankNumEnabled() {
        // The stored value is a comma-separated list. The check is a plain substring test, so the
        // default "2,1,3" gives true, and "2,3" gives false.
        String ranknum = (String) UserPrefs.getPreference("goods_type_ranknum", "2,1,3");
        return ranknum.contains("1");
    }

    public static String appQueryParams() {
        // Same leading parameters as commonQueryParams, with token and uid added only when a token
        // exists. The string begins with "?", so the base URL must carry no query of its own.
        if (BasePresenter.hasToken()) {
            return "?package_name=" + app.audio.base.ui.BasePresenter.getContext().getPackageName()
                    + "&platform=android" + "&channel=" + ChannelUtils.getChannel(app.audio.base.ui.BasePresenter.getContext())
                    + "&version=" + AppUtils.getAppVersionName() + "&equipment_id=" + BasePresenter.getAndroidId()
                    + "&token=" + BasePresenter.getTokenString() + "&uid=" + BasePresenter.getUserId();
        } else {

            return "?package_name=" + app.audio.base.ui.BasePresenter.getContext().getPackageName()
                    + "&platform=android" + "&channel=" + ChannelUtils.getChannel(app.audio.base.ui.BasePresenter.getContext())
                    + "&version=" + AppUtils.getAppVersionName() + "&equipment_id=" + BasePresenter.getAndroidId();
        }
    }

    public static void openUserAgreement(Activity activity) {
        final Bundle bundle = new Bundle();
        // key_title and key_link are the extras this code hands to the web view screen.
        // openPrivacyPolicy passes the same pair with another title and link.
        bundle.putString("key_title", "用户协议");
        bundle.putString("key_link", registerProtocolUrl());
        Intent intent = new Intent();
        intent.setClass(activity, CommonWebviewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void openPrivacyPolicy(Activity activity) {
        final Bundle bundle = new Bundle();
        bundle.putString("key_title", "隐私政策");
        bundle.putString("key_link", privacyUrl());
        Intent intent = new Intent();
        intent.setClass(activity, CommonWebviewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static String commonQueryParams() {
        // Shared by every fixed portal URL here. It has no token or uid, so these pages get the
        // same parameters whether or not the user is logged in.
        return "?package_name=" + app.audio.base.ui.BasePresenter.getContext().getPackageName() +
                "&platform=android" +
                "&channel=" + ChannelUtils.getChannel(app.audio.base.ui.BasePresenter.getContext()) +
                "&version=" + AppUtils.getAppVersionName() +
                "&equipment_id=" + BasePresenter.getAndroidId();
    }

    public static String appealUrl() {
        String url = "";
        url = (String) UserPrefs.getPreference("appeal_url", "");
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("申诉系统异常");
        } else {
            url += appQueryParams();
        }

        return url;
    }

    public static String generateNonce() {
        // Three decimal strings joined with no separator. For example, random 5, millis 1000 and
        // random 9 give "510009". The length therefore varies with the random values.
        return String.valueOf(NumberUtil.randomInt())
                + String.valueOf(System.currentTimeMillis())
                + String.valueOf(NumberUtil.randomInt());
    }

    public static String getPathFromUri(Context context, Uri uri) {
        // A null uri returns null. A missing or file scheme returns the path part. A content
        // scheme returns the DATA column of the first row. Any other scheme returns null.
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the provider has no such column, and then
                    // data stays null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was found, so the cursor is not leaked.
                cursor.close();
            }
        }
        return data;
    }

    public static void openAppStore(Context context) {
        try {
            // Handled by an installed store app. When none is installed, startActivity throws, and
            // the catch turns that into a toast.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // Needed because context may be an application context, which cannot start an activity
            // without a new task.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (Exception e) {
            ToastUtils.show(context.getResources().getString(R.string.toast_appstore_null));
        }
    }

    public static void showSettingsDialog(final Context context, String message) {
        // The confirm button opens the app's system settings through AppSettingsOpener. The dialog
        // has no cancel action of its own here.
        new AudioImportPresenter(context)
                .setTitleText("提示")
                .setMessageText(message)
                .setConfirmText(context.getResources().getString(R.string.dialog_go_setting))

                .setOnConfirmListener(() -> {
                    new AppSettingsOpener(context).open();
                })
                .show();
    }

    public static String getRealPathFromUri(Uri contentUri, Activity activity) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String result = "";
        // managedQuery ties the cursor to the activity's lifecycle, which is why it is not closed
        // here. Unlike getPathFromUri, "" is returned when nothing is found.
        Cursor cursor = activity.managedQuery(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index =
                    cursor.getColumnIndex(proj[0]);
            if (cursor.moveToFirst() && column_index > -1) {
                result = cursor.getString(column_index);
            }
        }
        return result;
    }

    /**
     * 获取空白占位视图
     **/
    public static View createSpacerView(Context context) {
        // 85 dp converted to pixels for the current density, for example 255 px at density 3.0.
        return createSpacerViewWithHeight(context, SizeUtils.dp2px(85.0F));
    }

    /**
     * 获取指定高度的空白占位视图
     **/
    public static View createSpacerViewWithHeight(Context context, int height) {
        View spacerView = new View(context);
        // Full width with a fixed pixel height. These are LinearLayout params, matching a
        // LinearLayout parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
        );
        spacerView.setLayoutParams(layoutParams);
        return spacerView;
    }

    public static void setPlaybackSpeedText(TextView textView) {
        String speed = BasePresenter.getPlaySpeed();
        // The speed is kept as hundredths in three digits, so "125" shows as "X1.25". Any unlisted
        // value shows "X1.0".
        switch (speed) {
            case "050":
                textView.setText("X0.5");
                break;
            case "075":
                textView.setText("X0.75");
                break;
            case "100":
                textView.setText("X1.0");
                break;
            case "125":
                textView.setText("X1.25");
                break;
            case "150":
                textView.setText("X1.5");
                break;
            case "175":
                textView.setText("X1.75");
                break;
            case "200":
                textView.setText("X2.0");
                break;
            default:
                textView.setText("X1.0"); // 默认值
                break;
        }
    }


    public static boolean containsComma(String str) {
        // str must be non-null. A string with no comma, such as "2", returns false.
        return str.contains(",");
    }

    public static void showAdDialog(AppCompatActivity activity) {

        // 宿主变化时重新创建弹窗
        if (dialogFragment == null || (dialogFragment.getActivity() != activity)) {
            dialogFragment = new AdDialog();
        }

        // Set on every call, so a reused dialog gets a fresh listener. Confirm starts AdManager.
        // Cancel dismisses the dialog and clears the static field so the next call creates a new
        // dialog.
        dialogFragment.setAdListener(new AdDialog.AdListener() {
            @Override
            public void onConfirm() {
                AdManager.getInstance().start();
            }

            @Override
            public void cancel() {
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                    dialogFragment.dismissAllowingStateLoss();
                    dialogFragment = null;
                }
            }
        });

        // Shown through the activity's support fragment manager under the tag "dialog".
        dialogFragment.show(activity.getSupportFragmentManager(), "dialog");


    }

    /** The permission-refused hint with a way to the app settings (callers' name for showSettingsDialog). */
    public static void dialogFragment(Context context, String message) {
        showSettingsDialog(context, message);
    }

    /** My page "about us": the about page beside the portal's other help pages. */
    public static void openAboutUs(Activity activity) {
        Intent intent = new Intent(activity, CommonWebviewActivity.class);
        // Passes its title and link through buildArgs instead of a hand-built Bundle like
        // openUserAgreement.
        intent.putExtras(CommonWebviewActivity.buildArgs("http://portal.example/index/help/aboutUs" + commonQueryParams(), "关于我们"));
        activity.startActivity(intent);
    }

    /** Main's back key: the exit dialog (callers' name for showAdDialog). */
    public static void dialogFragment(Activity activity) {
        // The cast requires an AppCompatActivity; any other Activity throws ClassCastException.
        showAdDialog((AppCompatActivity) activity);
    }

    /** The update prompt's confirm: the app's page in the store (callers' name for openAppStore). */
    public static void accept(Context context) {
        openAppStore(context);
    }
}
