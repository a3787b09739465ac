/*
 * Passes event-bus traffic to the attached view: attaching subscribes to three event types,
 * observed on the main thread, and each event's fields are forwarded to a matching view method.
 */
package app.audio.ui.feature.player.presenter.impl;

import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.ui.feature.model.event.AppRes;
import app.audio.ui.feature.model.event.BaseMvpActivity;
import app.audio.ui.feature.model.event.ClickEvent;
import app.audio.ui.feature.player.contract.mvp.ListenerRegistry;
import app.base.library.common.app.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class ListenerPresenter extends BasePresenter<ListenerRegistry.Builder> implements ListenerRegistry.LocalAudioListener {

    public void initListeners() {
        // Each ClickEvent's target, source and extra are passed to view.add in that order.
        register(EventBus.getInstance()
                .ofType(ClickEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<ClickEvent>) click -> {
                    view.add(click.getTarget(), click.getSource(), click.getExtra());
                }));
        register(EventBus.getInstance()
                .ofType(BaseMvpActivity.class).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<BaseMvpActivity>) activity -> {
                    view.put(activity.getTag(), activity.getData());
                }));
        // The AppRes payload is not read here; its arrival only triggers view.build.
        register(EventBus.getInstance()
                .ofType(AppRes.class).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<AppRes>) res -> {
                    view.build();
                }));
    }

    @Override
    public void attachView(ListenerRegistry.Builder view) {
        super.attachView(view);
        // Subscribing after super.attachView lets the callbacks use view, and each further
        // attachView call registers three more subscriptions.
        initListeners();
    }
}
