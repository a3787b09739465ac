/*
 * Declares an MVP contract whose view side registers either plainly or by a start, end and limit
 * range, and unregisters by id and an int body.
 */
package app.audio.ui.mvp.contract.audio;

public interface ListenerRegistry {

    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<ViewCallback> {
    }

    interface ViewCallback extends app.audio.core.base.mvp.view.BaseView {
        void register();
        void registerRange(long start, long end, long limit);
        void unregister(long id, int body);
    }
}
