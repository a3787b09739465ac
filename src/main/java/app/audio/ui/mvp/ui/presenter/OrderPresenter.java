/*
 * Drives an order and payment screen: it loads goods lists, creates orders, and fetches user info
 * and order details through apiCall, then passes each result to the attached OrderView on the main
 * thread. Each request goes through RxUtils.ioToMain and handleResponse and is registered with
 * addDisposable, so it ends with the presenter's other subscriptions. attachView runs the base
 * attach and then subscribes to payment-result and user-refresh events from the EventBus. In
 * loadGoods, createOrder and searchGoods, a loading indicator is shown before the request and
 * dismissed in both onNext and onError.
 */
package app.audio.ui.mvp.ui.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.PaySuccessEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.WXPayEvent;

import java.util.concurrent.TimeUnit;

import app.audio.core.common.rx.BaseObserver;
import app.audio.ui.mvp.audio.presenter.AppRes;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.base.library.common.app.EventBus;
import app.util.RxUtils;
import app.user.prefs.UserPrefs;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class OrderPresenter extends BasePresenter<AppRes.OrderView> implements AppRes.DialogBuilder {
    @Override
    public void attachView(AppRes.OrderView view) {
        super.attachView(view);
        // Event subscriptions start only after the base attach has run with the given view,
        // because their handlers call view.
        registerEvents();
    }

    private void registerEvents() {
        //支付结果
        this.addDisposable(EventBus.getDefault().toObservable(WXPayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> view.onPayResult(event.getBackResult()))
        );

        //刷新用户信息
        this.addDisposable(EventBus.getDefault().toObservable(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> view.refreshUserInfo())
        );

    }

    //加载商品列表
    @Override
    public void loadGoods() {
        view.showLoading();
        // Requests the goods list with the fixed type "4". ioToMain makes the call off the main
        // thread and delivers its results on the main thread.
        addDisposable(apiCall.getGoodList("4")
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<GoodListBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so BaseObserver's own error handling still
                        // happens, and the indicator is then dismissed so it does not stay visible
                        // after a failure.
                        super.onError(e);
                        String logTag = tag;
                        e.printStackTrace();
                        view.dismissLoading();
                    }

                    @Override
                    public void onNext(GoodListBean goodListBean) {
                        view.dismissLoading();
                        view.showGoodList(goodListBean);

                    }
                }));

    }

    //订单创建
    @Override
    public void createOrder(String goodsId, String payMode) {
        view.showLoading();

        addDisposable(apiCall.createOrder(goodsId, payMode)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<MakeOrderBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.dismissLoading();
                    }

                    @Override
                    public void onNext(MakeOrderBean callbackMakeOrderBean) {
                        view.dismissLoading();

                        // The caller's payMode is handed back together with the created order, so
                        // the view receives both in one call.
                        view.showOrder(callbackMakeOrderBean, payMode);
                    }
                }));
    }

    //倒计时
    @Override
    public void countdown() {
        // cancelLoading runs first. A 6-second timer then calls onDelayFinished on the main
        // thread, so a countdown started at t=0 finishes at about t=6 s. If the timer errors,
        // hideLoading is called instead.
        view.cancelLoading();
        addDisposable(Observable.timer(6, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> view.onDelayFinished(), throwable -> view.hideLoading()));
    }

    @Override
    public void loadUserInfo() {
        addDisposable(apiCall.getUserInfo()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        // The detail is saved to UserPrefs before the view is updated and
                        // PaySuccessEvent is posted, so the stored copy is already current when
                        // those run.
                        UserPrefs.saveUserDetail(userDetailBean);
                        view.showUserInfo(userDetailBean);
                        EventBus.getDefault().post(new PaySuccessEvent());
                    }
                }));
    }

    /**
     * Follows the same flow as loadGoods, but the goods type comes from the caller instead of the
     * fixed "4".
     */
    public void searchGoods(String type) {
        view.showLoading();
        addDisposable(apiCall.getGoodList(type)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<GoodListBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        String logTag = tag;
                        e.printStackTrace();
                        view.dismissLoading();
                    }

                    @Override
                    public void onNext(GoodListBean goodListBean) {
                        view.dismissLoading();
                        view.showGoodList(goodListBean);

                    }
                }));
    }

    /**
     * This method never shows a loading indicator itself. Calling hideLoading in both outcomes
     * clears any indicator shown earlier.
     */
    @Override
    public void getOrderDetail(String order_id) {
        //获取订单详情

        addDisposable(apiCall.getOrderDetail(order_id)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<CallbackGetOrderDetailBean>(view) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //加载失败
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CallbackGetOrderDetailBean detailBean) {
                        view.hideLoading();
                        view.showOrderDetail(detailBean);


                        // Only pay_status 2 leads to the success branch, which resets
                        // "is_try_switch_text" to 0 and shows the success message. Any other
                        // value, such as 0 or 1, shows the failure message. In both cases the
                        // detail reaches the view first.
                        if (detailBean.getPay_status() == 2) {
                            UserPrefs.savePreference("is_try_switch_text", 0);

                            view.showMessage("支付成功");


                        } else {
                            //支付失败
                            view.showMessage("支付失败");
                        }


                    }
                }));
    }
}
