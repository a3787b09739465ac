package app.audio.core.ui.main.contract.ad;

import app.audio.core.base.mvp.presenter.MvpPresenter;
import app.audio.core.base.mvp.view.MvpView;

public interface AdPresenter {
    /**
     * Declares no methods; it only fixes AdLoadView as its view type.
     */
    interface AdLoader extends MvpPresenter<AdLoadView> {
    }

    interface AdLoadView extends MvpView {
    }

}
