/*
 * Drives the home screen: it reacts to bus events, loads the audio list and banner ads, deletes
 * recordings, gates the floating button behind a storage permission flow, and downloads and
 * installs APK files. attachView must run first, because it builds the RxPermissions instance and
 * registers the event handlers that the permission and list methods rely on. Database queries,
 * file deletion and downloads run through Observables that RxUtils transformers move to the main
 * thread before the view is touched, and every stream is passed to addSubscription. Results reach
 * the screen through mView calls such as showAudioList, showAds and showMessage.
 */
package app.audio.ui.home.main.presenter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.adevent.HomeFragmentAdDislikeEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LogoutEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.DeleteAudioEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.calnotec.speechtotext.R;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.common.rx.BaseObserver;
import app.audio.ui.common.dialog.DialogConfig;
import com.almefen.text.app.ui.permission.PermissionDialog;
import app.audio.core.base.home.contract.main.ActivityOrderCallbacks;
import app.base.library.common.app.EventBus;
import app.task.presenter.AppRes;
import app.task.presenter.TaskProgress;
import app.util.ToastUtils;
import app.util.AudioMetaUtils;
import app.util.RxUtils;
import app.util.StringUtils;
import com.blankj.utilcode.util.FileUtils;
import app.user.prefs.UserPrefs;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class MainPresenter extends BasePresenter<ActivityOrderCallbacks.ActivityOrderPresenter> implements ActivityOrderCallbacks.ActivityOrderView {

    /**
     * Created lazily by showPermissionDialog on its first call and reused after that.
     */
    public PermissionDialog permissionDialog;
    /**
     * Null until attachView runs; requestWritePermission and showPermissionDialog dereference it,
     * so neither may be called before attachView.
     */
    public RxPermissions rxPermissions;

    /**
     * Each handler switches to the main thread before touching mView, whatever thread posts the
     * event. Because attachView calls this, attaching twice would register every handler twice.
     */
    private void registerEvents() {
        addSubscription(EventBus.getDefault()
                .toObservable(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((event) -> {
                }));

        addSubscription(EventBus.getDefault()
                .toObservable(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((event) -> {
                    mView.refreshUserInfo();
                }));

        addSubscription(EventBus.getDefault()
                .toObservable(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((event) -> {
                    mView.refreshUserInfo();
                }));

        // A list update reloads without the loading indicator, so background changes don't flash a
        // spinner.
        addSubscription(EventBus.getDefault()
                .toObservable(UpdataAudioFileListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((event) -> {
                    loadAudioFiles(false);
                }));

        addSubscription(EventBus.getDefault()
                .toObservable(DeleteAudioEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((event) -> {
                    deleteAudioFile(event.getAudioFileBean());
                }));

        addSubscription(EventBus.getDefault()
                .toObservable(HomeFragmentAdDislikeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((event) -> {
                    mView.loadAd();
                }));

    }

    /**
     * Fixed fallback banner list, used only when the ad request in loadAd fails; both entries have
     * type 2 and appear in id order 3 then 4.
     */
    private List<GetAdBean> buildAds() {
        List<GetAdBean> ads = new ArrayList<>();
        GetAdBean getAdBean = new GetAdBean();
        getAdBean.setId("3");
        getAdBean.setType(2);
        getAdBean.setPic_url("http://assets.example/common/images/voicetotext/banner1.png");
        getAdBean.setJump_url("http://assets.example/common/voice2text/quickimport/js/js_import.html");
        ads.add(getAdBean);

        GetAdBean getAdBean2 = new GetAdBean();
        getAdBean2.setId("4");
        getAdBean2.setType(2);
        getAdBean2.setPic_url("http://assets.example/common/images/voicetotext/banner2.png");
        getAdBean2.setJump_url("http://assets.example/common/voice2text/allfile/js/js_import.html");
        ads.add(getAdBean2);
        return ads;
    }

    /**
     * The target path is apkPath joined directly to the name StringUtils.getFileName takes from
     * url, so apkPath must end with a separator; for example "/d/" and "x.apk" give "/d/x.apk".
     * Any older file at that path is removed first.
     */
    public void downloadApk(String apkPath, String url) {
        String fileName = StringUtils.getFileName(url);
        String file_path = apkPath + fileName;
        if (FileUtils.isFileExists(file_path)) {
            FileUtils.delete(file_path);
        }
        mView.showMessage("正在下载...");
        addSubscription(AppRes.downloadFile(url)
                .compose(RxUtils.ioToMainFlowable())
                .subscribe((Consumer<TaskProgress>) (progress -> {
                    // Completion is detected from progress alone: only the event where current
                    // equals total shows the finished message and, when the extension is apk,
                    // starts installation; intermediate events are ignored.
                    long p = progress.getCurrent();
                    Long fileSize = progress.getTotal();

                    if (fileSize == p) {
                        mView.showMessage("下载完成");
                        if (StringUtils.getExtension(fileName).equals("apk")) {
                            installApk(apkPath, fileName);
                        }
                    }
                }), (Consumer<Throwable>) throwable -> {
                    mView.showMessage("下载失败");
                }));
    }

    /**
     * From Android N (API 24) a raw file Uri can't be handed to another app, so the file is
     * wrapped by a FileProvider whose authority is the package name plus ".fileprovider"; older
     * versions get the plain file Uri.
     */
    public void installApk(String apkPath, String filename) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File apkFile = new File(apkPath + filename);
            uri = FileProvider.getUriForFile(mView.getActivity(), app.audio.base.ui.BasePresenter.getContext().getPackageName() + ".fileprovider", apkFile);
            // setFlags replaces all flags, so it must come before addFlags; reversed, the read
            // grant would be wiped and the installer couldn't open the file.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.parse("file://" + apkPath + filename);
        }
        // This MIME type makes the system route the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mView.getActivity().startActivity(intent);
    }

    /**
     * Builds a record for a local file with audio id -1 and user id "-1", creation and
     * modification times both set to now, and size and duration read from the file at filePath.
     * Returns whatever DBAudioFileUtils.insertFile returns for the new row.
     */
    public long saveAudioFile(String name, String filePath) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setAudioId(-1L);
        audioFileBean.setUserId("-1");
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(name);
        audioFileBean.setFileSize(FileUtils.getLength(filePath));
        audioFileBean.setDuration(AudioMetaUtils.getDuration(filePath));
        audioFileBean.setUploadCloudStatus(1);
        audioFileBean.setFileName(StringUtils.getFileName(filePath));
        audioFileBean.setFileLocalPath(filePath);
        return DBAudioFileUtils.insertFile(audioFileBean);
    }

    /**
     * On success the server list is shown as is; any error reaching the observer falls back to
     * buildAds, so the banner area always gets a list.
     */
    @Override
    public void loadAd() {
        addSubscription(apiService.getAds("2")
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<List<GetAdBean>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showAds(buildAds());
                    }

                    @Override
                    public void onNext(List<GetAdBean> o) {
                        mView.showAds(o);
                    }
                }));
    }

    /**
     * requestEach emits one Permission result for the write permission. Granted passes the
     * original click on to mView.onFabClick; a plain denial and a "never ask again" denial both
     * set is_refuse_write_permission, which showPermissionDialog reads later to skip the dialog.
     */
    private void requestWritePermission(View view) {
        addSubscription(rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) { // 用户已经同意该权限
                            mView.onFabClick(view);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                            UserPrefs.savePreference("is_refuse_write_permission", true);
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            ToastUtils.showToast(mView.getActivity(), mView.getActivity().getResources().getString(R.string.permission_refuse_write_and_read));
                            UserPrefs.savePreference("is_refuse_write_permission", true);
                        }
                    }
                })
        );
    }


    /**
     * Stops with a toast when read access is missing and a write refusal was recorded earlier, so
     * the user isn't prompted again.
     */
    public void showPermissionDialog(View view) {

        boolean isRefuseWritePermission = (Boolean) UserPrefs.getPreference("is_refuse_write_permission", false);
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && isRefuseWritePermission) {
            ToastUtils.showToast(mView.getActivity(), mView.getActivity().getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(mView.getActivity(), DialogConfig.defaultConfig());
        }
        // The listener is reset on every call so the reused dialog acts on the latest view, not
        // the one from its first showing.
        permissionDialog.setOnDialogClickListener(() -> {
            requestWritePermission(view);
        });
        permissionDialog.show();
    }


    /**
     * The cast means the hosting activity must be a FragmentActivity, or a ClassCastException is
     * thrown before the events are registered.
     */
    @Override
    public void attachView(ActivityOrderCallbacks.ActivityOrderPresenter mMvpView) {
        super.attachView(mMvpView);
        rxPermissions = new RxPermissions((FragmentActivity) mMvpView.getActivity());
        registerEvents();
    }

    /**
     * The loading indicator shown here is hidden in both the success and the error handler; after
     * success the list is reloaded silently so the deleted item drops out.
     */
    private void deleteAudioFile(AudioFileBean audioFileBean) {
        mView.showLoading();
        //先删除数据库记录  再删除本地文件
        addSubscription(Observable.create((ObservableOnSubscribe<Integer>) observableEmitter -> {
                    String filePath = audioFileBean.getFileLocalPath();
                    //删除数据库音频记录表记录
                    DBAudioFileUtils.deleteByAudioId(audioFileBean.getAudioId());
                    if (!FileUtils.isFileExists(filePath)) {
                        observableEmitter.onNext(1);
                        observableEmitter.onComplete();
                    }
                    FileUtils.delete(filePath);
                    observableEmitter.onNext(1);
                    observableEmitter.onComplete();
                })
                .compose(RxUtils.ioToMain())
                .subscribe((Integer) -> {
                    mView.hideLoading();
                    mView.showMessage("删除成功");
                    loadAudioFiles(false);
                }, throwable -> {
                    mView.hideLoading();
                    mView.showMessage("执行失败");
                }));
    }

    /**
     * When DialogConfig.isPermissionGranted is false, the view's onFabClick is reached only later,
     * through requestWritePermission, once the user grants access.
     */
    @Override
    public void onFabClick(View view) {
        if (DialogConfig.isPermissionGranted()) {
            mView.onFabClick(view);
        } else {
            showPermissionDialog(view);
        }
    }

    /**
     * Default entries come first, then all stored files, joined into one list on a background
     * thread. isShowLoading governs both showing and hiding the indicator, so reloads triggered by
     * events and deletion never show it; on error the indicator is hidden and the previous list
     * stays on screen.
     */
    public void loadAudioFiles(boolean isShowLoading) {
        if (isShowLoading) {
            mView.showLoading();
        }
        addSubscription(Observable.create((ObservableOnSubscribe<List<AudioFileBean>>) observableEmitter -> {
                    List<AudioFileBean> audioFileBeans = new ArrayList<>();
                    List<AudioFileBean> defaultAudioFiles = DBAudioFileUtils.queryDefaultAudioFile();
                    audioFileBeans.addAll(defaultAudioFiles);
                    List<AudioFileBean> audioFileBeansDB = DBAudioFileUtils.queryAllAudioFile();
                    audioFileBeans.addAll(audioFileBeansDB);
                    observableEmitter.onNext(audioFileBeans);
                    observableEmitter.onComplete();
                })
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<List<AudioFileBean>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isShowLoading) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(List<AudioFileBean> o) {
                        if (isShowLoading) {
                            mView.hideLoading();
                        }
                        mView.showAudioList(o);
                    }
                }));
    }
}
