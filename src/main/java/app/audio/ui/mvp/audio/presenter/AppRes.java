/*
 * Declares the VIP purchase screen's callbacks and its presenter's requests. The presenter loads
 * goods, creates an order for a chosen pay mode, queries an order's detail and the user's info,
 * and runs a countdown, and it answers through the view methods. The default methods let callers
 * use the page's own names. Each one forwards to one abstract request with its arguments
 * unchanged, so an implementation writes only the abstract requests.
 */
package app.audio.ui.mvp.audio.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * Buying a VIP combo, as its presenter (OrderPresenter) sees it.
 */
public interface AppRes {

    interface OrderView extends BaseView {
        void onPayResult(int result);

        void refreshUserInfo();

        void showGoodList(GoodListBean goodList);

        void showOrder(MakeOrderBean order, String payMode);

        void cancelLoading();

        void onDelayFinished();

        void showUserInfo(UserDetailBean user);

        void showOrderDetail(CallbackGetOrderDetailBean detail);
    }

    interface DialogBuilder extends IBasePresenter<OrderView> {
        void loadGoods();

        void createOrder(String goodsId, String payMode);

        void countdown();

        void loadUserInfo();

        void getOrderDetail(String orderId);

        /** The VIP page's names: load the goods, make an order, check it, wait before checking, reload the user. */
        default void loadOrderDetail() {
            // Loads the goods list; no order detail is fetched by this call.
            loadGoods();
        }

        default void makeOrder(String goodsId, String payMode) {
            createOrder(goodsId, payMode);
        }

        /**
         * Takes an order id, not payment data: paying here only queries that order's detail
         * through getOrderDetail.
         */
        default void payOrder(String orderId) {
            getOrderDetail(orderId);
        }

        default void refreshOrder() {
            countdown();
        }

        default void onDetailLoaded() {
            loadUserInfo();
        }
    }
}
