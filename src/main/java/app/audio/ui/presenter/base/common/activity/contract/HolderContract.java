package app.audio.ui.presenter.base.common.activity.contract;

import app.audio.ui.core.mvp.presenter.BasePresenter;
import app.audio.ui.core.mvp.view.BaseView;

public interface HolderContract {

    /**
     * Presenter bound to the view type below; declares no methods.
     */
    interface OrderHolderTaskCallback extends BasePresenter<OrderHolderDetailCallback> {

    }

    interface OrderHolderDetailCallback extends BaseView {

    }
}
