/*
 * Implements the other LoginContract.View's callbacks as defaults that forward to the screen's own
 * methods: bindOpenId goes to onLoginSuccess, onLoginFinished to closePage, both dialog dismissals
 * to hideLoading and showLoadError to showError. Implementers write the abstract methods declared
 * here instead of those callbacks.
 */
package app.audio.common.core.mvp.contract.auth;

/**
 * The login screen: the presenter's callbacks lead to the screen's own steps.
 */
public interface LoginContract {

    interface View extends app.audio.ui.presenter.ui.contract.login.LoginContract.View {
        void loadData();

        void clearAuthorization();

        void closePage();

        void onLoginSuccess(String openId);

        @Override
        default void bindOpenId(String openId) {
            onLoginSuccess(openId);
        }

        @Override
        default void onLoginFinished() {
            closePage();
        }

        @Override
        default void dismissDialog() {
            hideLoading();
        }

        @Override
        default void dismissAuditDialog() {
            hideLoading();
        }

        @Override
        default void showLoadError() {
            showError();
        }
    }
}
