/*
 * Presenter for the BaseMvpActivity2 contract, driving the view it inherits from BasePresenter.
 * bindItems marks each event in place from api.check and passes that same list to the view. search
 * sends its request through RxUtils.ioToMain and reacts to each result in onNext.
 */
package app.audio.ui.presenter.base.activity.holder.model;

import java.util.List;

import app.audio.ui.presenter.base.activity.holder.model.BaseMvpActivity2.OrderHolderDetailCallback;
import app.audio.ui.presenter.base.activity.holder.model.BaseMvpActivity2.OrderHolderTaskCallback;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.common.rx.BaseObserver;
import app.audio.core.ui.util.AppSettingsOpener;
import app.util.RxUtils;
import data.net.result.SearchResult;

public class OrderHolder extends BasePresenter<OrderHolderDetailCallback>
        implements OrderHolderTaskCallback {

    @Override
    public void bindItems(List<OrderEvent> items) {
        // Changes the caller's own list objects. A null list throws, and an empty list still
        // reaches showItems.
        for (int i = 0; i < items.size(); i++) {
            OrderEvent event = items.get(i);
            boolean flag = api.check(event.getContent());
            event.setFlag(flag);
        }
        view.showItems(items);
    }

    @Override
    public void search(String id) {
        // The subscription is handed to addDisposable, which BasePresenter provides.
        addDisposable(api.search(id).compose(RxUtils.ioToMain()).subscribeWith(
                new BaseObserver<SearchResult>(view) {
                    @Override
                    public void onNext(SearchResult result) {
                        // A flagged result shows the error and never opens settings. An unflagged
                        // empty result does nothing.
                        if (result.flag) {
                            OrderHolder.this.view.showError();
                        } else {
                            // not flagged and not empty: open the settings screen
                            if (!result.isEmpty) {
                                new AppSettingsOpener(OrderHolder.this.view.getContext()).open();
                            }
                        }
                    }
                }));
    }
}
