/*
 * Builds lists of audio files for an import screen from three sources (the database rows returned
 * by queryByUserId, a device-wide scan, and a caller-given set of directories), and imports one
 * chosen file. Each operation wraps its work in Observable.create, moves it to a background thread
 * and back to the main thread through RxUtils.ioToMain, and delivers results to the inherited
 * view. Every subscription is passed to addDisposable so the base presenter can track it. An
 * import copies the file into the music directory, inserts a database row, and posts EventBus
 * events before and after the work.
 */
package app.audio.core.ui.audioimport.presenter.impl;

import android.content.Context;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import java.util.ArrayList;
import java.util.List;

import app.audio.core.ui.audioimport.mvp.contract.ImportContract;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.util.StoragePaths;
import app.util.RxUtils;
import app.util.AudioScanner;
import app.util.StringUtils;
import app.util.AudioMetaUtils;
import app.audio.base.ui.util.AgreementNavigator;
import app.audio.core.common.rx.BaseObserver;
import app.base.library.common.app.EventBus;
import com.blankj.utilcode.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class AudioImportPresenter extends BasePresenter<ImportContract.View> implements ImportContract.Presenter {

    public void loadLocalAudioFiles() {
        // Each database row becomes a LocalAudioFileBean, with the duration multiplied by 1000, so
        // a stored 12 is shown as 12000. An empty query emits an empty list rather than an error.
        addDisposable(Observable.create((ObservableOnSubscribe<List<LocalAudioFileBean>>) emitter -> {
            List<AudioFileBean> list = DBAudioFileUtils.queryByUserId();
            List<LocalAudioFileBean> childBeans = new ArrayList<>();
            for(AudioFileBean audioFileBean:list){
                LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                localAudioFileBean.setName(audioFileBean.getTitle());
                localAudioFileBean.setDuration(audioFileBean.getDuration()*1000);
                localAudioFileBean.setPath(audioFileBean.getFileLocalPath());
                localAudioFileBean.setSize(audioFileBean.getFileSize());
                childBeans.add(localAudioFileBean);
            }
            emitter.onNext(childBeans);
            emitter.onComplete();
        }).compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(view,"手机存储卡上音频获取失败") {
                    @Override
                    public void onNext(List<LocalAudioFileBean> list) {
                        view.showAudioList(list);
                    }
                }));
    }

    @Override
    public void scanDeviceAudio() {
        // Loading is shown before the scan starts, and both onNext and onError hide it, so the
        // indicator ends on success or failure.
        view.showLoading();
        addDisposable(Observable.create((ObservableOnSubscribe<List<LocalAudioFileBean>>) emitter -> {
            emitter.onNext(AudioScanner.queryAudioFiles());
            emitter.onComplete();
        }).compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(view,"扫描手机内存音频失败") {
                    @Override
                    public void onError( Throwable e) {
                        // The base handler runs first so it can report the failure, and only then
                        // is loading hidden.
                        super.onError(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(List<LocalAudioFileBean> list) {
                        view.hideLoading();
                        view.showAudioList(list);
                    }
                }));
    }

    public void importScannedDirs(Context context,boolean isShowChildDir,List<String> scannedAudioDirs) {
        addDisposable(Observable.create((ObservableOnSubscribe<List<LocalAudioFileBean>>) emitter -> {
            // The context and both arguments are captured by the lambda and used on the background
            // thread, passed unchanged to AudioScanner.scanDirs.
            emitter.onNext(AudioScanner.scanDirs(context,isShowChildDir,scannedAudioDirs));
            emitter.onComplete();
        }).compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(view) {
                    @Override
                    public void onError( Throwable e) {
                        // Errors are only printed and super is not called, so the view gets no
                        // failure message and the list stays as it was.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<LocalAudioFileBean> localAudioFileBeanList) {
                        view.showAudioList(localAudioFileBeanList);
                    }
                })
        );
    }

    @Override
    public void importAudio(Long folderId, String folderName,LocalAudioFileBean localAudioFileBean) {
        view.showProgress();
        // The folder switch event is posted on the calling thread before the copy starts, so it
        // goes out even when the import later fails.
        EventBus.getDefault().post(new FolderSwitchEvent(folderId,folderName));
        addDisposable(
                Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    String userId = AgreementNavigator.generateNonce();
                    String suffix = StringUtils.getExtension(localAudioFileBean.getPath());
                    // 生成目标路径
                    String targetPDir = StoragePaths.getMusicDir() + AuthCode.encode(userId) + "." + suffix;
                    boolean b = FileUtils.copy(localAudioFileBean.getPath(), targetPDir);
                    // A failed copy emits false instead of an error, so onNext shows the failure
                    // toast and no database row is written.
                    if(!b){
                        emitter.onNext(false);
                        emitter.onComplete();
                        return;
                    }

                    AudioFileBean audioFileBean = new AudioFileBean();
                    audioFileBean.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
                    audioFileBean.setFolderId(folderId);
                    audioFileBean.setFolderName(folderName);
                    audioFileBean.setCreateTime(System.currentTimeMillis());
                    audioFileBean.setModifiedTime(System.currentTimeMillis());
                    // The title keeps the user's original name without its extension, while the
                    // stored file name comes from the encoded target path.
                    audioFileBean.setTitle(StringUtils.removeExtension(localAudioFileBean.getName()));
                    audioFileBean.setFileSize(localAudioFileBean.getSize());
                    // Duration is read from the copied file, not taken from the source bean.
                    audioFileBean.setDuration(AudioMetaUtils.getDuration(targetPDir));
                    audioFileBean.setUploadCloudStatus(0);
                    audioFileBean.setFileName(StringUtils.getFileName(targetPDir));
                    audioFileBean.setFileLocalPath(targetPDir);
                    audioFileBean.setUpdataStatus(0);
                    audioFileBean.setContentText("");
                    audioFileBean.setFileCloudUrl("");
                    audioFileBean.setShowStatus(1);
                    audioFileBean.setSwitchTextStatus(0);
                    DBAudioFileUtils.insertFile(audioFileBean);

                    emitter.onNext(true);
                    emitter.onComplete();
                }).compose(RxUtils.ioToMain())
                        .subscribeWith(new BaseObserver<Boolean>(view) {
                            @Override
                            public void onError( Throwable e) {
                                // Exceptions thrown while copying, reading metadata or inserting
                                // arrive here; the progress indicator is still hidden.
                                super.onError(e);
                                view.hideProgress();
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                view.hideProgress();
                                // On success, UpdataAudioFileListEvent(false) is posted so other
                                // subscribers can reload, and this view refreshes its own list.
                                if(aBoolean){
                                    view.showToast("导入成功");
                                    EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
                                    view.refreshList();
                                }else {
                                    view.showToast("执行失败");
                                }
                            }
                        })
        );
    }
}
