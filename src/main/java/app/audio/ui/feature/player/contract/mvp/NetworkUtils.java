/*
 * Pairs an empty screen interface with the presenter typed on it; neither adds a method to the
 * base view or the base presenter.
 */
package app.audio.ui.feature.player.contract.mvp;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * The contract of PlayerPresenter, which adds nothing to the base presenter.
 */
public interface NetworkUtils {

    interface OrderEmptyDetailCallback extends BaseView {
    }

    interface PlayerListener extends IBasePresenter<OrderEmptyDetailCallback> {
    }
}
