/*
 * Lets the presenter ask the format screen to redraw its current choice.
 */
package app.audio.core.lib.mvp.contract.recorder.view.format;

import app.audio.core.base.mvp.view.BaseView;

/**
 * Recording format screen (FormatSelecActivity).
 */
public interface FormatSelecView extends BaseView {
    void refreshFormatSelection();
}
