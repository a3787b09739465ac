/*
 * Presenter for the agreement screen, adding nothing beyond what BasePresenter provides.
 */
package app.audio.ui.feature.presenter.mvp;

import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.ui.feature.contract.mvp.AgreementContract;

public class AgreementNavigator extends BasePresenter<AgreementContract.AgreementView> implements AgreementContract.MvpView {
}
