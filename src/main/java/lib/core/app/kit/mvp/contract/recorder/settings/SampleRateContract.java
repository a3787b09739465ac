/*
 * Declares the view type for the sample rate screen, adding nothing to BaseView.
 */
package lib.core.app.kit.mvp.contract.recorder.settings;

import app.audio.core.base.mvp.view.BaseView;

/**
 * Recording sample rate screen (SampleRateActivity).
 */
public interface SampleRateContract {

    interface View extends BaseView {
    }
}
