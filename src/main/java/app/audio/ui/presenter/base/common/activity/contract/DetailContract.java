/*
 * Pairs a presenter interface with its view type. Neither adds any method beyond IBasePresenter
 * and BaseView.
 */
package app.audio.ui.presenter.base.common.activity.contract;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;

public interface DetailContract {

    interface OrderHolderTaskCallback extends IBasePresenter<OrderHolderDetailCallback> {

    }

    interface OrderHolderDetailCallback extends BaseView {

    }
}
