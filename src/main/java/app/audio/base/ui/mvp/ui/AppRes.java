/*
 * Abstract fragment base that implements the BaseView callbacks for a presenter-driven page.
 * onViewCreated runs initView, attaches the presenter and builds the loading and empty dialogs.
 * onDestroyView detaches and clears the presenter, and onDestroy detaches one that is still set.
 * Dialog show and dismiss calls are guarded by isAlive and a null check, and toasts are posted to
 * the activity's UI thread. A single lastClickTime field backs every fast-click check.
 */
package app.audio.base.ui.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.audio.base.core.mvp.fragment.AbstractFragment;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;
import app.util.ToastUtils;
import app.audio.core.common.widget.dialog.loading.LoadingDialog;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public abstract class AppRes<T extends IBasePresenter> extends AbstractFragment implements BaseView {
    public String TAG = "打印--BaseFragment";
    public T presenter;
    public LoadingDialog waitingDialog;
    public QMUITipDialog loadingDialog;
    public QMUITipDialog emptyDialog;
    public QMUITipDialog errorDialog;
    public QMUITipDialog toastDialog;

    /**
     * Time of the last click accepted as not fast, shared by both isFastClick overloads and
     * isDoubleClick; at zero, the first click always passes.
     */
    public long lastClickTime = 0;
    public static final int DOUBLE_CLICK_INTERVAL = 300;

    /**
     * Default 300 ms check. A fast click does not move lastClickTime, so each click is measured
     * against the last accepted one: accepted at 1000 ms, a click at 1200 ms is fast, and one at
     * 1350 ms is accepted and becomes the new reference.
     */
    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if ((System.currentTimeMillis() - lastClickTime) < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 判断是否是快速点击
     *
     * @param intervalMM 判定的快速点击的拦截时间
     * @return 返回true为快速点击
     */
    public boolean isFastClick(int intervalMM) {
        // Same rule with a caller-chosen window in milliseconds.
        long currentTime = System.currentTimeMillis();
        if ((System.currentTimeMillis() - lastClickTime) < intervalMM) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 初始化View
     */
    public void initView() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before the presenter is attached, so a presenter assigned there gets
        // attached. The dialogs are built afterwards, so showLoading and showEmpty do nothing
        // before this point.
        initView();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initLoadingDialog();
        initEmptyDialog();
    }

    @Override
    public void reload() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onEmptyState() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onErrorState() {

    }

    @Override
    public void onCancel() {

    }

    /**
     * Uses getActivity as the Intent's context, so the fragment needs to be attached to an
     * activity.
     */
    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initLoadingDialog() {
        loadingDialog = new QMUITipDialog.Builder(getActivity()).setIconType(1).setTipWord("正在加载").create();
    }

    private void initEmptyDialog() {
        emptyDialog = new QMUITipDialog.Builder(getActivity()).setIconType(1).setTipWord("正在加载").create(false);
    }

    private void initErrorDialog(String message) {
        errorDialog = new QMUITipDialog.Builder(getActivity()).setIconType(1).setTipWord(message).create(false);
    }

    @Override
    public void showDialog(final String content) {
        if (isAlive()) {
            // A new tip dialog is built on every call and stored in toastDialog, so dismissToast
            // closes only the latest one.
            toastDialog = new QMUITipDialog.Builder(getActivity()).setIconType(1)
                    .setTipWord(content)
                    .create();
            toastDialog.show();
        }
    }

    @Override
    public void dismissToast() {
        if (isAlive() && toastDialog != null)
            toastDialog.dismiss();
    }

    @Override
    public void hideLoading() {
        if (isAlive() && loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void dismissWaiting() {
        if (isAlive() && waitingDialog != null)
            waitingDialog.dismiss();
    }

    @Override
    public void dismissError() {
        if (isAlive() && errorDialog != null)
            errorDialog.dismiss();
    }

    @Override
    public void dismissEmpty() {
        if (isAlive() && emptyDialog != null)
            emptyDialog.dismiss();
    }

    @Override
    public void showLoading() {
        if (isAlive() && loadingDialog != null)
            loadingDialog.show();
    }

    @Override
    public void onShowToast(String message) {
        if (isAlive())
            getActivity().runOnUiThread(() -> {
                ToastUtils.show(message);
            });
    }

    @Override
    public void showToast(String message) {
        if (isAlive())
            getActivity().runOnUiThread(() -> {
                ToastUtils.show(message);
            });
    }

    @Override
    public void showEmpty() {
        if (isAlive() && emptyDialog != null) emptyDialog.show();
    }

    @Override
    public void showError(String message) {
        // Rebuilds errorDialog with the new message on each call, so dismissError closes the most
        // recent one.
        initErrorDialog(message);
        errorDialog.show();
    }

    @Override
    public void showWaitingDialog(int progress, String message) {
        if (isAlive()) {
            // Created lazily and made non-cancelable. Later calls reuse it, update the message,
            // show it again only if it is hidden, and always set the progress, so calls with 10,
            // 50 and 90 move one dialog's progress.
            if (waitingDialog == null) {
                waitingDialog = new LoadingDialog(getActivity());
                waitingDialog.setCancelable(false);
                waitingDialog.init(message).show();
                waitingDialog.setProgress(progress);
            } else {
                if (!waitingDialog.isShowing()) {
                    waitingDialog.init(message).show();
                } else {
                    waitingDialog.init(message);
                }
                waitingDialog.setProgress(progress);
            }
        }
    }

    @Override
    public FragmentActivity getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return this.getActivity();
    }

    @Override
    public void onDestroy() {
        // The presenter is only still set here if onDestroyView did not already clear it.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached and dropped once the view is gone, so a presenter set after this
        // point is attached again in onViewCreated.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    /** The pages' name for reading a string resource. */
    public String getResString(int resId) {
        return getString(resId);
    }

    /**
     * 处理按键事件
     *
     * @param event 按键事件
     * @return 是否已消耗该事件，默认返回false
     */
    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    /** Names the pages use for the host activity, its context, the fast-click check and page opening. */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Context getHostContext() {
        return getActivity();
    }

    public boolean isDoubleClick() {
        // Default 300 ms fast-click check; it shares lastClickTime with isFastClick.
        return isFastClick();
    }

    public void openPage(Class<?> clazz) {
        startActivity(clazz);
    }

    public void openPageWithBundle(Class<?> clazz, Bundle bundle) {
        startActivity(clazz, bundle);
    }
}
