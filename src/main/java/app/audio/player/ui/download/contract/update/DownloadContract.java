/*
 * Makes the contract itself the presenter type over its nested Callback, which adds nothing to
 * BaseView, so the download view sees only the base view methods.
 */
package app.audio.player.ui.download.contract.update;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * Downloading a file (an update package is installed when done) and the view that shows how it
 * went; the presenter is download.presenter.update.CallSuper.
 */
public interface DownloadContract extends IBasePresenter<DownloadContract.Callback> {

    interface Callback extends BaseView {
    }
}
