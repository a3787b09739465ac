/*
 * Binds an empty view type to an empty presenter type, so the presenter can only be attached to a
 * BaseMvpActivity2View.
 */
package app.audio.module.ui.view.audio.mvp.event;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * A contract with no members of its own: the presenter (ui.mvp.impl.BaseMvpActivity2) adds nothing
 * to the base presenter.
 */
public interface BaseMvpActivity2Contract {

    interface BaseMvpActivity2View extends BaseView {
    }

    interface AudioFileCallback extends IBasePresenter<BaseMvpActivity2View> {
    }
}
