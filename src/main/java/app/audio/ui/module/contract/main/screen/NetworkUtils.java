/*
 * Pairs a View with lifecycle, position, playback and byte-write methods with a Presenter that
 * adds nothing to IBasePresenter.
 */
package app.audio.ui.module.contract.main.screen;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;

public interface NetworkUtils {
    interface View extends BaseView {
        /**
         * Fully qualified because the nested View would otherwise shadow android.view.View.
         */
        void bindView(android.view.View view);
        void onCreate();
        void onDestroy();
        void setLeft(int left);
        void setTop(int top);
        void setRight(int right);
        void pause();
        void resume();
        void release();
        void write(byte[] data);
    }

    interface Presenter extends IBasePresenter<NetworkUtils.View> {}
}
