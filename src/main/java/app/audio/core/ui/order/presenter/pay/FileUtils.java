/*
 * Presenter for the order submission screen: it loads the user's detail and a product list, places
 * an order, then checks the order's payment status, passing each result to the attached view. Each
 * network call runs through RxUtils.ioToMain and RxUtils.handleResponse, and its subscription is
 * kept with addDisposable, as are the countdown timer and the two EventBus listeners. attachView
 * registers the listeners for WXPayEvent and UpdataUserInfoEvent, so payment and user info events
 * only reach the view after it has been called.
 */
package app.audio.core.ui.order.presenter.pay;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.WXPayEvent;

import java.util.concurrent.TimeUnit;

import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.ui.order.contract.pay.DensityUtils;
import app.audio.core.common.rx.BaseObserver;
import app.util.RxUtils;
import app.user.prefs.UserPrefs;
import app.base.library.common.app.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

/**
 * 订单提交Presenter
 */
public class FileUtils extends BasePresenter<DensityUtils.OrderSubmitPresenter> implements DensityUtils.OrderSubmitView {

    // ==================== 倒计时逻辑 ====================
    @Override
    public void onStart() {
        // view.dispose() runs before the timer is added. After six seconds the view gets
        // onCountdownFinished, and if the timer errors, only hideLoading is called.
        view.dispose();
        // 6秒倒计时
        addDisposable(Observable.timer(6, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> view.onCountdownFinished(),
                        throwable -> view.hideLoading()
                ));
    }

    // ==================== 业务方法实现 ====================

    @Override
    public void loadUserDetail() {
        // Uses a BaseObserver built with null rather than view, unlike the other calls in this
        // class.
        addDisposable(apiCall.getUserDetail()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean bean) {
                        // 这里顺便更新缓存
                        UserPrefs.saveUserDetail(bean);
                        // The detail is written to UserPrefs before the view sees it, so the
                        // cached prefs already hold the new values when showUserDetail runs.
                        view.showUserDetail(bean);
                    }
                }));
    }

    @Override
    public void loadGoodList() {
        // view.clear() runs before the request goes out, as in submitOrder.
        view.clear();
        // The argument "2" is passed unchanged to getGoodList2.
        addDisposable(apiCall.getGoodList2("2")
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<GoodList2Bean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so BaseObserver's own error handling happens,
                        // then dismissLoading closes the loading state on failure, as onNext does
                        // on success.
                        super.onError(e);
                        view.dismissLoading();
                    }

                    @Override
                    public void onNext(GoodList2Bean bean) {
                        view.dismissLoading();
                        view.showGoodList(bean);
                    }
                }));
    }

    @Override
    public void attachView(DensityUtils.OrderSubmitPresenter orderSubmitOrderView) {
        super.attachView(orderSubmitOrderView);
        // Each attachView call registers both EventBus listeners again.
        subscribeEvents();
    }

    @Override
    public void submitOrder(String goodId, String payType) {
        view.clear();
        addDisposable(apiCall.makeOrder(goodId, payType)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<MakeOrderBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.dismissLoading();
                    }

                    @Override
                    public void onNext(MakeOrderBean bean) {
                        view.dismissLoading();
                        // payType is handed back with the result so the view knows which payment
                        // way was chosen for this order.
                        view.showOrderResult(bean, payType);
                    }
                }));
    }

    @Override
    public void loadOrderDetail(String orderNo) {
        // Both failure and success end with hideLoading, where the other order calls use
        // dismissLoading.
        addDisposable(apiCall.getOrderDetail(orderNo)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<CallbackGetOrderDetailBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CallbackGetOrderDetailBean bean) {
                        view.hideLoading();
                        view.showOrderDetail(bean);
                        // Only pay_status 2 counts as paid, and any other value, such as 0 or 1,
                        // shows "支付失败". On 2, the preference is reset to 0 before the success
                        // message is shown.
                        if (bean.getPay_status() == 2) {
                            UserPrefs.savePreference("is_try_switch_text", 0);
                            view.showPayResult("支付成功");
                        } else {
                            view.showPayResult("支付失败");
                        }
                    }
                }));
    }

    /**
     * Both listeners switch to the main thread with observeOn before they touch the view, and
     * their subscriptions are kept with addDisposable alongside the requests.
     */
    private void subscribeEvents() {
        // 微信支付结果
        addDisposable(EventBus.getDefault()
                .observe(WXPayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<WXPayEvent>) event ->
                        view.handlePayResult(event.getBackResult())));

        // 用户信息更新
        addDisposable(EventBus.getDefault()
                .observe(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<UpdataUserInfoEvent>) event ->
                        view.refreshUserInfo()));
    }
}
