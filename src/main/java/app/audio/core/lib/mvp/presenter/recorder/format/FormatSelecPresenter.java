/*
 * Refreshes the format screen every time a view attaches.
 */
package app.audio.core.lib.mvp.presenter.recorder.format;

import app.audio.core.lib.mvp.contract.recorder.view.format.FormatSelecView;
import app.audio.ui.common.base.presenter.BasePresenter;

/**
 * Shows the stored recording format as soon as the screen is attached.
 */
public class FormatSelecPresenter extends BasePresenter<FormatSelecView> {

    @Override
    public void attachView(FormatSelecView view) {
        // The base attach runs first, so the presenter holds the view before it asks for the
        // refresh.
        super.attachView(view);
        view.refreshFormatSelection();
    }
}
