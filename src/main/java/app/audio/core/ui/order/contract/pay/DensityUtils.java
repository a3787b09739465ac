/*
 * The purchase page's presenter loads the user detail and the goods list, submits an order for a
 * good and a pay type, then checks the order's detail by order number. The view side receives each
 * result, the pay outcome as a message or an int, the end of a countdown, and calls to dispose and
 * clear its state. The default methods let the page call its own names.
 */
package app.audio.core.ui.order.contract.pay;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * Buying transcription time, as its presenter (app.audio.core.ui.order.presenter.pay.FileUtils)
 * sees it. The view is OrderSubmitPresenter, the presenter OrderSubmitView.
 */
public interface DensityUtils {

    interface OrderSubmitPresenter extends BaseView {
        void dispose();

        void onCountdownFinished();

        void showUserDetail(UserDetailBean bean);

        void clear();

        void showGoodList(GoodList2Bean bean);

        void showOrderResult(MakeOrderBean bean, String payType);

        void showOrderDetail(CallbackGetOrderDetailBean bean);

        void showPayResult(String message);

        void handlePayResult(int result);

        void refreshUserInfo();
    }

    interface OrderSubmitView extends IBasePresenter<OrderSubmitPresenter> {
        void onStart();

        void loadUserDetail();

        void loadGoodList();

        void submitOrder(String goodId, String payType);

        void loadOrderDetail(String orderNo);

        /** The time page's names: make an order, check it, wait before checking, reload the user. */
        default void createOrder(String goodId, String payType) {
            submitOrder(goodId, payType);
        }

        default void getOrderDetail(String orderNo) {
            loadOrderDetail(orderNo);
        }

        /**
         * A successful switch restarts the presenter's start sequence through onStart.
         */
        default void switchSuccess() {
            onStart();
        }

        /**
         * After an order query succeeds, the user detail is requested again so the page receives
         * fresh user data.
         */
        default void queryOrderSuccess() {
            loadUserDetail();
        }
    }
}
