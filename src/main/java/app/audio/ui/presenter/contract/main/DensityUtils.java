/*
 * Declares the My page presenter's requests and the screen callbacks it answers through. The view
 * methods take only ids, counts and a SoftUpdateBean, so login state and user details reach it
 * with no arguments. MyPageContract.View extends this view and forwards each callback to a My page
 * method, so a signature change here must be matched there.
 */
package app.audio.ui.presenter.contract.main;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * Contract of the My page presenter (MainPresenter): user info, update check, unread feedback and
 * customer-service messages, and the bus events that change them.
 */
public interface DensityUtils {

    interface OrderSubmitView extends BaseView {

        void onLogin();

        void showUserInfo();

        void onLogout();

        void onAdDislike();

        void onPermissionGranted();

        void showSoftUpdate(SoftUpdateBean bean);

        void showUnreadFeedbackCount(int count);

        void showTalkMessage(String msgId);
    }

    interface OrderSubmitPresenter extends IBasePresenter<OrderSubmitView> {

        void checkPermission();

        void loadUserInfo();

        void loadSoftUpdate();

        void loadUnreadFeedbackCount();

        void loadTalkList(boolean isRefresh);

        void release();
    }
}
