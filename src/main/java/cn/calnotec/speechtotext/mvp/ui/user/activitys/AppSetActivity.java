/*
 * Settings screen for the speech-to-text app. initView builds the screen from stored state. It
 * sets the switch image from the "audit_edit_type" preference, shows the logout and unsubscribe
 * rows only for a logged-in user, and shows the appeal and refund rows according to BasePresenter
 * flags. onViewClicked sends each tap to another page, to the preference toggle, or to a logout
 * confirmation. Confirming logout revokes WeChat and QQ authorization and then calls
 * presenter.logout(). The "audit_edit_type" value is shared between initView, which reads it, and
 * the toggle, which flips it, so both must use the same 1 versus other-value rule.
 */
package cn.calnotec.speechtotext.mvp.ui.user.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.permissionset.PermissionSettingActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;
import cn.calnotec.speechtotext.R;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.ui.mvp.common.base.OrderDetailCallback;
import app.audio.voice.ui.main.presenter.settings.AppSettingsOpener;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.audio.base.ui.util.AgreementNavigator;
import app.util.StatusBarUtils;
import app.voice.text.core.util.settings.BasePresenter;
import app.user.prefs.UserPrefs;


public class AppSetActivity extends BaseMvpActivity2<AppSettingsOpener> implements OrderDetailCallback.OnDetailChangeListener {


    @BindView(R.id.btn_logout)
    public Button btnLogout;
    @BindView(R.id.iv_setcut_switch)
    public ImageView ivSetcutSwitch;
    @BindView(R.id.ll_item_appeal)
    public LinearLayout llItemAppeal;
    @BindView(R.id.line_appeal)
    public View lineAppeal;
    @BindView(R.id.line_refound)
    public View lineRefound;
    @BindView(R.id.line_personal)
    public View linePersonal;
    @BindView(R.id.ll_item_refound)
    public LinearLayout llItemRefound;
    @BindView(R.id.ll_item_unsubscribe)
    public LinearLayout llItemUnsubscribe;
    @BindView(R.id.ll_item_personal)
    public LinearLayout llItemPersinal;
    @BindView(R.id.tv_item_appeal)
    public TextView tvItemAppeal;
    @BindView(R.id.tv_item_refound)
    public TextView tvItemRefound;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    /**
     * Built on the first logout tap and reused on later taps, so its click listener is attached
     * only once.
     */
    public ConfirmDialog confirmDialog;


    @Override
    public void initWebView() {
        // Only records a Umeng analytics event under key "acty_app_set"; nothing here configures a
        // web view.
        MobclickAgent.onEvent(this, "acty_app_set");

    }

    @Override
    public void initView() {
        StatusBarUtils.applyStatusBar(this);
        tvNavigationBarCenter.setText("软件设置");
        // Defaults to 0 when unset; only the value 1 shows the on image (switch_s), and any other
        // value shows switch_n.
        Integer type = (Integer) UserPrefs.getPreference("audit_edit_type", 0);
        if (type == 1) {
            ivSetcutSwitch.setImageResource(R.mipmap.switch_s);
        } else {
            ivSetcutSwitch.setImageResource(R.mipmap.switch_n);
        }
        // The logout button and unsubscribe row appear only when BasePresenter.hasToken() is true;
        // otherwise they are removed from layout with GONE.
        if (BasePresenter.hasToken()) {
            btnLogout.setVisibility(View.VISIBLE);

            llItemUnsubscribe.setVisibility(View.VISIBLE);

        } else {
            btnLogout.setVisibility(View.GONE);

            llItemUnsubscribe.setVisibility(View.GONE);
        }
        tvItemAppeal.setText(BasePresenter.getAppealTitle());
        tvItemRefound.setText(BasePresenter.getRefoundTitle());
        // With check mode enabled, the appeal and refund rows and their divider lines are hidden
        // whatever isAppealOn and isRefoundOn return. Otherwise each row and its line follow the
        // matching flag, so a row never shows without its divider.
        if (!BasePresenter.isCheckModeEnabled()) {
            llItemAppeal.setVisibility(BasePresenter.isAppealOn() ? View.VISIBLE : View.GONE);
            llItemRefound.setVisibility(BasePresenter.isRefoundOn() ? View.VISIBLE : View.GONE);
            lineAppeal.setVisibility(BasePresenter.isAppealOn() ? View.VISIBLE : View.GONE);
            lineRefound.setVisibility(BasePresenter.isRefoundOn() ? View.VISIBLE : View.GONE);
        } else {
            llItemAppeal.setVisibility(View.GONE);
            llItemRefound.setVisibility(View.GONE);
            lineAppeal.setVisibility(View.GONE);
            lineRefound.setVisibility(View.GONE);
        }
        // The personal row and its line are hidden in every case, whatever the login or check-mode
        // state.
        llItemPersinal.setVisibility(View.GONE);
        linePersonal.setVisibility(View.GONE);
    }


    @Override
    public void initPresenter() {
        // Builds a presenter only when none exists, so a repeated call keeps the same instance.
        if (presenter == null) {
            presenter = new AppSettingsOpener();
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @OnClick({R.id.ll_item_appeal, R.id.ll_item_permission, R.id.iv_navigation_bar_left, R.id.btn_logout,
            R.id.ll_item_refound, R.id.ll_item_unsubscribe, R.id.ll_item_personal, R.id.iv_setcut_switch})
    public void onViewClicked(View view) {
        // Returns early when isFastClick() reports true, so that tap does nothing.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.btn_logout:
                showLogoutDialog();
                break;
            case R.id.ll_item_permission: //权限设置
                openPage(PermissionSettingActivity.class);
                break;
            case R.id.ll_item_appeal:

                // Opens the shared web view with the appeal URL from AgreementNavigator, titled
                // with the same text as the row label set in initView.
                openPage(CommonWebviewActivity.class,
                        CommonWebviewActivity.buildArgs(AgreementNavigator.appealUrl(),
                                BasePresenter.getAppealTitle()));
                break;
            case R.id.ll_item_refound:
                openPage(CommonWebviewActivity.class,
                        CommonWebviewActivity.buildArgs(AgreementNavigator.refundUrl(),
                                BasePresenter.getRefoundTitle()));
                break;
            case R.id.ll_item_unsubscribe:
                openPage(UnsubscribeActivity.class);
                break;
            case R.id.iv_setcut_switch:

                // Flips the stored value and redraws the image to match, keeping the screen
                // consistent with what initView will read next time. For example, stored 0 saves 1
                // and shows switch_s, while stored 1 saves 0 and shows switch_n.
                Integer type = (Integer) UserPrefs.getPreference("audit_edit_type", 0);
                if (type == 1) {
                    UserPrefs.savePreference("audit_edit_type", 0);
                    ivSetcutSwitch.setImageResource(R.mipmap.switch_n);
                } else {
                    UserPrefs.savePreference("audit_edit_type", 1);
                    ivSetcutSwitch.setImageResource(R.mipmap.switch_s);


                }
                break;
            default:
                break;
        }
    }

    private void showLogoutDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(activity, "确认退出登录吗？", "取消", "确认");
            confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    confirmDialog.dismiss();
                    // The dialog is dismissed first, then both WeChat and QQ OAuth grants are
                    // deleted. presenter.logout() runs right after these two calls return, not
                    // from authListener's callbacks.
                    UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, authListener);
                    UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, authListener);
                    presenter.logout();
                }

                @Override
                public void onCancel() {
                    confirmDialog.dismiss();
                }
            });
        }
        confirmDialog.show();
    }

    /**
     * All four callbacks are empty, so the outcome of each authorization delete, including errors
     * and cancels, is ignored.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    @Override
    public int getLayoutId() {
        // Supplies the layout whose view ids the @BindView fields and @OnClick handler refer to.
        return R.layout.activity_set;
    }


}
