/*
 * The generic presenter interface that every contract's presenter extends, typed on its screen
 * interface; attachView and detachView bracket the binding, and subscribe takes an RxJava
 * Disposable.
 */
package app.audio.ui.mvp.base.presenter;

import app.audio.core.base.mvp.view.BaseView;
import io.reactivex.disposables.Disposable;

/**
 * A presenter bound to one screen: attached when the screen is built, detached when it goes away.
 */
public interface IBasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();

    void subscribe(Disposable disposable);
}
