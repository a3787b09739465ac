/*
 * Presenter for the BaseMvpActivity2 contract, adding nothing beyond what the base presenter class
 * provides.
 */
package app.audio.module.ui.view.ui.mvp.impl;

import app.audio.module.ui.view.audio.mvp.event.BaseMvpActivity2Contract;

public class BaseMvpActivity2 extends app.audio.ui.common.base.presenter.BasePresenter<BaseMvpActivity2Contract.BaseMvpActivity2View> implements BaseMvpActivity2Contract.AudioFileCallback {
}
