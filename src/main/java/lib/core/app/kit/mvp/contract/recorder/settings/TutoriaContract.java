/*
 * Declares the view type for the guides screen, adding nothing to BaseView.
 */
package lib.core.app.kit.mvp.contract.recorder.settings;

import app.audio.core.base.mvp.view.BaseView;

/**
 * Phone settings guides screen (TutoriaActivity).
 */
public interface TutoriaContract {

    interface View extends BaseView {
    }
}
