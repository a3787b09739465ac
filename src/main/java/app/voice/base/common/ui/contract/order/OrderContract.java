package app.voice.base.common.ui.contract.order;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;

import app.audio.ui.mvp.audio.presenter.AppRes;

/**
 * The VIP combo page (BVipComboFragment): the presenter's callbacks lead to the page's own steps.
 */
public interface OrderContract {

    interface OrderView extends AppRes.OrderView {
        void payOrder();

        void onOrderMade(MakeOrderBean order, String payType);

        void onUserInfoLoaded(UserDetailBean user);

        void onGoodsLoaded(GoodListBean goodsList);

        void onAlipayResult(String result);

        void onOrderDetailLoaded(CallbackGetOrderDetailBean orderDetail);

        @Override
        default void showGoodList(GoodListBean goodList) {
            onGoodsLoaded(goodList);
        }

        @Override
        default void showOrder(MakeOrderBean order, String payMode) {
            onOrderMade(order, payMode);
        }

        /** Before the wait for the pay result no other loading stays up. */
        @Override
        default void cancelLoading() {
            hideLoading();
        }

        @Override
        default void onDelayFinished() {
            payOrder();
        }

        @Override
        default void showUserInfo(UserDetailBean user) {
            onUserInfoLoaded(user);
        }

        @Override
        default void showOrderDetail(CallbackGetOrderDetailBean detail) {
            onOrderDetailLoaded(detail);
        }
    }
}
