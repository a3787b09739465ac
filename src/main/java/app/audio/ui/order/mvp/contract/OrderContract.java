/*
 * Pairs a transcription-order list screen with its presenter. The presenter submits order text,
 * loads orders one page at a time, starts polling and has an onDestroy request, and the view gets
 * a submit-success callback, login-state callbacks and order-list callbacks.
 */
package app.audio.ui.order.mvp.contract;

import java.util.List;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;

/**
 * A transcription-order list and its presenter (OrderSubmitPresenterImpl): submit, load, poll.
 */
public interface OrderContract {

    interface View extends BaseView {
        void onSubmitSuccess();

        void onLogin();

        void onLogout();

        void refreshOrders();

        void showOrders(List<VoiceTextOrderListBean> orders);

        void onOrdersLoaded(List<VoiceTextOrderListBean> orders);
    }

    interface Presenter extends IBasePresenter<View> {
        void submitOrder(String orderContent);

        void startPolling();

        void loadOrders(int page);

        void onDestroy();
    }
}
