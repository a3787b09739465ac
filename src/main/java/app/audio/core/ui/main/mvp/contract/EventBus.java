/*
 * The presenter offers only load and is typed through IBasePresenter to EventBus2, whose only
 * callback is onResult.
 */
package app.audio.core.ui.main.mvp.contract;

// Presenter and view contract.
public interface EventBus {
    interface BasePresenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus2> {
        void load();
    }

    interface EventBus2  extends app.audio.core.base.mvp.view.BaseView {
        void onResult();
    }

}
