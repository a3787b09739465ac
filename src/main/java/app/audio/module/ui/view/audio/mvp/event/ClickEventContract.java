/*
 * Binds an empty view type to an empty presenter type, so the presenter can only be attached to a
 * ClickEventView.
 */
package app.audio.module.ui.view.audio.mvp.event;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * A contract with no members of its own: the presenter (ui.mvp.impl.ClickEvent) adds nothing
 * to the base presenter.
 */
public interface ClickEventContract {

    interface ClickEventView extends BaseView {
    }

    interface ClickEventPresenter extends IBasePresenter<ClickEventView> {
    }
}
