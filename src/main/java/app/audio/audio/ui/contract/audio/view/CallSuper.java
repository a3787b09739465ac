package app.audio.audio.ui.contract.audio.view;

import java.util.Map;

// MVP contract: Presenter drives EventBus, which is the view side.
public interface CallSuper {

    /**
     * Only one callback exists on the view side: a retry request.
     */
    interface EventBus extends app.audio.core.base.mvp.view.BaseView{
        void onRetry();
    }

    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        /**
         * The map is keyed by Long to a Boolean flag, and it is passed together with an int index.
         */
        void onResult(int index,Map<Long,Boolean> map);
    }
}
