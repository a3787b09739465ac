package app.audio.ui.mvp.contract.audio;

/**
 * Empty contract; presenter and view add nothing beyond the base MVP types.
 */
public interface BaseMvpActivity2 {

    interface Presenter extends app.audio.base.mvp.presenter.BasePresenter<ViewCallback> {
    }

    interface ViewCallback extends app.audio.base.mvp.view.BaseView {
    }
}
