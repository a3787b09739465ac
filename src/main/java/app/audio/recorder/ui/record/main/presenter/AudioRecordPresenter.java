/*
 * Gates audio recording on the RECORD_AUDIO permission and relays recorder events from the app
 * event bus to the attached view. attachView must run first: it builds the RxPermissions helper
 * from the view's context and subscribes to eight event types, each observed on the main thread
 * and forwarded to one view callback. toggleRecord either starts or pauses at once or goes through
 * checkPermissions, which shows an explanation dialog whose click triggers the system request. A
 * stored refusal flag sends later attempts to a settings dialog instead.
 */
package app.audio.recorder.ui.record.main.presenter;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.RecordServiceAccidentKillEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ToastEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.ClearEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordDataEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordOpEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.StartMyAuidoActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.TimerEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.VolumeEvent;

import app.base.library.common.app.EventBus;
import cn.calnotec.speechtotext.R;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.common.rx.BaseObserver;
import com.almefen.text.app.ui.permission.PermissionHelper;
import com.almefen.text.app.ui.permission.PermissionDialog;
import app.audio.recorder.ui.record.shared.contract.ChannelUtils;
import app.audio.base.ui.util.AgreementNavigator;
import app.util.RxUtils;
import app.user.prefs.UserPrefs;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;


/**
 * @desc 录音控制
 */

public class AudioRecordPresenter extends BasePresenter<ChannelUtils.OrderDetailCallback>
        implements ChannelUtils.OrderSyncTaskCallback {

    /**
     * Null until attachView runs, yet checkPermissions and requestRecordPermission dereference it,
     * so neither may be called before a view is attached.
     */
    public RxPermissions rxPermissions;
    /**
     * Built on first need and then reused across calls, so its permission list is fixed at that
     * first creation.
     */
    public PermissionDialog permissionDialog;


    private void requestRecordPermission() {
        // The request is only issued from the dialog's click listener, and its subscription is
        // registered through addSubscription like the event subscriptions.
        addSubscription(rxPermissions.requestEachCombined(Manifest.permission.RECORD_AUDIO)
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<Permission>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission permission) {
                        // A grant goes straight to the same view action that toggleRecord takes,
                        // so one tap both grants and starts.
                        if (permission.granted) {
                            view.onPlayPause();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 仍被拒绝（但是没有选中不再询问）
                            UserPrefs.savePreference("is_refuse_camera_permission",true);
                        } else {
                            // 选中不再询问
                            AgreementNavigator.showSettingsDialog(view.getContext(), view.getContext().getResources().getString(R.string.permission_refuse_record));
                            // Both denial branches set the same flag, so the next checkPermissions
                            // call while still ungranted skips the request and opens the settings
                            // dialog.
                            UserPrefs.savePreference("is_refuse_camera_permission",true);
                        }
                    }
                }));
    }

    /**
     * Each call adds a fresh set of subscriptions, so calling it twice for one view would forward
     * every event twice.
     */
    public void registerEvents() {
        addSubscription(
                EventBus.getDefault().toObservable(RecordDataEvent.class)
                        .compose(RxUtils.mainThread())
                        .subscribe(event -> view.onWaveData(event.getData()))
        );

        addSubscription(EventBus.getDefault().toObservable(VolumeEvent.class)
                .compose(RxUtils.mainThread())
                .subscribe(event-> view.onRecordEvent(event.getVolume()))
        );

        addSubscription(EventBus.getDefault().toObservable(TimerEvent.class)
                .compose(RxUtils.mainThread())
                .compose(RxUtils.mainThread())
                .subscribe(event-> view.onTimeUpdate(event.getSeconds()))
        );

        addSubscription(EventBus.getDefault().toObservable(ClearEvent.class)
                .compose(RxUtils.mainThread())
                .subscribe(event -> {
                    view.onRecordReset();
                })
        );

        // An unexpected kill of the recording service is reported to the view as a cancelled
        // recording.
        addSubscription(EventBus.getDefault().toObservable(RecordServiceAccidentKillEvent.class)
                .compose(RxUtils.mainThread())
                .subscribe(event-> view.onRecordCancelled())
        );

        addSubscription(EventBus.getDefault().toObservable(RecordOpEvent.class)
                .compose(RxUtils.mainThread())
                .subscribe(event -> view.onRecordStateChanged(event.getType()))
        );

        addSubscription(EventBus.getDefault().toObservable(ToastEvent.class)
                .compose(RxUtils.mainThread())
                .subscribe(event-> view.showToast(event.getMsg()))
        );

        addSubscription(EventBus.getDefault().toObservable(StartMyAuidoActyEvent.class)
                .compose(RxUtils.mainThread())
                .subscribe(event-> view.onSaveSuccess())
        );

    }

    public void checkPermissions(){
        // The flag reads false until a denial has been stored, and the cast expects a Boolean to
        // be stored under that key.
        boolean isRefuseCameraPermission = (boolean) UserPrefs.getPreference("is_refuse_camera_permission",false);


        // Both conditions are needed because the flag is never cleared: with the flag true but
        // permission since granted in settings, the code falls through to the dialog instead of
        // the settings prompt.
        if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO) && isRefuseCameraPermission) {
            AgreementNavigator.showSettingsDialog(view.getContext(), view.getContext().getResources().getString(R.string.permission_refuse_record));
            return;
        }

        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(view.getContext(), PermissionHelper.recordAudioPermissions());
        }

        // The listener is set again on every call, so a click on the reused dialog always starts a
        // new permission request.
        permissionDialog.setOnDialogClickListener(() -> requestRecordPermission());
        permissionDialog.show();
    }

    @Override
    public void toggleRecord() {
        if (PermissionHelper.isRecordAudioGranted()) {
            view.onPlayPause();
        } else {
            checkPermissions();
        }
    }

    @Override
    public void attachView(ChannelUtils.OrderDetailCallback callback) {
        super.attachView(callback);
        // The cast requires the view's context to be a FragmentActivity; any other context throws
        // ClassCastException before the events are registered.
        rxPermissions = new RxPermissions((FragmentActivity) callback.getContext());
        registerEvents();
    }
}
