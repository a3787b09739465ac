/*
 * Pairs an empty screen interface with a presenter typed on it, so the presenter has only the base
 * attach, detach and subscribe calls.
 */
package app.audio.ui.feature.player.contract.mvp;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * The contract of HolderPresenter, which adds nothing to the base presenter.
 */
public interface BaseMvpActivity2 {

    interface OrderHolderDetailCallback extends BaseView {
    }

    interface OrderHolderTaskCallback extends IBasePresenter<OrderHolderDetailCallback> {
    }
}
