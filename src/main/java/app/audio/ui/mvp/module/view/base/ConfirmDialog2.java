/*
 * Loads the goods list for a given channel and hands it to the view. It shows a loading indicator
 * and runs the fetch on an I/O thread with results on the main thread. The response is unwrapped
 * before use, and the subscription is registered with the presenter.
 */
package app.audio.ui.mvp.module.view.base;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;

import app.audio.core.common.rx.BaseObserver;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.ui.mvp.module.presenter.base.ListenerRegistry;
import app.util.RxUtils;

public class ConfirmDialog2 extends BasePresenter<ListenerRegistry.Builder> implements ListenerRegistry.LocalAudioListener {


    @Override
    public void loadGoods(String channel) {
        // The indicator goes up before the request. Both onError and onNext hide it, so either
        // outcome clears it.
        view.showLoading();
        addSubscription(api.fetchGoods(channel)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<GoodListBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        // The error goes to BaseObserver's handling first, and only then is the
                        // indicator hidden.
                        super.onError(e);
                        ConfirmDialog2.this.view.hideLoading();
                    }

                    @Override
                    public void onNext(GoodListBean goodListBeans) {
                        ConfirmDialog2.this.view.hideLoading();
                        ConfirmDialog2.this.view.showGoods(goodListBeans);
                    }
                })
        );
    }
}
