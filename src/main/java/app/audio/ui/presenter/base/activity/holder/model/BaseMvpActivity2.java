/*
 * Declares a presenter and view contract: the presenter takes a list of order events or an id to
 * search, and the view shows the events or an error.
 */
package app.audio.ui.presenter.base.activity.holder.model;

import java.util.List;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;

public interface BaseMvpActivity2 {

    interface OrderHolderTaskCallback extends IBasePresenter<OrderHolderDetailCallback> {

        void bindItems(List<OrderEvent> items);

        void search(String id);
    }

    interface OrderHolderDetailCallback extends BaseView {

        void showItems(List<OrderEvent> events);

        void showError();
    }
}
