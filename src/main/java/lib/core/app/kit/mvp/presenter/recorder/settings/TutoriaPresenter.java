package lib.core.app.kit.mvp.presenter.recorder.settings;

import app.audio.ui.common.base.presenter.BasePresenter;
import lib.core.app.kit.mvp.contract.recorder.settings.TutoriaContract;

/**
 * The screen does its own work; the presenter only holds the view.
 */
public class TutoriaPresenter extends BasePresenter<TutoriaContract.View> {
}
