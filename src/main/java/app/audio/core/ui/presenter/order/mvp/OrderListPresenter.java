/*
 * Presenter for an order list screen: it loads pages of orders into the attached view, cancels
 * orders, and runs a repeating refresh of page 1. Attaching a view also subscribes to login,
 * logout, order-update and ad-dislike events on the app event bus and forwards each one to the
 * view. Requests and event subscriptions go through addDisposable. The polling subscription is
 * held in its own field so that it can be stopped and restarted on its own. A view must be
 * attached first, because every callback reads view.
 */
package app.audio.core.ui.presenter.order.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.adevent.ToolFragmentAdDislikeEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LogoutEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdataOrderEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.ui.presenter.comment.mvp.CommentCallbacks;
import app.util.RxUtils;
import app.audio.core.common.rx.BaseObserver;
import app.base.library.common.app.EventBus;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class OrderListPresenter extends BasePresenter<CommentCallbacks.AudioUploadCallback> implements CommentCallbacks.CommentView{
    /**
     * Holds only the polling subscription. startPolling replaces it and stopPolling disposes it,
     * so polling can end without ending the event and request subscriptions.
     */
    public Disposable disposable;

    /**
     * Each handler ignores the event payload and reacts only to the event type. observeOn moves
     * the view callbacks onto the main thread, whatever thread posted the event.
     */
    private void registerEvents() {
        addDisposable(EventBus.getDefault()
                .ofType(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<LoginEvent>) recordBean -> {
                    view.onLogin();
                }));
        addDisposable(EventBus.getDefault()
                .ofType(UpdataOrderEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<UpdataOrderEvent>) recordBean -> {
                    view.onOrderUpdate();
                }));
        addDisposable(EventBus.getDefault()
                .ofType(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<LogoutEvent>) recordBean -> {
                    view.onLogout();
                }));

        addDisposable(EventBus.getDefault()
                .ofType(ToolFragmentAdDislikeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<ToolFragmentAdDislikeEvent>) recordBean -> {
                    view.onAdDislike();
                }));



    }
    @Override
    public void loadOrders(int page) {
        // The page number is passed straight to getOrderList, and results go to appendOrders. The
        // caller therefore tracks which page comes next. handleResponse turns the stream into the
        // bare order list before onNext.
        addDisposable(apiCall.getOrderList(page)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<List<VoiceTextOrderListBean>>(view) {
                    @Override
                    public void onNext(List<VoiceTextOrderListBean> voiceTextOrderListBeans) {
                        view.appendOrders(voiceTextOrderListBeans);
                    }

                }));
    }

    @Override
    public void cancelOrder(String orderNumber) {
        // Unlike loadOrders, there is no handleResponse here, so onNext gets the raw BaseResponse
        // and checks the status itself. Status 1 also calls onSuccess, while any other value only
        // hides loading and shows the server message.
        addDisposable(apiCall.cancelOrder(orderNumber)
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<BaseResponse>(view) {
                    @Override
                    public void onNext(BaseResponse response) {
                        view.hideLoading();
                        if(response.getStatus()==1){
                            view.onSuccess();
                        }
                        view.showMessage(response.getMsg());
                    }

                }));
    }


    @Override
    public void stopPolling() {
        // The null check covers a stop that comes before any start.
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    // Reloads the first page of orders every 10 seconds until stopped.
    @Override
    public void startPolling() {
        // Disposing the previous subscription first keeps a single timer running when startPolling
        // is called twice.
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
        // Polling hands page 1 to updateOrders, which refreshes the rows already shown, while
        // loadOrders adds pages through appendOrders. So a tick never adds rows to the list.
        // The first request goes out 10 seconds after the start, not right away.
        disposable = Observable.interval(10, TimeUnit.SECONDS)
                .flatMap(aLong -> apiCall.getOrderList(1))
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<List<VoiceTextOrderListBean>>(null) {
                    @Override
                    public void onNext(List<VoiceTextOrderListBean> voiceTextOrderListBeans) {
                        view.updateOrders(voiceTextOrderListBeans);
                    }
                });
    }


    @Override
    public void attachView(CommentCallbacks.AudioUploadCallback view) {
        super.attachView(view);
        // Event subscriptions start only after super.attachView has run, because their handlers
        // call into view.
        registerEvents();
    }

}
