/*
 * Pairs a presenter whose open, upload and cancel each take an id, title and key with a Listener
 * view. The view shows errors, dismisses, refreshes, clears, finishes and opens with a boolean
 * flag.
 */
package app.audio.core.ui.contract.main.app;

public interface EventBus {

    interface BasePresenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<Listener> {

        void open(String id,String title,String key);

        void upload(String id,String title,String key);

        void cancel(String id,String title,String key);

    }

    interface Listener extends app.audio.core.base.mvp.view.BaseView {

        void showError(String error);

        void dismiss();

        void refresh();

        void clear();


        void finish();

        void open(boolean b);

    }

}
