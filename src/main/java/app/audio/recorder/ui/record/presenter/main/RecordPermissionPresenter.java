/*
 * Presenter that puts recording and storage-dependent actions behind runtime permission checks and
 * passes recorder bus events on to the attached view. attachView builds the RxPermissions helper
 * from the view's activity and subscribes to the events, so it must run before any permission
 * method, since those use both the view and rxPermissions. Recording goes checkRecordPermission,
 * then the explanation dialog, then requestRecordPermission, which either starts recording or
 * stores a refusal flag that later bypasses the dialog. Storage follows the same pattern through
 * checkStoragePermission, showStoragePermissionDialog and requestStoragePermission, with a stored
 * refusal count. showPermissionDialog offers a confirm dialog that leads to either request, chosen
 * by type.
 */
package app.audio.recorder.ui.record.presenter.main;

import android.Manifest;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.RecordServiceAccidentKillEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ToastEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataCommonListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.ClearEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordDataEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordOpEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.TimerEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.VolumeEvent;

import app.base.library.common.app.EventBus;
import cn.calnotec.speechtotext.R;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.common.rx.BaseObserver;
import app.audio.recorder.ui.common.dialog.DialogText;
import com.almefen.text.app.ui.permission.PermissionDialog;
import app.audio.recorder.ui.record.contract.main.NetworkUtils;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.audio.base.ui.util.AgreementNavigator;
import app.util.RxUtils;
import app.user.prefs.UserPrefs;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * The three dialog fields are created on first use and reused by later calls; each show replaces
 * their click listener, so the latest arguments are the ones captured.
 */
public class RecordPermissionPresenter extends BasePresenter<NetworkUtils.OrderEmptyDetailCallback> implements NetworkUtils.PlayerListener {
    public PermissionDialog recordDialog;
    public PermissionDialog storageDialog;
    public ConfirmDialog confirmDialog;
    public RxPermissions rxPermissions;

    @Override public void attachView(NetworkUtils.OrderEmptyDetailCallback view) {
        super.attachView(view);
        // The cast requires the view's activity to be a FragmentActivity, otherwise it throws
        // ClassCastException. Each attach also subscribes to the bus again through registerEvents.
        rxPermissions = new RxPermissions((FragmentActivity) view.getActivity());
        registerEvents();
    }

    public void checkRecordPermission() {
        // When DialogText reports that agreement was already given, no dialog is shown and no
        // runtime request is made; recording starts directly.
        if (DialogText.isAgreed()) {
            view.startRecording();
        } else {
            showRecordPermissionDialog();
        }
    }

    public void showRecordPermissionDialog() {
        // The flag is written only by requestRecordPermission after RECORD_AUDIO is denied. The
        // refusal message is shown instead of the dialog only when both hold: the permission is
        // not granted and the flag is true. If the permission is already granted, the dialog still
        // appears, and its click requests again, which reports granted.
        boolean isRefuse = (boolean) UserPrefs.getPreference("is_refuse_camera_permission", false);
        if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO) && isRefuse) {
            AgreementNavigator.dialogFragment(view.getActivity(), view.getActivity().getResources().getString(R.string.permission_refuse_record));
            return;
        }
        if (recordDialog == null) {
            recordDialog = new PermissionDialog(view.getActivity(), DialogText.getRecordMessage());
        }
        // The listener is set on every call, so a reused dialog always leads to
        // requestRecordPermission.
        recordDialog.setOnDialogClickListener(RecordPermissionPresenter.this::requestRecordPermission);

        recordDialog.show();
    }

    private void requestRecordPermission() {
        // requestEach emits one Permission per requested permission, here exactly one, and the
        // result is handled by the view through the observer below. A stream error shows the
        // load-error state on the view.
        addDisposable(rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO).compose(RxUtils.ioToMain()).subscribeWith(new BaseObserver<Permission>(view) {
            @Override public void onError(Throwable e) {
                super.onError(e);
                RecordPermissionPresenter.this.view.showLoadError();
            }

            @Override public void onNext(Permission permission) {
                // Three outcomes. Granted starts recording. A denial where a rationale may still
                // be shown stores the flag silently. A denial without rationale, such as after
                // "don't ask again", shows the refusal message and also stores the flag. Either
                // denial makes the next showRecordPermissionDialog go straight to the message
                // while the permission stays ungranted.
                if (permission.granted) {
                    RecordPermissionPresenter.this.view.startRecording();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    UserPrefs.savePreference("is_refuse_camera_permission", true);
                } else {
                    AgreementNavigator.dialogFragment(RecordPermissionPresenter.this.view.getActivity(), RecordPermissionPresenter.this.view.getActivity().getResources().getString(R.string.permission_refuse_record));
                    //设置录音权限被拒绝，点“拒绝且不再提示”后，不再显示提示弹框
                    UserPrefs.savePreference("is_refuse_camera_permission", true);
                }
            }
        }));
    }

    public void registerEvents() {
        // Each subscription filters one event type from the shared bus and forwards its payload to
        // a single view callback. Every stream is added through addDisposable together with the
        // permission request streams.
        addDisposable(EventBus.getDefault().ofType(RecordDataEvent.class).compose(RxUtils.threadTransformer()).subscribe(new Consumer<RecordDataEvent>() {
            @Override public void accept(RecordDataEvent event) throws Exception {
                view.onRecordData(event.getData());
            }
        }));
        addDisposable(EventBus.getDefault().ofType(VolumeEvent.class).compose(RxUtils.threadTransformer()).subscribe(new Consumer<VolumeEvent>() {
            @Override public void accept(VolumeEvent event) throws Exception {
                view.onVolumeChanged(event.getVolume());
            }
        }));
        addDisposable(EventBus.getDefault().ofType(TimerEvent.class).compose(RxUtils.threadTransformer()).compose(RxUtils.threadTransformer()).subscribe(new Consumer<TimerEvent>() {
            @Override public void accept(TimerEvent event) throws Exception {
                view.onTimerTick(event.getSeconds());
            }
        }));
        addDisposable(EventBus.getDefault().ofType(ClearEvent.class).compose(RxUtils.threadTransformer()).subscribe(new Consumer<ClearEvent>() {
            @Override public void accept(ClearEvent ev) throws Exception {
                view.onClear();
            }
        }));
        addDisposable(EventBus.getDefault().ofType(RecordServiceAccidentKillEvent.class).compose(RxUtils.threadTransformer()).subscribe(new Consumer<RecordServiceAccidentKillEvent>() {
            @Override public void accept(RecordServiceAccidentKillEvent event) throws Exception {
                view.onServiceKilled();
            }
        }));
        addDisposable(EventBus.getDefault().ofType(RecordOpEvent.class).compose(RxUtils.threadTransformer()).subscribe(new Consumer<RecordOpEvent>() {
            @Override public void accept(RecordOpEvent event) throws Exception {
                view.onRecordOp(event.getType());
            }
        }));
        addDisposable(EventBus.getDefault().ofType(ToastEvent.class).compose(RxUtils.threadTransformer()).subscribe(new Consumer<ToastEvent>() {
            @Override public void accept(ToastEvent event) throws Exception {
                view.showToast(event.getMsg());
            }
        }));
        addDisposable(EventBus.getDefault().ofType(UpdataCommonListEvent.class).compose(RxUtils.threadTransformer()).subscribe(new Consumer<UpdataCommonListEvent>() {
            @Override public void accept(UpdataCommonListEvent ev) throws Exception {
                view.updateCommonList();
            }
        }));
    }

    private void requestStoragePermission(View anchorView) {
        // Unlike the record request, this one uses its own RxPermissions instance and a
        // BaseObserver built with no view. Errors only reach the base handler, with no load-error
        // call on the view.
        new CompositeDisposable().add(new RxPermissions((FragmentActivity) view.getActivity()).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).compose(RxUtils.ioToMain()).subscribeWith(new BaseObserver<Permission>(null) {
            @Override public void onError(Throwable e) {
                super.onError(e);
            }

            @Override public void onNext(Permission permission) {
                if (permission.granted) {
                    RecordPermissionPresenter.this.view.onStorageGranted(anchorView);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // A denial that still allows a rationale sets the stored count to 1, whatever
                    // it held before.
                    UserPrefs.savePreference("permission_readwrite_granted", 1);
                } else {
                    // The stored value is cast to int with a default of 0, so the first permanent
                    // denial stores 1 and the next adds one more: stored 1 becomes 2. The refusal
                    // message is shown on every such denial.
                    int nums = (int) UserPrefs.getPreference("permission_readwrite_granted", 0);
                    UserPrefs.savePreference("permission_readwrite_granted", nums + 1);
                    AgreementNavigator.dialogFragment(RecordPermissionPresenter.this.view.getActivity(), RecordPermissionPresenter.this.view.getActivity().getResources().getString(R.string.permission_refuse_write_and_read));
                }
            }
        }));
    }

    private void showStoragePermissionDialog(View anchorView) {
        if (storageDialog == null) {
            // The message comes from DialogText and is fixed when the dialog is created; a later
            // call reuses the same text.
            storageDialog = new PermissionDialog(view.getActivity(), DialogText.getStorageMessage());
        }
        // The listener is replaced on every call so that the request is made with the current
        // anchorView, not the one from the first show.
        storageDialog.setOnDialogClickListener(new PermissionDialog.OnDialogClickListener() {
            @Override public void onClick() {
                requestStoragePermission(anchorView);
            }
        });
        storageDialog.show();
    }

    public void checkStoragePermission(View anchorView) {
        // When storage agreement was already recorded, anchorView goes straight to
        // onStorageGranted with no dialog or runtime request.
        if (DialogText.isStorageAgreed()) {
            view.onStorageGranted(anchorView);
        } else {
            showStoragePermissionDialog(anchorView);
        }
    }

    public void showPermissionDialog(View anchorView, int type) {
        if (confirmDialog == null) {
            // The title is fixed to the read/write string when the dialog is first created; only
            // the content changes with type on later calls.
            confirmDialog = new ConfirmDialog(this.view.getActivity(), this.view.getActivity().getString(R.string.permission_write_and_read), "取消", "好的");
        }
        // type 0 selects the recording text and request; any other value, not only 1, selects
        // storage.
        if (type == 0) {
            confirmDialog.setContent(this.view.getActivity().getString(R.string.permission_record));
        } else {
            confirmDialog.setContent(this.view.getActivity().getString(R.string.permission_write_and_read));
        }
        confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override public void onConfirm() {
                // Both buttons dismiss the dialog first; only confirm goes on to make a request,
                // which then follows the same outcome handling as the direct request paths.
                confirmDialog.dismiss();
                if (type == 0) {
                    requestRecordPermission();
                } else {
                    requestStoragePermission(anchorView);
                }
            }

            @Override public void onCancel() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

}
