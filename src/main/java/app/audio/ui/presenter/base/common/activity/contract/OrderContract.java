/*
 * Ties DetailPresenter to TaskView as its view type. Neither declares methods beyond the base
 * interfaces.
 */
package app.audio.ui.presenter.base.common.activity.contract;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;

public interface OrderContract {

    interface DetailPresenter extends IBasePresenter<TaskView> {
    }

    interface TaskView extends BaseView {

    }
}
