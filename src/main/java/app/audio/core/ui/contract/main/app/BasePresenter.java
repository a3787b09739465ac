/*
 * Declares a presenter that opens by id, bucket, key and url and can close. It is bound to a view
 * that starts, pauses, reloads and returns a BaseActivity.
 */
package app.audio.core.ui.contract.main.app;

import app.audio.core.base.mvp.activity.BaseActivity;

public interface BasePresenter {

    interface Presenter extends  app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus>{
        void open(String id, String bucket, String key, String url);
        void  close();
    }
    interface EventBus extends app.audio.core.base.mvp.view.BaseView{

        void start();

        void pause();

        @Override
        BaseActivity getActivity();

        void reload();
    }

}
