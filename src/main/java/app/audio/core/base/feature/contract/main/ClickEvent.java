/*
 * Declares both halves of the home-screen contract and keeps the translation between them in
 * default methods, so each side implements only its abstract names. A call from the presenter
 * enters the view's defaults, e.g. showTab(2) becomes setPendingTab(2), and hideProgressDialog()
 * walks hideProgress, dismissProgress and dismissWaiting in BaseView. The presenter side's
 * defaults group its abstract loads into startup steps: initData, loadData and onInitFinished.
 * Several defaults are empty, so calling them does nothing unless they are overridden.
 */
package app.audio.core.base.feature.contract.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.audio.core.base.mvp.view.BaseView;
import cn.daltaro.zldkj.voice2textbaselibrary.player.MusicPlayerService;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

/**
 * The home screen: MainActivity is the view (FeedbackListPresenter), AudioMainFragment its
 * presenter (FeedbackListView). Each side calls the other under its own names; the default
 * methods map the caller's name onto the callee's.
 */
public interface ClickEvent {

    /**
     * Every default here forwards to one abstract method or one BaseView method, so overriding
     * that target changes both names at once.
     */
    interface FeedbackListPresenter extends BaseView {
        void setPendingTab(int pos);

        void handleAction(Context context, int mode, String url);

        void onSoftUpdate(SoftUpdateBean data);

        void onAudioFileLoaded(AudioFileBean data);

        void onStateChanged(boolean state);

        void onLoadStart();

        void onLoadFinish();

        void onModeChanged(boolean planOrAudio);

        void onCountChanged(int count);

        void onVisibilityChanged(boolean flag);

        void onInitView(View view);

        default void showTab(int tab) {
            setPendingTab(tab);
        }

        /**
         * The tab argument is passed on unchanged as the count.
         */
        default void updateTabState(int tab) {
            onCountChanged(tab);
        }

        default void onExportSuccess(Context context, int type, String path) {
            handleAction(context, type, path);
        }

        default void showUpdateInfo(SoftUpdateBean data) {
            onSoftUpdate(data);
        }

        /**
         * The deleted bean reaches onAudioFileLoaded unchanged; there is no separate deletion
         * handler.
         */
        default void onAudioDeleted(AudioFileBean bean) {
            onAudioFileLoaded(bean);
        }

        default void setStatusBarIconWhite(boolean white) {
            onStateChanged(white);
        }

        default void setEditMode(boolean edit) {
            onModeChanged(edit);
        }

        /**
         * The flag passes as is, so true means hidden in onVisibilityChanged too.
         */
        default void setTabHidden(boolean hidden) {
            onVisibilityChanged(hidden);
        }

        default void handleViewClick(View view) {
            onInitView(view);
        }

        /**
         * onRefresh is an empty BaseView default, so this does nothing unless the screen overrides
         * onRefresh.
         */
        default void refreshUserInfo() {
            onRefresh();
        }

        default void showLoadingDialog() {
            showLoading();
        }

        default void dismissLoadingDialog() {
            hideLoading();
        }

        /**
         * showProgress in BaseView calls showWaitingDialog, which is empty unless the screen
         * overrides it.
         */
        default void showProgressDialog(int progress, String message) {
            showProgress(progress, message);
        }

        default void hideProgressDialog() {
            hideProgress();
        }

        /** Joins the home screen to the player service (PlayerDetail, opened from its notification, needs a live binding). */
        default void rebindPlayerService() {
            MusicPlayerService.start(getActivity());
        }

        /** No counterpart on the home screen. */
        default void onLogin() {
        }

        default void onFormatConverted() {
        }

        default void stopPlay() {
        }
    }

    /**
     * Tied to the screen type through IBasePresenter's type parameter.
     */
    interface FeedbackListView extends IBasePresenter<FeedbackListPresenter> {
        void init(Context context);

        void loadCommonList();

        void loadMarketingResult();

        void loadUserDetail();

        void checkSoftUpdate();

        void convertTempRecord();

        /** Bus listeners are registered when the view attaches. */
        default void initListeners() {
        }

        /**
         * User detail is requested before the common list.
         */
        default void initData() {
            loadUserDetail();
            loadCommonList();
        }

        /**
         * The activity is passed to init as its Context.
         */
        default void loadData(Activity activity) {
            init(activity);
        }

        default void loadExtra() {
        }

        /**
         * The temporary recording is converted before the update check runs.
         */
        default void onInitFinished() {
            convertTempRecord();
            checkSoftUpdate();
        }
    }
}
