/*
 * Binds an empty view type to an empty presenter type, so the presenter attaches only to an
 * AgreementView.
 */
package app.audio.ui.feature.contract.mvp;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * The contract of feature.presenter.mvp.AgreementNavigator, which adds nothing to the base
 * presenter.
 */
public interface AgreementContract {

    interface AgreementView extends BaseView {
    }

    interface MvpView extends IBasePresenter<AgreementView> {
    }
}
