/*
 * Binds a presenter to its view type. Both interfaces are empty extensions of IBasePresenter and
 * BaseView.
 */
package app.audio.ui.presenter.base.common.activity.contract;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;

public interface HolderContract {

    interface OrderHolderTaskCallback extends IBasePresenter<OrderHolderDetailCallback> {

    }

    interface OrderHolderDetailCallback extends BaseView {

    }
}
