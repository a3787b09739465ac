package app.audio.core.ui.main.mvp.contract;

// Presenter and view contract without own methods.
public interface BasePresenter {

    /**
     * Holds no methods of its own; it only ties the base presenter to this file's empty view.
     */
    interface BasePresenter2 extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {

    }

    interface EventBus extends app.audio.core.base.mvp.view.BaseView {

    }
}
