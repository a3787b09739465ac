/*
 * Presents the order screen: it submits order text, loads one page of the order list, polls page 1
 * every ten seconds, and passes login, logout and order-update events from the event bus to the
 * view. attachView must run first, because it starts the event subscriptions and every callback
 * here uses the view handed to it. Network and event results are moved to the main thread before
 * the view is touched. The polling subscription is kept in its own field so onDestroy can stop it,
 * while the other subscriptions go through addDisposable.
 */
package app.audio.ui.order.presenter.impl;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UpdataOrderEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LogoutEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.base.library.common.app.EventBus;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.ui.order.mvp.contract.OrderContract;
import app.util.RxUtils;
import app.audio.core.common.rx.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 订单 Presenter：提交、加载、定时轮询订单列表，并监听登录、登出和订单更新事件
 */

public class OrderSubmitPresenterImpl extends BasePresenter<OrderContract.View> implements OrderContract.Presenter {



    @Override
    public void submitOrder(String orderContent) {
        addDisposable(api.submitOrder(orderContent)
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<BaseResponse>(view) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Loading is hidden for every response, but only status 1 shows the server
                        // message and reports success; any other status changes nothing else here.
                        view.hideLoading();
                        if (response.getStatus() == 1) {
                            view.showMessage(response.getMsg());
                            view.onSubmitSuccess();
                        }
                    }
                }));
    }


    /**
     * Each bus subscription is added through addDisposable and switched to the main thread because
     * its handler calls the view; every call adds three more subscriptions.
     */
    private void subscribeEvents() {
        addDisposable(EventBus.getDefault()
                .observe(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // 收到登录事件时通知UI层
                    view.onLogin();
                }));

        addDisposable(EventBus.getDefault()
                .observe(UpdataOrderEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // 收到订单更新事件时通知UI层刷新订单
                    view.refreshOrders();
                }));

        addDisposable(EventBus.getDefault()
                .observe(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // 当接收到登出事件时，通知UI层执行登出操作
                    view.onLogout();
                }));
    }

    /**
     * Holds only the polling subscription, apart from the addDisposable set, so onDestroy can stop
     * it.
     */
    public Disposable disposable;

    @Override
    public void attachView(OrderContract.View view) {
        super.attachView(view);
        subscribeEvents();
    }

    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void startPolling() {
        // interval first fires after ten seconds rather than at once, then every ten seconds; each
        // tick requests page 1 only, and flatMap lets a slow request overlap the next tick.
        disposable = Observable.interval(10, TimeUnit.SECONDS)
                .flatMap(i -> api.getOrderList(1))
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<List<VoiceTextOrderListBean>>(null) {
                    @Override
                    public void onNext(List<VoiceTextOrderListBean> voiceTextOrderBeans) {
                        view.showOrders(voiceTextOrderBeans);
                    }
                });
    }

    /**
     * 加载订单列表
     */
    @Override
    public void loadOrders(int page) {
        // Unlike polling, an explicit page load delivers its results to onOrdersLoaded rather than
        // showOrders.
        addDisposable(api.getOrderList(page)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<List<VoiceTextOrderListBean>>(view) {
                    @Override
                    public void onNext(List<VoiceTextOrderListBean> voiceTextOrderBeans) {
                        view.onOrdersLoaded(voiceTextOrderBeans);
                    }
                }));
    }
}
