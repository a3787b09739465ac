/*
 * Splash screen that makes starting the app depend on a privacy-consent flag in UserPrefs.
 * Agreeing saves the flag, initializes the SDKs and starts the presenter. Disagreeing opens an
 * exit dialog, which either finishes the activity or shows the consent dialog again. After the
 * presenter's check, JDKUtils switches decide whether the presenter continues or the screen moves
 * to MainActivity. That move depends on the readyToNavigate flag, which tryNavigateToMain, onPause
 * and onResume share, so it happens only after both the splash flow and a resume have signalled.
 */
package cn.calnotec.speechtotext.mvp.ui.others;

import android.os.Handler;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTimePeriodConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.OnlyLookActivity;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.app.App;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MainActivity;

import java.util.List;

import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.core.ui.presenter.impl.main.DensityUtils;
import lib.voice.base.app.mvp.presenter.welcome.WelContract;
import app.audio.core.ui.dialog.privacy.widget.PrivacyDialog;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.user.prefs.UserPrefs;
import lib.voice.base.app.util.config.JDKUtils;

public class WelActivity extends BaseMvpActivity2<DensityUtils>
        implements WelContract.View {
    
    @BindView(R.id.ad_container)
    public FrameLayout adContainer;

    // Set once the splash may hand over to the main page; reset while paused
    public boolean readyToNavigate = false;
    public PrivacyDialog privacyDialog;
    public ConfirmDialog exitDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_wel;
    }

    @Override
    public void createPresenter() {
        // The null check keeps one presenter instance if this runs more than once.
        if (presenter == null) {
            presenter = new DensityUtils();
        }
    }

    @Override
    public void initView() {
        checkPrivacyAgreed();
    }

    @Override
    public void checkPrivacyAgreed() {
        // The default of false means a fresh install, with nothing stored yet, always sees the
        // consent dialog.
        boolean isAgreePrivacy = (boolean) UserPrefs.getPreference("is_agree_privacy", false);
        if (!isAgreePrivacy) {
            showPrivacyDialog();
        } else {
            startPresenter();
        }
    }

    private void startPresenter() {
        presenter.start();
    }

    private void navigateToNext() {
        tryNavigateToMain();
    }

    @Override
    public void hideLoading() {
        // Ending the loading state hands control back to the presenter, the same way the ad and
        // splash branches below do.
        presenter.proceed();
    }

    @Override
    public void onCheckFinished() {
        // If the ad switch or the splash switch is on, the presenter continues. Otherwise the
        // screen navigates itself, 700 ms later if delay is enabled, or at once if not.
        if (JDKUtils.isAdSwitchOn()) {
            presenter.proceed();
        } else if (JDKUtils.isSplashSwitchOn()) {
            presenter.proceed();
        } else {
            if (JDKUtils.isDelayEnabled()) {
                // The delayed call still goes through tryNavigateToMain, so if the activity is
                // paused by then, the call only sets the flag and the next onResume completes the
                // move.
                new Handler().postDelayed(() -> navigateToNext(), 700);
            } else {
                navigateToNext();
            }
        }
    }


    @Override
    public void onAdConfigLoaded(List<GetAdTimePeriodConfigBean> configList) {
    }

    @Override
    public void onAdLoadFailed() {
    }

    @Override
    public void onNavigateToMain() {

        // Unlike tryNavigateToMain, this path ignores readyToNavigate and does not write
        // is_first_install_app.
        if (isFinishing())
            return;
        openPage(MainActivity.class);
        finish();
    }

    @Override
    public void onAdSkipped() {
        tryNavigateToMain();
    }

    private void showExitDialog() {
        // The dialog is built once and reused, but its listener is replaced on every show.
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog(context, "您需要同意隐私协议后才能继续使用我们提供的服务", "退出应用", "查看协议");
            exitDialog.setDialogType(2);
            exitDialog.setCancelOnBack(false);
            exitDialog.setCancelOnTouchOutside(false);
        }
        exitDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                exitDialog.dismissDialog();
                // Confirming reopens the consent dialog, so the user can agree and continue.
                WelActivity.openPrivacyDialog(WelActivity.this);
            }

            @Override
            public void onCancel() {
                exitDialog.dismissDialog();
                finish();
            }
        });
        exitDialog.showDialog();
    }

    // Navigates only on the second call, so both the splash flow and a resume are needed
    private void tryNavigateToMain() {
        if (readyToNavigate) {
            if (isFinishing())
                return;
            // Stores 0 under is_first_install_app each time this path leaves for the main page.
            UserPrefs.savePreference("is_first_install_app", 0);
            openPage(MainActivity.class);
            finish();
        } else {
            readyToNavigate = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag while paused turns a splash-flow call made in the background into only
        // the first signal.
        readyToNavigate = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: paused, then tryNavigateToMain sets the flag to true; on resume this sees true
        // and navigates. On a first resume with the flag false, it only sets the flag.
        if (readyToNavigate) {
            tryNavigateToMain();
        }
        readyToNavigate = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Back and home keys are swallowed on the splash page
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These static helpers give outside code holding an instance access to the private dialog
     * methods and fields.
     */
    public static void openPrivacyDialog(WelActivity activity) {
        activity.showPrivacyDialog();
    }

    public static void startPresenterStatic(WelActivity activity) {
        activity.startPresenter();
    }

    public static PrivacyDialog getPrivacyDialog(WelActivity activity) {
        return activity.privacyDialog;
    }

    public static ConfirmDialog getExitDialog(WelActivity activity) {
        return activity.exitDialog;
    }
    private void showPrivacyDialog() {

        // The dialog is built once and kept; cancelling by back or outside touch is turned off, so
        // the user must choose a button.
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this);
            privacyDialog.setCancelOnBack(false);
            privacyDialog.setCancelOnTouchOutside(false);
        }

        privacyDialog.setmOnDialogClickListener(new PrivacyDialog.OnPrivacyClickListener() {

            @Override
            public void onAgree() {
                privacyDialog.dismissDialog();
                UserPrefs.savePreference("is_agree_privacy", true);
                // SDKs are initialized only after consent, both here and in onPrivacyAgreed.
                App.getInstance().initSdks();
                startPresenter();
            }

            @Override
            public void onDisagree() {
                privacyDialog.dismissDialog();
                // Disagreeing asks once more: leave the app, or read the policy and decide again.
                UserPrefs.savePreference("is_agree_privacy", false);
                showExitDialog();
            }

            @Override
            public void onViewPolicy() {
                // Viewing the policy opens a read-only page and leaves the consent dialog in place
                // for when the user returns.
                openPage(OnlyLookActivity.class);
            }
        });

        privacyDialog.showDialog();
    }


    @Override
    public void onPrivacyAgreed() {
        // Setting the flag first means the next tryNavigateToMain call navigates straight away
        // instead of waiting for a resume.
        readyToNavigate = true;
        App.getInstance().initSdks();
        startPresenter();
    }

}
