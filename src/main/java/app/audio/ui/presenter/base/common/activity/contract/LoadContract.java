package app.audio.ui.presenter.base.common.activity.contract;

import app.audio.ui.core.mvp.presenter.BasePresenter;
import app.audio.ui.core.mvp.view.BaseView;

public interface LoadContract {

    interface Presenter extends BasePresenter<Detail> {

    }

    /**
     * Operations the view exposes to its presenter; neither takes arguments.
     */
    interface Detail extends BaseView {

        void refresh();

        void load();
    }
}
