package app.audio.ui.presenter.base.common.activity.contract;

import app.audio.ui.core.mvp.presenter.BasePresenter;
import app.audio.ui.core.mvp.view.BaseView;

public interface DetailContract {

    /**
     * Same shape as the holder contract; these types are distinct from the same-named ones there.
     */
    interface OrderHolderTaskCallback extends BasePresenter<OrderHolderDetailCallback> {

    }

    interface OrderHolderDetailCallback extends BaseView {

    }
}
