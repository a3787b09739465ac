package app.audio.ui.feature.player.presenter.impl;

import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.ui.feature.model.event.AppRes;
import app.audio.ui.feature.model.event.BaseMvpActivity;
import app.audio.ui.feature.model.event.ClickEvent;
import app.audio.ui.feature.player.contract.mvp.ListenerRegistry;
import app.base.library.common.app.EventBus;
import reactive.core.android.schedulers.ThreadScheduler;
import reactive.core.functions.EventConsumer;

public class ListenerPresenter extends BasePresenter<ListenerRegistry.Builder> implements ListenerRegistry.LocalAudioListener {

    public void initListeners() {
        // Each subscription is passed to register so the base presenter holds it alongside the
        // view.
        register(EventBus.getInstance()
                .of(ClickEvent.class).observeOn(ThreadScheduler.mainThread()).subscribe((EventConsumer<ClickEvent>) click -> {
                    view.add(click.getTarget(), click.getSource(), click.getExtra());
                }));
        register(EventBus.getInstance()
                .of(BaseMvpActivity.class).observeOn(ThreadScheduler.mainThread()).subscribe((EventConsumer<BaseMvpActivity>) activity -> {
                    view.put(activity.getTag(), activity.getData());
                }));
        register(EventBus.getInstance()
                .of(AppRes.class).observeOn(ThreadScheduler.mainThread()).subscribe((EventConsumer<AppRes>) res -> {
                    view.build();
                }));
    }

    @Override
    public void attach(ListenerRegistry.Builder view) {
        super.attach(view);
        // Subscriptions need a non-null view, so they are created only after super.attach has
        // stored it; attaching again registers a second set.
        initListeners();
    }
}
