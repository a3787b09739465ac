/*
 * Presenter whose view type is BaseMvpActivity2.OrderHolderDetailCallback; it adds no members of
 * its own to what BasePresenter supplies.
 */
package app.audio.ui.feature.player.presenter.impl;

import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.ui.feature.player.contract.mvp.BaseMvpActivity2;

public class HolderPresenter extends BasePresenter<BaseMvpActivity2.OrderHolderDetailCallback> implements BaseMvpActivity2.OrderHolderTaskCallback {
}
