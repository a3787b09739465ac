/*
 * Declares an empty MVP contract whose presenter is typed on its own view callback.
 */
package app.audio.ui.mvp.contract.audio;

public interface NetworkUtils {

    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<ViewCallback> {
    }

    interface ViewCallback extends app.audio.core.base.mvp.view.BaseView {
    }
}
