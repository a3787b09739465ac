/*
 * Seven methods are abstract; every other one is a default that forwards to one of them or does
 * nothing. Forwarding chains: dismissLoading goes to hideLoading; showMessage, showError(String)
 * and onShowToast go to showToast; showProgress goes to showWaitingDialog; hideProgress goes to
 * dismissProgress and then dismissWaiting. Since the progress chains end in empty defaults, a
 * screen that wants a progress dialog must override showWaitingDialog and dismissWaiting.
 */
package app.audio.core.base.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

/**
 * What a presenter may ask of its screen. Activities (BaseMvpActivity2) and fragments (AppRes) both
 * implement it; the default methods cover what only one of the two writes itself.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showToast(String message);

    void showEmpty();

    void reload();

    Context getContext();

    Activity getActivity();

    /**
     * Calls finish on getActivity() without a null check, so it needs an attached activity.
     */
    default void finish() {
        getActivity().finish();
    }

    /**
     * Needs a non-null getContext(), like finish.
     */
    default Resources getRes() {
        return getContext().getResources();
    }

    default Context getViewContext() {
        return getContext();
    }

    default void dismissLoading() {
        hideLoading();
    }

    default void showMessage(String message) {
        showToast(message);
    }

    default void dismissMessage() {
    }

    /**
     * The no-argument form does nothing, unlike showError(String), which shows a toast.
     */
    default void showError() {
    }

    default void showError(String message) {
        showToast(message);
    }

    default void hideError() {
    }

    default void showProgress(int progress, String message) {
        showWaitingDialog(progress, message);
    }

    default void dismissProgress() {
        dismissWaiting();
    }

    default void hideProgress() {
        dismissProgress();
    }

    default void showConfirm() {
    }

    default void dismissConfirm() {
    }

    default void showTip(String message) {
    }

    default void dismissTip() {
    }

    default void hideEmpty() {
    }

    default void showNetworkError() {
    }

    default void hideNetworkError() {
    }

    default void showContent() {
    }

    default void restartActivity(boolean nightMode) {
    }

    default void showSubscribe(String message) {
    }

    default void onRetry() {
    }

    default void onRefresh() {
    }

    default void onLoad() {
    }

    default void onEmptyState() {
    }

    default void onComplete() {
    }

    default void onErrorState() {
    }

    default void onCancel() {
    }

    default void showDialog(String content) {
    }

    default void dismissToast() {
    }

    default void dismissWaiting() {
    }

    default void dismissError() {
    }

    default void dismissEmpty() {
    }

    default void onShowToast(String message) {
        showToast(message);
    }

    default void showWaitingDialog(int progress, String message) {
    }

    // view hooks the contracts redeclare with @Override (refresh, upload progress, back, page message,
    // the screen's presenter)
    default void refresh() {
    }

    default void upload(int progress, String key) {
    }

    default void onBack() {
    }

    default void showPageMessage(int position, String message) {
    }

    /**
     * null unless the screen overrides it, so callers must handle null.
     */
    default Object getPresenter() {
        return null;
    }
}
