/*
 * Base activity for MVP screens: it creates and attaches a presenter, builds QMUI tip dialogs and
 * a progress dialog, and offers navigation shortcuts, click throttling and keyboard helpers.
 * initViewAndPresenter must run first: until then the presenter is unattached, loadingDialog,
 * confirmDialog and inputMethodManager are null, and their helpers do nothing. onResume may send
 * an app-count request when needCheckPraise was set from outside. onDestroy detaches the presenter
 * and disposes that request's subscription.
 */
package app.audio.core.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;

import app.base.library.common.app.EventBus;
import app.audio.core.base.mvp.activity.BaseActivity;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;
import app.proxy.BasePresenter;
import app.audio.core.common.data.remote.RequestParams;
import app.audio.core.common.rx.BaseObserver;
import app.util.RxUtils;
import app.util.ToastUtils;
import app.user.prefs.UserPrefs;
import app.audio.core.common.widget.dialog.loading.LoadingDialog;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import android.app.Activity;

/**
 * Generic over the presenter type T so subclasses get a typed presenter field while the view
 * callbacks stay shared.
 */
public abstract class BaseMvpActivity2<T extends IBasePresenter> extends BaseActivity implements BaseView {

    public static final String TAG = "打印--Activity";
    /**
     * Milliseconds, compared against differences of System.currentTimeMillis() in isFastClick().
     */
    public static final int MIN_CLICK_INTERVAL = 300;
    /**
     * 上一次 onResume的时间
     */
    public long lastResumeTime = 0;
    /**
     * 是否需要展示弹窗的判断
     */
    public boolean needCheckPraise = false;
    /**
     * Set by createPresenter/initPresenter during initPresenterView(); null before that and again
     * after onDestroy().
     */
    public T presenter;
    public QMUITipDialog loadingDialog;
    /**
     * Rebuilt on every showTip call, so dismissTip only closes the most recently created tip.
     */
    public QMUITipDialog tipDialog;
    public QMUITipDialog confirmDialog;
    public QMUITipDialog messageDialog;
    public LoadingDialog loadingProgressDialog;
    public long lastClickTime = 0;
    public InputMethodManager inputMethodManager;
    /**
     * Holds only the latest addUserAppNum subscription; onDestroy disposes it through
     * disposeRequest().
     */
    public io.reactivex.disposables.Disposable disposable;

    private void addUserAppNum() {
        // Sends an empty parameter body plus the literal "2" and handles the response in onNext.
        disposable = BasePresenter.getInstance()
                .getApiService()
                .addUserAppNum(RequestParams.toBody(RequestParams.create()), "2")
                .compose(RxUtils.ioMain())
                .subscribeWith(new BaseObserver<BaseResponse<AddUserAppNumBean>>(null) {

                    @Override
                    public void onNext(BaseResponse<AddUserAppNumBean> bean) {
                        // Status 1 with data saves the counts, toasts and broadcasts a user-info
                        // refresh; status 1 with null data does nothing; any other status only
                        // shows the server message.
                        if (bean.getStatus() == 1 && bean.getData() != null) {

                            // 保存弹窗信息数量
                            UserPrefs.saveAppNumInfo(bean.getData());
                            ToastUtils.showShort(bean.getMsg());

                            // 强制刷新用户信息
                            EventBus.getDefault().post(new UpdataUserInfoEvent());
                        } else if (bean.getStatus() != 1) {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 加载loading
     */
    private void initLoadingDialog() {
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(1)
                .setTipWord("正在加载")
                .create();
    }

    /**
     * 初始化确认弹框
     */
    private void initConfirmDialog() {
        // Same icon and text as the loading dialog, but built with create(false) rather than
        // create().
        confirmDialog = new QMUITipDialog.Builder(this)
                .setIconType(1)
                .setTipWord("正在加载")
                .create(false);
    }

    @Override
    public void showConfirm() {
        // The isFinishing check keeps dialogs off a closing window; the null check covers calls
        // made before initViewAndPresenter.
        if (!isFinishing() && confirmDialog != null) {
            confirmDialog.show();
        }
    }

    private void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void dismissConfirm() {
        if (!isFinishing() && confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void showTip(String message) {
        // A new dialog is built each call; unlike the other show methods there is no isFinishing
        // check here.
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(message)
                .create();
        tipDialog.show();
    }

    /**
     * 提示框
     *
     * @param message 文字信息
     */
    private void initMessageDialog(String message) {
        // Close the previous dialog before replacing the reference, otherwise it would stay
        // visible with nothing left to dismiss it.
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = new QMUITipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(message)
                .create(false);
    }

    @Override
    public void dismissMessage() {
        if (!isFinishing() && messageDialog != null) {
            messageDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        // Every call rebuilds the dialog with the new text, so only one message dialog is tracked
        // at a time.
        initMessageDialog(message);
        messageDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void showLoading() {
        if (!isFinishing() && loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (!isFinishing() && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void hideError() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void hideNetworkError() {

    }

    @Override
    public void showContent() {

    }

    /**
     * Mode 2 is AppCompatDelegate.MODE_NIGHT_YES and 1 is MODE_NIGHT_NO; recreate() then rebuilds
     * this activity so the new mode takes effect.
     */
    @Override
    public void restartActivity(boolean nightMode) {
        if (nightMode) {
            AppCompatDelegate.setDefaultNightMode(2);
        } else {
            AppCompatDelegate.setDefaultNightMode(1);
        }

        recreate();
    }

    @Override
    public void onDestroy() {
        // Detach before clearing the reference so the presenter drops its view; the pending
        // request is disposed so onNext cannot toast or post after destruction.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        disposeRequest();
        super.onDestroy();
    }

    @Override
    public void reload() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check runs once per arming: the flag is cleared whether or not the request is sent.
        // Example: lastResumeTime set 5000 ms ago gives 5000 < 12000, so nothing is sent; 20000 ms
        // ago sends the request and stores 0 under "is_popup_hit_praise". With lastResumeTime
        // still 0 the difference is the whole epoch time, so the request always fires.
        if (needCheckPraise) {
            // 计算时间是否相隔12秒
            long currentTime = System.currentTimeMillis() - lastResumeTime;

            // 十二秒弹出弹窗
            if (currentTime > 12 * 1000) {
                addUserAppNum();

                UserPrefs.savePreference("is_popup_hit_praise", 0);
            }

            needCheckPraise = false;
        }
    }

    @Override
    public void showSubscribe(String msg) {
        // Posted to the UI thread so presenters may call this from background threads.
        runOnUiThread(() -> ToastUtils.showShort(msg));
    }

    @Override
    public void showToast(String msg) {
        runOnUiThread(() -> ToastUtils.showShort(msg));
    }

    @Override
    public FragmentActivity getHost() {
        return host;
    }

    /**
     * 通过Class跳转界面
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 通过Class跳转界面
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        // A null bundle just starts the activity without extras.
        Intent intent = new Intent();
        intent.setClass(this, cls);

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void initViewAndPresenter() {
        // Order matters: the presenter must exist before attachView, and the dialogs must exist
        // before any showLoading or showConfirm.
        initPresenterView();

        // 绑定视图
        if (presenter != null) {
            presenter.attachView(this);
        }
        initLoadingDialog();
        initConfirmDialog();

        // 初始化获取键盘工具类
        inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

    }

    public void initPresenterView() {
        createPresenter();
        initPresenter();
    }

    /**
     * Presenters close both the loading and the message dialog (showMessage) with hideLoading.
     */
    @Override
    public void hideLoading() {
        // Presenters close both the loading dialog and any message dialog opened by showMessage
        // with this one call.
        dismissLoading();
        dismissMessage();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * openActivity, openPage, navigateTo and jumpTo are all plain aliases of startActivity(Class)
     * or startActivity(Class, Bundle).
     */
    public void openActivity(Class<?> cls) {
        startActivity(cls);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        startActivity(cls, bundle);
    }

    public void openPage(Class<?> cls) {
        startActivity(cls);
    }

    public void openPage(Class<?> cls, Bundle bundle) {
        startActivity(cls, bundle);
    }

    public void navigateTo(Class<?> cls) {
        startActivity(cls);
    }

    public void navigateTo(Class<?> cls, Bundle bundle) {
        startActivity(cls, bundle);
    }

    public void jumpTo(Class<?> cls) {
        startActivity(cls);
    }

    @Override
    public void dismissTip() {
        if (!isFinishing() && tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void showProgress(int progress, String message) {
        // The first call creates a non-cancelable dialog; later calls reuse it, show it again if
        // hidden and only swap the text if visible. Progress is pushed on every call, e.g.
        // showProgress(10, "a") then showProgress(60, "b") leaves one dialog at 60 with text "b".
        if (isFinishing()) {
            return;
        }
        if (loadingProgressDialog == null) {
            loadingProgressDialog = new LoadingDialog(this);
            loadingProgressDialog.setCancelable(false);
            loadingProgressDialog.setMessageText(message).show();
            loadingProgressDialog.updateProgress(progress);
        } else {
            if (!loadingProgressDialog.isShowing()) {
                loadingProgressDialog.setMessageText(message).show();
            } else {
                loadingProgressDialog.setMessageText(message);
            }
            loadingProgressDialog.updateProgress(progress);
        }

    }

    @Override
    public void dismissProgress() {
        if (!isFinishing() && loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    public long getLastResumeTime() {
        return lastResumeTime;
    }

    public void setLastResumeTime(long lastResumeTime) {
        this.lastResumeTime = lastResumeTime;
    }

    public boolean isNeedCheckPraise() {
        return needCheckPraise;
    }

    public void setNeedCheckPraise(boolean needCheckPraise) {
        this.needCheckPraise = needCheckPraise;
    }

    /**
     * 布局延伸到状态栏下方，为 true 时状态栏使用深色图标
     */
    public void setSystemUiVisible(boolean visible) {
        // false sets only LAYOUT_FULLSCREEN; true adds LIGHT_STATUS_BAR for dark icons. Below API
        // 23 (M) neither branch changes the flags.
        if (!visible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                );
            }
        }

    }

    /**
     * 是否为快速重复点击
     */
    public boolean isFastClick() {
        // A rejected click does not move lastClickTime, so the window counts from the last
        // accepted click. Example: accepted at 1000 ms, a click at 1200 gives 200 < 300 and
        // returns true, a click at 1350 gives 350 and returns false, storing 1350.
        long currentClickTime = System.currentTimeMillis();
        boolean isClick;
        if (System.currentTimeMillis() - lastClickTime < MIN_CLICK_INTERVAL) {
            isClick = true;
        } else {
            lastClickTime = currentClickTime;
            isClick = false;
        }
        return isClick;
    }

    /**
     * 是否为快速重复点击
     */
    public boolean isFastClick(int mIMN_CLICK_INTERVAL) {
        // Same rule with a caller-chosen interval; it shares lastClickTime with isFastClick(), so
        // both overloads throttle each other.
        long currentClickTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - lastClickTime < mIMN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideKeyboard(View v) {
        // inputMethodManager is null until initViewAndPresenter, so keyboard calls made earlier
        // are silently ignored.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     */
    public void showSoftInput(View v) {
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(v, 0);
        }
    }

    /** Name some screens' popups use for startActivity(Class, Bundle). */
    public void startActivityWithBundle(Class<?> cls, Bundle bundle) {
        // Delegates to startActivity(Class, Bundle); a null bundle adds no extras.
        startActivity(cls, bundle);
    }
}
