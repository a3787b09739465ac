/*
 * Pairs a presenter with a view that must also accept refresh and load calls. The presenter adds
 * nothing.
 */
package app.audio.ui.presenter.base.common.activity.contract;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;

public interface LoadContract {

    interface Presenter extends IBasePresenter<Detail> {

    }

    interface Detail extends BaseView {

        void refresh();

        void load();
    }
}
