/*
 * Connects a view to server requests for user details, goods lists, random comments, app-count
 * updates, order creation and order status checks, and adds a one-shot delay timer and event-bus
 * listeners. Each request runs through RxUtils.ioToMain and RxUtils.handleResponse, then a
 * BaseObserver, and its Disposable is registered with addDisposable. Results go back through view
 * callbacks, and most requests show a loading indicator that both the success and the error path
 * hide. attachView must run before any other method, because every callback uses view and the
 * payment and login listeners are subscribed there. In the payment flow, makeOrder hands the order
 * and pay type to the view, a WXPayEvent triggers onPaySuccess, and getOrderDetail reads the final
 * pay status.
 */
package app.audio.ui.presenter.voice;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.WXPayEvent;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import app.audio.ui.comment.CommentCallbacks;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.common.rx.BaseObserver;
import app.base.library.common.app.EventBus;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.user.prefs.UserPrefs;
import app.util.RxUtils;

public class VoicePresenter extends BasePresenter<CommentCallbacks.AudioUploadCallback> implements CommentCallbacks.CommentView {

    @Override
    public void startTimer() {
        // The view's clearDisposables runs before the new timer is registered, so the new timer is
        // not among what it clears.
        view.clearDisposables();
        
        // Observable.timer emits one value after six seconds; observeOn makes onTimerTick run on
        // the Android main thread, and an error only hides the payment loading indicator.
        addDisposable(Observable.timer(6, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    aLong -> {
                        view.onTimerTick();
                    },
                    throwable -> {
                        view.hidePayLoading();
                    }
                ));
    }

    @Override
    public void addUserAppNum() {
        addDisposable(apiCall.addUserAppNum("3")
                      .compose(RxUtils.ioToMain())
                      .compose(RxUtils.handleResponse())
                      .subscribeWith(new BaseObserver<AddUserAppNumBean>(view) {
                             @Override
                             public void onNext(AddUserAppNumBean addUserAppNumBean) {
                                 // This request shows no loading indicator, so the result is
                                 // passed straight to the view.
                                 view.onAppNumAdded(addUserAppNumBean);
                             }
                         }));
    }
    
    @Override
    public void getUserDetail() {
        addDisposable(apiCall.getUserDetail()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean bean) {
                        // The details are stored before the view is notified, so UserPrefs already
                        // holds them when onUserDetail runs.
                        UserPrefs.saveUserDetail(bean);
                        view.onUserDetail(bean);
                    }
                }));
    }
    
    @Override
    public void getGoodList() {
        view.showLoading();
        
        addDisposable(apiCall.getGoodList2("2")
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<GoodList2Bean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the loading indicator from
                        // getGoodList is hidden so it does not stay on screen.
                        super.onError(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(GoodList2Bean goodListBean) {
                        view.hideLoading();
                        view.onGoodList(goodListBean);
                    }
                }));
    }

    @Override
    public void attachView(CommentCallbacks.AudioUploadCallback view) {
        super.attachView(view);
        
        // The event listeners are created here rather than in the constructor, so their callbacks
        // run only after a view has been set.
        subscribeEvents();
    }
    
    private void subscribeEvents() {
        // WXPayEvent订阅
        addDisposable(EventBus.getDefault()
                .toObservable(WXPayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<WXPayEvent>) event -> {
                    // Every WXPayEvent, whatever it contains, is reported as a successful payment.
                    view.onPaySuccess();
                }));

        // LoginEvent订阅
        addDisposable(EventBus.getDefault()
                .toObservable(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<LoginEvent>) event -> {
                    // Any LoginEvent closes the ad.
                    view.closeAd();
                }));
    }

    @Override
    public void getCommentRandom(boolean isRandom) {
        view.showLoading();
        
        addDisposable(apiCall.getCommentRandom()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<GetCommentRandomBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                        // isRandom is passed back on both paths, so the view can tell which kind
                        // of request produced the result.
                        view.onRandomError(isRandom);
                    }

                    @Override
                    public void onNext(GetCommentRandomBean getCommentRandomBean) {
                        view.hideLoading();
                        view.onCommentRandom(getCommentRandomBean, isRandom);
                    }
                }));
    }

    @Override
    public void makeOrder(String good_id,String pay_type) {
        view.showLoading();
        
        addDisposable(apiCall.makeOrder(good_id,pay_type)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<MakeOrderBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MakeOrderBean makeOrderBean) {
                        view.hideLoading();
                        // The pay_type given to makeOrder is passed back with the result, so the
                        // view knows which payment method to start.
                        view.onOrderMade(makeOrderBean,pay_type);
                    }
                }));
    }

    @Override
    public void getOrderDetail(String orderId) {
        addDisposable(apiCall.getOrderDetail(orderId)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<CallbackGetOrderDetailBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // This request never shows a loading indicator; it hides the payment
                        // loading indicator on both paths.
                        view.hidePayLoading();
                    }

                    @Override
                    public void onNext(CallbackGetOrderDetailBean callbackGetOrderDetailBean) {
                        view.hidePayLoading();
                        view.onOrderDetail(callbackGetOrderDetailBean);

                        // Only pay_status 2 counts as paid; for example 1 or 0 shows the failure
                        // toast. onOrderDetail has already run in both cases.
                        if (callbackGetOrderDetailBean.getPay_status() == 2) {
                            // The stored preference is reset to 0 only after a successful payment.
                            UserPrefs.savePreference("is_try_switch_text", 0);
                            view.showToast("支付成功");
                        } else {
                            view.showToast("支付失败");
                        }
                    }
                }));
    }
}
