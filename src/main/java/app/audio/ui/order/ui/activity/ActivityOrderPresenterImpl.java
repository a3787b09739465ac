/*
 * Drives the order and payment screen: it loads the goods list, creates an order for a chosen
 * goods id and pay type, waits on a timer for the payment result, and then fetches the order
 * detail to report success or failure. Each network call goes through api, is switched to the main
 * thread by RxUtils.ioToMain, and is unwrapped by RxUtils.handleResponse. Every subscription is
 * tracked through addSubscription. attachView must run first, because it subscribes to WXPayEvent
 * and UpdataUserInfoEvent on the EventBus and forwards both to the view. A loading or wait dialog
 * shown before a call is hidden in both onNext and onError.
 */
package app.audio.ui.order.ui.activity;

import android.app.Activity;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.WXPayEvent;

import java.util.concurrent.TimeUnit;

import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.ui.order.contract.activity.ActivityOrderCallbacks;
import app.audio.core.common.rx.BaseObserver;
import app.base.library.common.app.EventBus;
import app.user.prefs.UserPrefs;
import app.util.RxUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ActivityOrderPresenterImpl extends BasePresenter<ActivityOrderCallbacks.ActivityOrderView> implements ActivityOrderCallbacks.ActivityOrderPresenter {

    /**
     * Both listeners observe on the main thread, so the view callbacks run on the UI thread. This
     * runs once for every attachView call, and each run adds two more subscriptions.
     */
    private void registerEvents() {
        addSubscription(EventBus.getDefault().toObservable(WXPayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // Passes the back result carried by the pay event straight to the view,
                    // without interpreting it here.
                    mView.onPayResult(it.getBackResult());
                }));

        addSubscription(EventBus.getDefault().toObservable(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    mView.onUserInfoUpdated();
                }));
    }

    @Override
    public void loadGoodList() {
        mView.showLoading();
        addSubscription(api.getGoodList("1")
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<GoodListBean>(mView) {
                    // super.onError runs before the loading indicator is hidden, so a failed
                    // request still clears the spinner shown at the start of loadGoodList.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(GoodListBean goodListBean) {
                        mView.hideLoading();
                        mView.onGoodListLoaded(goodListBean);
                    }
                }));
    }

    @Override
    public void makeOrder(String goodsId, String payType) {

        mView.showLoading();
        addSubscription(api.makeOrder(goodsId, payType)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<MakeOrderBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(MakeOrderBean makeOrderBean) {
                        mView.hideLoading();
                        // payType is passed along with the created order, so the view knows which
                        // payment flow to start for it.
                        mView.onOrderCreated(makeOrderBean, payType);
                    }


                }));
    }

    @Override
    public void waitAndHideLoading() {
        // If the timer errors instead of firing, the wait dialog is hidden. On the normal path it
        // stays open for the view or getOrderDetail to close.
        mView.showWaitDialog();
        // gives the payment result 6 seconds before reporting a timeout
        addSubscription(Observable.timer(6, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mView.onTimeout(), throwable -> mView.hideWaitDialog()));
    }

    @Override
    public void getUserDetail() {
        addSubscription(api.getUserDetail()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        // The detail is stored in UserPrefs before the view is notified.
                        UserPrefs.saveUserDetail(userDetailBean);
                        mView.onUserDetail(userDetailBean);
                    }
                }));
    }

    @Override
    public void attachView(ActivityOrderCallbacks.ActivityOrderView o) {
        // The event handlers call mView, so they are registered only after the view is attached.
        super.attachView(o);
        registerEvents();
    }

    @Override
    public void onShare(Activity activity, String s) {

    }

    @Override
    public void getOrderDetail(String order_id) {
        addSubscription(api.getOrderDetail(order_id)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<CallbackGetOrderDetailBean>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideWaitDialog();
                    }

                    @Override
                    public void onNext(CallbackGetOrderDetailBean callbackGetOrderDetailBean) {
                        // Closes the wait dialog opened by waitAndHideLoading, whether the payment
                        // succeeded or failed.
                        mView.hideWaitDialog();
                        mView.onOrderDetail(callbackGetOrderDetailBean);
                        // Only a pay_status of 2 counts as success. Any other value, such as 0 or
                        // 1, shows the failure message.
                        if (callbackGetOrderDetailBean.getPay_status() == 2) {
                            mView.showPayResult("支付成功");
                        } else {
                            mView.showPayResult("支付失败");
                        }
                    }


                }));
    }
}
