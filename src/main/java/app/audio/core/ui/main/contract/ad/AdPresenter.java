/*
 * Empty contract pairing an ad loader presenter with its view type.
 */
package app.audio.core.ui.main.contract.ad;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;

public interface AdPresenter {
    interface AdLoader extends IBasePresenter<AdLoadView> {
    }

    interface AdLoadView extends BaseView {
    }

}
