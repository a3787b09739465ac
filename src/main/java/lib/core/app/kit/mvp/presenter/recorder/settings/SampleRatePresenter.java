package lib.core.app.kit.mvp.presenter.recorder.settings;

import app.audio.ui.common.base.presenter.BasePresenter;
import lib.core.app.kit.mvp.contract.recorder.settings.SampleRateContract;

/**
 * The screen does its own work; the presenter only holds the view.
 */
public class SampleRatePresenter extends BasePresenter<SampleRateContract.View> {
}
