package app.audio.audio.ui.contract.audio.view;

// MVP contract: Presenter drives EventBus, which is the view side.
public interface BaseMvpActivity {

    /**
     * View side of this contract, which has only a single dismiss callback.
     */
    interface EventBus extends app.audio.core.base.mvp.view.BaseView{
        void onDismiss();
    }

    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus>{
        /**
         * Both arguments are plain strings, so the caller's argument order is all that tells them
         * apart.
         */
        void onSuccess(String s1, String s2);
    }
}
