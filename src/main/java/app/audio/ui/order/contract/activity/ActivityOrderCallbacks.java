/*
 * Declares a goods and payment page's callbacks and its presenter's requests, with no default
 * methods, so every name here must be implemented directly. The presenter loads the goods list,
 * makes an order for a goods id and pay type, fetches user and order details, shares through an
 * Activity, and waits before hiding the loading dialog. Results come back through the onXxx
 * callbacks, with showWaitDialog and hideWaitDialog around the slow steps.
 */
package app.audio.ui.order.contract.activity;

import android.app.Activity;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;

/**
 * A goods/payment page and its presenter (order.ui.activity.ActivityOrderPresenterImpl).
 */
public interface ActivityOrderCallbacks {

    interface ActivityOrderView extends BaseView {
        void onPayResult(int backResult);

        void onUserInfoUpdated();

        void onGoodListLoaded(GoodListBean goodListBean);

        void onOrderCreated(MakeOrderBean makeOrderBean, String payType);

        void showWaitDialog();

        void hideWaitDialog();

        void onTimeout();

        void onUserDetail(UserDetailBean userDetailBean);

        void onOrderDetail(CallbackGetOrderDetailBean orderDetail);

        void showPayResult(String result);
    }

    interface ActivityOrderPresenter extends IBasePresenter<ActivityOrderView> {
        void loadGoodList();

        void makeOrder(String goodsId, String payType);

        void waitAndHideLoading();

        void getUserDetail();

        void onShare(Activity activity, String s);

        void getOrderDetail(String orderId);
    }
}
