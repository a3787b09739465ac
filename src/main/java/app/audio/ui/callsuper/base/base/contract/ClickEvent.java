package app.audio.ui.callsuper.base.base.contract;

public interface ClickEvent {
    interface Presenter extends app.audio.ui.core.mvp.presenter.BasePresenter<EventBus> {
        /**
         * The order id is a boxed Long and may be null.
         */
        void onItemClick(Long orderId, String voicePath, String voiceTitle);
    }

    interface EventBus extends app.audio.ui.core.mvp.view.BaseEventBus {
        void onRefresh();
    }
}
