/*
 * Pairs a View told when an upload is done with a Presenter bound to it that uploads a file by
 * path, order id and type.
 */
package app.audio.ui.module.contract.main.screen;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;

public interface UploadCallbacks {
    interface View extends BaseView {
        void onUploadDone();
    }

    interface Presenter extends IBasePresenter<UploadCallbacks.View> {
        void uploadFile(String path, String orderId, String type);
    }
}
