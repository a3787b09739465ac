/*
 * Presenter for the ClickEvent contract, adding nothing beyond what the base presenter class
 * provides.
 */
package app.audio.module.ui.view.ui.mvp.impl;

import app.audio.module.ui.view.audio.mvp.event.ClickEventContract;

public class ClickEvent extends app.audio.ui.common.base.presenter.BasePresenter<ClickEventContract.ClickEventView> implements ClickEventContract.ClickEventPresenter {
}
