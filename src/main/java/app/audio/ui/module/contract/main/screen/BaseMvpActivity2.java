/*
 * Pairs a View, adding back handling and Android view binding to BaseView, with a Presenter bound
 * to that View that takes a title.
 */
package app.audio.ui.module.contract.main.screen;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;

public interface BaseMvpActivity2 {
    interface View extends BaseView {
        void onBack();
        void bindView(android.view.View view);
        void unbindView(android.view.View view);
    }

    interface Presenter extends IBasePresenter<BaseMvpActivity2.View> {
        void setTitle(String title);
    }
}
