/*
 * Adapts the generic My page callbacks to the fragment's own method names. The presenter calls the
 * DensityUtils names, and each default here forwards to one fragment method with the same
 * argument. The fragment implements only the seven methods declared here; overriding a default
 * instead cuts its forwarding.
 */
package app.common.core.mvp.page.contract.home;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;

import app.audio.ui.presenter.contract.main.DensityUtils;

/**
 * The My page (MyPageFragment) as its presenter sees it. The presenter calls the screen by the
 * names in DensityUtils.OrderSubmitView; each one is the fragment's method of the same job.
 */
public interface MyPageContract {

    interface View extends DensityUtils.OrderSubmitView {

        void onUserInfoUpdated();

        void showUnloginState();

        void onShowSharePopup();

        void showLoginState();

        void showFeedbackNewMsg(int msgCount);

        void showNoticeId(String noticeId);

        void checkSoftUpdate(SoftUpdateBean bean);

        /**
         * Login and logout switch the page between its two states, and neither passes user data.
         */
        @Override
        default void onLogin() {
            showLoginState();
        }

        @Override
        default void showUserInfo() {
            onUserInfoUpdated();
        }

        @Override
        default void onLogout() {
            showUnloginState();
        }

        /** The My page shows no ad. */
        @Override
        default void onAdDislike() {
        }

        /** The My page asks for no permission. */
        @Override
        default void onPermissionGranted() {
        }

        @Override
        default void showSoftUpdate(SoftUpdateBean bean) {
            checkSoftUpdate(bean);
        }

        @Override
        default void showUnreadFeedbackCount(int count) {
            showFeedbackNewMsg(count);
        }

        @Override
        default void showTalkMessage(String msgId) {
            showNoticeId(msgId);
        }
    }
}
