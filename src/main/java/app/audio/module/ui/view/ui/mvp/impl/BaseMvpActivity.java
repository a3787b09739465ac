/*
 * Presenter for the BaseMvpActivity contract, adding nothing beyond what the base presenter class
 * provides.
 */
package app.audio.module.ui.view.ui.mvp.impl;

import app.audio.module.ui.view.audio.mvp.event.BaseMvpActivityContract;

public class BaseMvpActivity extends app.audio.ui.common.base.presenter.BasePresenter<BaseMvpActivityContract.BaseMvpActivityView> implements BaseMvpActivityContract.BaseMvpActivityPresenter {
}
