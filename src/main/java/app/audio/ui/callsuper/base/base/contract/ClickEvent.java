/*
 * Links a presenter that receives item clicks with an order id, voice path and title to a
 * refresh-only callback.
 */
package app.audio.ui.callsuper.base.base.contract;

public interface ClickEvent {
    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        void onItemClick(Long orderId, String voicePath, String voiceTitle);
    }

    interface EventBus extends app.audio.core.base.mvp.view.BaseView {
        void onRefresh();
    }
}
