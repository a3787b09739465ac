/*
 * Declares the login screen's callbacks and the presenter's requests: a third-party login with
 * profile fields, an automatic login, an audit request with a code and grant type, and folder
 * setup.
 */
package app.audio.ui.presenter.ui.contract.login;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * Login as the presenter (app.audio.ui.presenter.ui.login.presenter.AppRes) sees it.
 */
public interface LoginContract {

    interface View extends BaseView {
        void dismissDialog();

        void showDone();

        void onLoginFinished();

        void dismissAuditDialog();

        void bindOpenId(String openId);

        void showLoadError();
    }

    interface Presenter extends IBasePresenter<View> {
        void login(String type, String name, String sex, String avatar, String province, String city, String openid, String union_id);

        void autoLogin();

        void audit(String code, String grant_type);

        void initFolders();

        /** The screen's name for the account/password (review) login. */
        default void loginByAccount(String account, String key) {
            audit(account, key);
        }

        /** The screen's name for the fixed-profile login. */
        default void start() {
            autoLogin();
        }
    }
}
