/*
 * Presenter that clears a show-status flag on stored audio records, either for all of the current
 * user's records or for the records in a given id map, doing the database work on an IO thread and
 * reporting on the main thread. It also refreshes the attached view's list whenever a
 * RecycleListRefreshEvent is posted. attachView must run before either path, since both use view.
 */
package app.audio.ui.feature.presenter.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.RecycleListRefreshEvent;

import java.util.Map;

import app.base.library.common.app.EventBus;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.ui.feature.contract.mvp.CallSuper;
import app.audio.core.common.rx.BaseObserver;
import app.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class StatusBarUtil extends BasePresenter<CallSuper.MapOrderPresenter> implements CallSuper.MapOrderView {

    public void bindEvents() {
        addDisposable(EventBus.getDefault().toObservable(RecycleListRefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> view.refreshList())
        );
    }

    @Override
    public void attachView(CallSuper.MapOrderPresenter view) {
        // The base class runs first so view is set before any refresh event can reach refreshList.
        super.attachView(view);
        bindEvents();
    }

    @Override
    public void clearShowStatus(int type, Map<Long, Boolean> map) {
        view.showLoading();
        // Emits which branch ran, 0 or 1, so onNext can pick the message; any type other than 0
        // takes the map branch, so type 2 emits 1.
        addDisposable(Observable.create((ObservableEmitter<Integer> emitter) -> {
            if (type == 0) {//全部做标记
                DBAudioFileUtils.clearShowStatus0ByUserId();
                emitter.onNext(0);
            } else {
                DBAudioFileUtils.clearShowStatus0ByUserId(map);
                emitter.onNext(1);
            }
            emitter.onComplete();
        })
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<Integer>(view, "执行失败") {

                    @Override
                    public void onError(Throwable t) {
                        // The base observer reports the failure before the loading indicator is
                        // hidden.
                        super.onError(t);
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(Integer type) {
                        view.hideLoading();
                        // This type is the emitted value, which shadows the method parameter.
                        if (type == 0) {
                            view.showMessage("全部清空成功");
                        } else if (type == 1) {
                            view.showMessage("彻底删除成功");
                        }
                    }
                }));
    }

}
