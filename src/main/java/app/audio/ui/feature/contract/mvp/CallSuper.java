/*
 * Pairs the recycle list view (MapOrderPresenter) with its presenter (MapOrderView); after
 * clearing show status the presenter asks the view to refresh.
 */
package app.audio.ui.feature.contract.mvp;

import java.util.Map;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * The recycle list and its presenter (feature.presenter.mvp.StatusBarUtil).
 */
public interface CallSuper {

    interface MapOrderPresenter extends BaseView {
        /**
         * Reloads the list after a clear.
         */
        void refreshList();
    }

    interface MapOrderView extends IBasePresenter<MapOrderPresenter> {
        /** type 0 clears every record's show status, otherwise only those whose ids map holds. */
        void clearShowStatus(int type, Map<Long, Boolean> map);
    }
}
