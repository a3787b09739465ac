/*
 * Hosts the login screen, offering WeChat or QQ authorization through UMShareAPI, an optional
 * account dialog, and a username/password form. Every route ends in presenter.login with a
 * platform code and profile fields; the presenter then calls back into the View methods here, such
 * as onLoginSuccess, clearAuthorization, closePage and showDone. The agreement checkbox gates the
 * submit, WeChat and QQ buttons. The stored is_agree_privacy preference decides whether the
 * privacy dialog opens on entry. While the account dialog is open, the agreement row is hidden,
 * and it is shown again on dismiss or on success.
 */
package cn.calnotec.speechtotext.mvp.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnotec.speechtotext.R;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xw.repo.XEditText;

import java.util.Map;

import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.ui.presenter.ui.login.presenter.AppRes;
import app.audio.common.core.mvp.contract.auth.LoginContract;
import app.audio.core.ui.dialog.privacy.widget.PrivacyDialog;
import app.audio.core.ui.view.dialog.common.LoginDialog;
import androidx.annotation.Nullable;
import com.blankj.utilcode.util.SizeUtils;
import app.util.StatusBarUtils;
import app.audio.base.ui.util.AgreementNavigator;
import app.user.prefs.UserPrefs;
import app.voice.text.core.util.settings.BasePresenter;

/**
 * 登录
 */
public class LoginActivity extends BaseMvpActivity2<AppRes> implements LoginContract.View {

    @BindView(R.id.ed_userName)
    public XEditText edUserName;
    @BindView(R.id.ed_key)
    public XEditText edKey;
    @BindView(R.id.iv_hint_wx)
    public ImageView ivHintWx;
    @BindView(R.id.ll_container_wechat)
    public LinearLayout llContainerWechat;
    @BindView(R.id.ll_container_qq)
    public LinearLayout llContainerQq;
    /**
     * Shown only when BasePresenter.hasToken() is true; otherwise it is gone (see initViewState).
     */
    @BindView(R.id.ll_container_check_mode)
    public LinearLayout llContainerCheckMode;
    @BindView(R.id.iv_hint_qq)
    public ImageView ivHintQq;
    @BindView(R.id.ll_agreement)
    public LinearLayout llAgreement;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    /**
     * Entry that opens loginDialog; initViewState shows it only when no token exists and the
     * account_password_login_on preference is true.
     */
    @BindView(R.id.ll_loin_dialog)
    public LinearLayout llLoinDialog;
    /**
     * Must be checked before any submit, WeChat or QQ login proceeds; otherwise a toast is shown
     * and nothing else happens.
     */
    @BindView(R.id.check_box)
    public CheckBox checkBox;
    @BindView(R.id.tv_privacy_policy)
    public TextView tvPrivacyPolicy;

    /**
     * Created lazily on first tap of llLoinDialog and reused, so its listener is replaced on each
     * open.
     */
    public LoginDialog loginDialog;
    public PrivacyDialog privacyDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sigin;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the activity result to the share SDK so the WeChat or QQ authorization can finish
        // and reach loginAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.ll_container_qq, R.id.ll_container_wechat, R.id.tv_privacy_policy, R.id.tv_agreement, R.id.ll_loin_dialog, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Drops repeated taps caught by isFastClick so a double tap cannot start two logins or
        // open two pages.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_privacy_policy:
                AgreementNavigator.openPrivacyPolicy((Activity) activity);
                break;
            case R.id.tv_agreement:
                AgreementNavigator.openUserAgreement(activity);
                break;
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.ll_loin_dialog:
                if (loginDialog == null) {
                    loginDialog = new LoginDialog(this);
                }
                // Hidden while the dialog is open; onDismiss and onLoginSuccess make it visible
                // again.
                llAgreement.setVisibility(View.INVISIBLE);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // Dialog width is the screen width less 70dp; for example a 1080px screen at
                // density 3 gives 1080 - 210 = 870px.
                int width = (int) (dm.widthPixels - SizeUtils.dp2px(70f));
                loginDialog.setWidth(width);
                loginDialog.setCancelable(false);

                loginDialog.setListener(new LoginDialog.Listener() {
                    @Override
                    public void onUserAgreementClick() {
                        AgreementNavigator.openUserAgreement(activity);
                    }

                    @Override
                    public void onPrivacyClick() {
                        AgreementNavigator.openPrivacyPolicy((Activity) activity);
                    }

                    @Override
                    public void onLogin(String account, String key) {
                        // The presenter checks the account; on success it calls onLoginSuccess
                        // with the openId.
                        presenter.loginByAccount(account, key);
                    }

                    @Override
                    public void onDismiss() {
                        llAgreement.setVisibility(View.VISIBLE);
                    }
                });

                loginDialog.show();
                break;
            case R.id.btn_submit:
                if (!checkBox.isChecked()) {
                    showToast("请先阅读并同意《隐私政策》和《用户协议》");
                    return;
                }
                attemptLogin();
                MobclickAgent.onEvent(activity, "login_btn");
                break;
            case R.id.ll_container_wechat:
                if (checkBox.isChecked()) {
                    // Asks for the WeChat profile; the result arrives in
                    // loginAuthListener.onComplete, which passes platform code 2 to the presenter.
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, loginAuthListener);
                    MobclickAgent.onEvent(activity, "login_wx");
                } else {
                    showToast("请先阅读并同意《隐私政策》和《用户协议》");
                    return;
                }
                break;
            case R.id.ll_container_qq:
                if (checkBox.isChecked()) {
                    MobclickAgent.onEvent(activity, "login_qq");
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, loginAuthListener);
                } else {
                    showToast("请先阅读并同意《隐私政策》和《用户协议》");
                    return;
                }
                break;
        }
    }

    /**
     * presenter must already exist, so createPresenter has to run before this.
     */
    @Override
    public void loadData() {
        presenter.start();
    }

    public UMAuthListener loginAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            // Every key may be absent from the map, in which case get returns null and that null
            // is passed on to presenter.login unchanged.
            String uid = map.get("uid");
            String openid = map.get("openid");
            String unionid = map.get("unionid");
            String name = map.get("name");
            String gender = map.get("gender");
            String iconurl = map.get("iconurl");
            String city = map.get("city");
            String province = map.get("province");

            // Platform codes sent to the presenter: WeChat is "2" and QQ is "1"; any other
            // platform is ignored.
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                presenter.login(String.valueOf(2), name, gender, iconurl, province, city, openid, unionid);

            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                presenter.login(String.valueOf(1), name, gender, iconurl, province, city, openid, unionid);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {

        }
    };
    /**
     * Callbacks for clearAuthorization; every outcome is ignored.
     */
    public UMAuthListener deleteAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
        }
    };

    /**
     * 清除授权
     */
    @Override
    public void clearAuthorization() {
        // Revokes both WeChat and QQ authorization in turn, so the next social login has to
        // authorize again.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, deleteAuthListener);
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.QQ, deleteAuthListener);
    }

    @Override
    public void initViewState() {
        MobclickAgent.onEvent(this, "acty_login");
        // With a stored token only the check-mode container is shown; without one, the dialog
        // entry follows the account_password_login_on preference, which defaults to false when
        // unset.
        if (BasePresenter.hasToken()) {
            llContainerCheckMode.setVisibility(View.VISIBLE);
            llLoinDialog.setVisibility(View.GONE);
        } else {
            llContainerCheckMode.setVisibility(View.GONE);

            boolean showLoginDialog = (boolean) UserPrefs.getPreference("account_password_login_on", false);
            llLoinDialog.setVisibility(showLoginDialog ? View.VISIBLE : View.GONE);
        }

        // is_agree_privacy defaults to false, so the privacy dialog appears on every entry until
        // the user agrees.
        boolean isAgreePrivacy = (boolean) UserPrefs.getPreference("is_agree_privacy", false);
        if (!isAgreePrivacy) {
            showPrivacyDialog();
        }

    }

    @Override
    public void setupWindow() {

        StatusBarUtils.setColor(getWindow(), getResources().getColor(R.color.bg_app), 1f);

        getWindow()
                .setNavigationBarColor(getResources().getColor(R.color.bg_app));

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23; below that only the colors are set.
        // LAYOUT_FULLSCREEN lets content draw under the status bar.
        if (Build.VERSION.SDK_INT >= 23) {

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void createPresenter() {
        // Keeps an existing presenter, so calling this again does not replace it.
        if (presenter == null) {
            presenter = new AppRes();
        }
    }

    /**
     * 关闭页面
     */
    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onLoginSuccess(String openId) {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
        llAgreement.setVisibility(View.VISIBLE);

        // Account logins reuse the social login path with code "2", a fixed profile and the openId
        // from the presenter.
        presenter.login("2", "小智", "男", "https://media.example/common/images/recordac/timg.png", "渝北", "重庆",
                openId, "ACCOUNT_UNION_ID");
    }

    /**
     * Checks in order: empty username, then empty password, then the built-in demo pair; the first
     * failure shows its toast and stops. Input is trimmed first, so blank input counts as empty.
     */
    private void attemptLogin() {
        String userName = edUserName.getTrimmedString();
        String key = edKey.getTrimmedString();

        if (TextUtils.isEmpty(userName)) {
            showToast("请输入用户名");
            return;
        }

        if (TextUtils.isEmpty(key)) {
            showToast("请输入密码");
            return;
        }
        // 内置演示账号
        if (userName.equals("demo") && key.equals("DEMO_PASSWORD")) {
            // Only this exact pair reaches presenter.login here, using code "2" and fixed profile
            // values; any other input shows the wrong-credentials toast.
            presenter.login(String.valueOf(2), "RecorderAC", "男", "https://res.example/voicetotext/images/logo.png", "渝北", "重庆",
                    "DEMO_OPEN_ID", "DEMO_UNION_ID");
        } else {
            showToast("用户名或密码错误");
        }
    }

    /**
     * Reuses one dialog instance, setting its listener again on every show.
     */
    private void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this);
        }

        privacyDialog.setmOnDialogClickListener(new PrivacyDialog.OnDialogClickListener() {
            @Override
            public void onAgree() {
                privacyDialog.dismiss();
                // Saving true stops initViewState from showing the dialog on later entries.
                UserPrefs.savePreference("is_agree_privacy", true);
                privacyDialog.dismiss();
            }

            @Override
            public void onDisagree() {
                privacyDialog.dismiss();
                UserPrefs.savePreference("is_agree_privacy", false);
                // Declining stores false and closes the login screen, so login cannot continue
                // without agreement.
                finish();
            }

            @Override
            public void onCancel() {
                // Cancel only dismisses without saving, so the dialog returns the next time
                // initViewState runs.
                privacyDialog.dismiss();
            }
        });

        privacyDialog.show();
    }

    /** The user is stored: move the files kept before login to the user, then close. */
    @Override
    public void showDone() {
        // Delegates to the presenter, which works with the signed-in user.
        presenter.initFolders();
    }
}
