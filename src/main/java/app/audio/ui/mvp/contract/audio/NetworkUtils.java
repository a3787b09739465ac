package app.audio.ui.mvp.contract.audio;

/**
 * Empty contract; presenter and view only inherit the base MVP methods.
 */
public interface NetworkUtils {

    interface Presenter extends app.audio.base.mvp.presenter.BasePresenter<ViewCallback> {
    }

    interface ViewCallback extends app.audio.base.mvp.view.BaseView {
    }
}
