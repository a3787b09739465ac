/*
 * The main screen reacts to login, logout, config-list, user-info and new-version events, and to
 * the results of the presenter's requests: user detail, storage permission granted or rationale
 * needed, update info and a typed goods list. The presenter side, named PlayerListener, holds the
 * four request methods.
 */
package app.audio.core.ui.mvp.presenter.main;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;

/**
 * A main screen and its presenter (core.ui.mvp.ui.main.ToastUtils): app-wide bus events, user
 * detail, storage permission, update check and goods list.
 */
public interface NetworkUtils {

    interface OrderEmptyDetailCallback extends BaseView {
        void onLogin();

        void onLogout();

        void onUpdateCommonList();

        void onUpdateUserInfo();

        void onNewVersion();

        void refreshUserInfo();

        void onPermissionGranted();

        void showRationale();

        void showSoftUpdate(SoftUpdateBean softUpdateBean);

        /**
         * The type passed to getGoodList comes back with the list, so the screen can tell several
         * requests apart.
         */
        void showGoodList(String type, GoodListBean goodListBean);
    }

    interface PlayerListener extends IBasePresenter<OrderEmptyDetailCallback> {
        void loadUserDetail();

        void checkPermission();

        void checkSoftUpdate();

        void getGoodList(String type);
    }
}
