/*
 * Presenter that relays recorder format and sample update events from the app-wide event bus to
 * its attached view, calling onFormatUpdate or onSampleUpdate on the Android main thread. Both
 * subscriptions are made when a view is attached and are passed to the base presenter through
 * addSubscription.
 */
package app.audio.module.ui.view.ui.mvp.impl;

import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordFormatUpdataEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordSampleUpdataEvent;

import app.base.library.common.app.EventBus;
import app.audio.module.ui.view.audio.mvp.event.RecordSettingContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class AppRes extends app.audio.ui.common.base.presenter.BasePresenter<RecordSettingContract.AudioFileListCallback> implements RecordSettingContract.AudioFileTaskCallback {
    public void registerEvents() {
        // ofType lets only format events through, and their contents are ignored because the view
        // is only told to refresh.
        addSubscription(EventBus.getDefault()
                .ofType(RecordFormatUpdataEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<RecordFormatUpdataEvent>) event -> {
                    view.onFormatUpdate();
                }));

        addSubscription(EventBus.getDefault()
                .ofType(RecordSampleUpdataEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<RecordSampleUpdataEvent>) event -> {
                    view.onSampleUpdate();
                }));
    }
    @Override
    public void attachView(RecordSettingContract.AudioFileListCallback view) {
        super.attachView(view);

        // Registration comes after super.attachView, so subscriptions start only once the base
        // presenter has the view.
        registerEvents();

    }


}
