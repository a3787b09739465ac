/*
 * Presenter whose view type is NetworkUtils.OrderEmptyDetailCallback; it declares no members of
 * its own.
 */
package app.audio.ui.feature.player.presenter.impl;

import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.ui.feature.player.contract.mvp.NetworkUtils;

public class PlayerPresenter extends BasePresenter<NetworkUtils.OrderEmptyDetailCallback> implements NetworkUtils.PlayerListener {

}
