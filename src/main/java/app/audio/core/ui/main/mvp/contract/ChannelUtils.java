/*
 * Pairs a presenter offering only init with a view offering only refresh, linked by
 * IBasePresenter's type parameter.
 */
package app.audio.core.ui.main.mvp.contract;

// Presenter and view contract.
public interface ChannelUtils {
    interface BasePresenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        void init();
    }

    interface EventBus extends app.audio.core.base.mvp.view.BaseView {
        void refresh();
    }

}
