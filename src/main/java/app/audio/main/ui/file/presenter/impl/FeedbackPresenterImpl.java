/*
 * Forwards events from the app's event bus to the feedback view. Once a view is attached, three
 * subscriptions pass feedback pages, list pages and refresh requests to the matching view methods
 * on the main thread. Each subscription is registered through addSubscription, so its lifetime
 * follows whatever BasePresenter does with the subscriptions it holds.
 */
package app.audio.main.ui.file.presenter.impl;

import app.base.library.common.app.EventBus;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.main.ui.event.main.RefreshEvent;
import app.audio.main.ui.event.main.ShowFeedbackEvent;
import app.audio.main.ui.event.main.ShowListEvent;
import app.audio.main.ui.file.mvp.contract.FeedbackContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class FeedbackPresenterImpl extends BasePresenter<FeedbackContract.View> implements FeedbackContract.Presenter {

    public void loadData() {
        // Each payload is passed on unchanged. A feedback event carries a total as well as items
        // and a page, but a list event carries only items and a page.
        this.addSubscription(EventBus.getDefault().toObservable(ShowFeedbackEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<ShowFeedbackEvent>) request -> {
                    view.showFeedback(request.getItems(), request.getTotal(), request.getPage());
                })
        );

        this.addSubscription(EventBus.getDefault().toObservable(ShowListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<ShowListEvent>) request -> {
                    view.showList(request.getItems(), request.getPage());
                })
        );

        this.addSubscription(EventBus.getDefault().toObservable(RefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<RefreshEvent>) request -> {
                    view.refresh();
                })
        );
    }

    @Override
    public void attachView(FeedbackContract.View view) {
        // super.attachView runs first, so view is set before any subscription made in loadData can
        // deliver an event to it.
        super.attachView(view);
        loadData();
    }

}
