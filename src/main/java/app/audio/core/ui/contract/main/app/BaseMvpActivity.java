/*
 * Pairs a presenter that accepts an upload by id, key, token and url with a view whose only
 * addition is stop.
 */
package app.audio.core.ui.contract.main.app;

public interface BaseMvpActivity {

    interface BasePresenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        void upload(String id, String key, String token, String url);
    }

    interface EventBus extends app.audio.core.base.mvp.view.BaseView {
        void stop();
    }
}
