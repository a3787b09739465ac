package app.audio.ui.presenter.base.common.activity.contract;

import app.audio.ui.core.mvp.presenter.BasePresenter;
import app.audio.ui.core.mvp.view.BaseView;

/**
 * Pairs a presenter with the view it drives; both are marker interfaces with no methods of their
 * own.
 */
public interface OrderContract {

    interface DetailPresenter extends BasePresenter<TaskView> {
    }

    interface TaskView extends BaseView {

    }
}
