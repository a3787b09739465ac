/*
 * Binds an empty view type to an empty presenter type, so the presenter can only be attached to a
 * BaseMvpActivityView.
 */
package app.audio.module.ui.view.audio.mvp.event;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * A contract with no members of its own: the presenter (ui.mvp.impl.BaseMvpActivity) adds nothing
 * to the base presenter.
 */
public interface BaseMvpActivityContract {

    interface BaseMvpActivityView extends BaseView {
    }

    interface BaseMvpActivityPresenter extends IBasePresenter<BaseMvpActivityView> {
    }
}
