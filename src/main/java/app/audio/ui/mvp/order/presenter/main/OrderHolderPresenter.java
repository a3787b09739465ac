/*
 * Presents an order-holder screen by fetching an app-number bean on start, random comments on
 * demand, and the user detail through the model, then handing each result to the attached view.
 * Every request goes through the ioToMain and handleResponse transformers and is kept with
 * addSubscription, as is the LoginEvent subscription. Only attachView registers that login
 * listener, after the view is set. Loading the user detail writes it to UserPrefs and then
 * broadcasts an UpdataUserInfoEvent.
 */
package app.audio.ui.mvp.order.presenter.main;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;

import app.base.library.common.app.EventBus;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.common.rx.BaseObserver;
import app.audio.ui.mvp.order.contract.main.BaseMvpActivity2;
import app.util.RxUtils;
import app.user.prefs.UserPrefs;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class OrderHolderPresenter extends BasePresenter<BaseMvpActivity2.OrderHolderDetailCallback> implements BaseMvpActivity2.OrderHolderTaskCallback {

    /**
     * Listens on the app EventBus for LoginEvent and forwards each one to the view as
     * onLoginSuccess, switching to the Android main thread first so the view call runs on the UI
     * thread.
     */
    private void registerLoginEvent() {
        addSubscription(EventBus.getDefault()
                .toObservable(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent loginEvent) {
                        view.onLoginSuccess();
                    }
                }));
    }

    @Override
    public void start() {
        // The literal "3" is passed unchanged to getCommentList, and each emitted bean goes
        // straight to showAppNum.
        addSubscription(model.getCommentList("3")
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<AddUserAppNumBean>(view) {
                    @Override
                    public void onNext(AddUserAppNumBean bean) {
                        view.showAppNum(bean);
                    }
                }));
    }

    @Override
    public void loadRandomComment(final boolean isRefresh) {
        // Loading is shown before the request and hidden on both the success and error paths, so
        // the indicator does not stay up after a failure.
        view.showLoading();

        addSubscription(model.getRandomComment()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<GetCommentRandomBean>(view) {
                    @Override
                    public void onNext(GetCommentRandomBean bean) {
                        view.hideLoading();
                        // The isRefresh flag captured from the caller is passed back unchanged, on
                        // success here and to showError on failure.
                        view.showRandomComment(bean, isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so BaseObserver's own error handling still
                        // applies before the screen is updated.
                        super.onError(e);
                        view.hideLoading();
                        view.showError(isRefresh);
                    }
                }));
    }

    @Override
    public void attachView(BaseMvpActivity2.OrderHolderDetailCallback view) {
        super.attachView(view);
        // Registered after super.attachView so the view field is already set before any LoginEvent
        // can reach onLoginSuccess.
        registerLoginEvent();
    }

    @Override
    public void loadUserDetail() {
        // Runs without a view attached to the observer
        addSubscription(model.getUserDetail()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean bean) {
                        // Saved before posting so any receiver of UpdataUserInfoEvent that reads
                        // UserPrefs sees the new detail.
                        UserPrefs.saveUserDetail(bean);
                        EventBus.getDefault().post(new UpdataUserInfoEvent());
                    }
                }));
    }
}
