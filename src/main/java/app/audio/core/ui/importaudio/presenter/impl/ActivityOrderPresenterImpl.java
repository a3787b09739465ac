/*
 * Scans device storage for audio files and copies the files the user picks into the app's music
 * directory, adding a database record for each copy. When a view is attached, event-bus
 * subscriptions forward selection and deletion events to it on the main thread. loadLocalAudio and
 * importFiles each do their work inside an Observable and hand the result back to the view through
 * a BaseObserver, which also hides the loading state. After an import, events on the bus tell
 * other screens which folder was chosen, that the list must refresh and which tab to show.
 */
package app.audio.core.ui.importaudio.presenter.impl;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.ImpotFileSelecDelEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.ImpotFileSelecEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import java.util.List;

import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.ui.importaudio.contract.local.ActivityOrderCallbacks;
import app.util.StoragePaths;
import app.util.RxUtils;
import app.util.AudioScanner;
import app.util.StringUtils;
import app.util.AudioMetaUtils;
import app.audio.base.ui.util.AgreementNavigator;
import app.audio.core.common.rx.BaseObserver;
import app.base.library.common.app.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import lib.common.utils.file.FileUtils;

/**
 * 本地音频导入页面Presenter实现
 */
public class ActivityOrderPresenterImpl extends BasePresenter<ActivityOrderCallbacks.ActivityOrderView> implements ActivityOrderCallbacks.ActivityOrderPresenter {

    /**
     * Each subscription is passed to addDisposable, so it is disposed together with the
     * presenter's other work rather than on its own.
     */
    public void subscribeEvents() {
        // 订阅删除事件
        addDisposable(EventBus.getDefault().toObservable(ImpotFileSelecDelEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            // The observeOn above moves delivery to the Android main thread, so the view is
            // changed there whichever thread posted the event.
            view.deleteAudio(event.getPos(), event.getPath());
        }));

        // 订阅选择文件事件
        addDisposable(EventBus.getDefault().toObservable(ImpotFileSelecEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            view.addSelectedFile(event.getFileBean());
        }));
    }

    @Override
    public void loadLocalAudio() {
        // 显示加载中
        view.showLoading();
        
        // The scan runs inside subscribe, so it starts only when subscribeWith subscribes, on the
        // schedulers that RxUtils.ioToMain applies.
        addDisposable(Observable.create(new ObservableOnSubscribe<List<LocalAudioFileBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalAudioFileBean>> emitter) throws Exception {
                List<LocalAudioFileBean> audioFileBeans = AudioScanner.queryAudioFiles();
                // The whole scan result is emitted as one list, so the view gets a single
                // showAudioList call rather than one call per file.
                emitter.onNext(audioFileBeans);
                emitter.onComplete();
            }
        }).compose(RxUtils.ioToMain()).subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(view, "扫描手机内存音频失败") {

            @Override
            public void onError(Throwable e) {
                // When the scan fails onNext never runs, so the loading indicator must also be
                // hidden here or it would stay on screen.
                super.onError(e);
                view.hideLoading();
            }


            @Override
            public void onNext(List<LocalAudioFileBean> localAudioFileBeans) {
                view.hideLoading();
                view.showAudioList(localAudioFileBeans);
            }
        }));
    }

    @Override
    public void attachView(ActivityOrderCallbacks.ActivityOrderView activityOrderView) {
        // super.attachView runs first so the view is attached before any event subscription can
        // deliver to it.
        super.attachView(activityOrderView);
        subscribeEvents();
    }

    /**
     * Copies each selected file into the music directory under a random name and records it in the
     * database. A file whose copy fails is skipped without a record and counted, and the count is
     * reported to the user instead of the success toast.
     */
    @Override
    public void importFiles(List<LocalAudioFileBean> localAudioFileBeans, Long folderId, String dirName) {

        view.showImportLoading();

        // The folder switch is posted at once on the calling thread, before any copy starts, and
        // it is not undone if the import later fails.
        EventBus.getDefault().post(new FolderSwitchEvent(folderId, dirName));

        addDisposable(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                int failed = 0;
                for (int i = 0; i < localAudioFileBeans.size(); i++) {

                    LocalAudioFileBean localAudioFileBean = localAudioFileBeans.get(i);
                    // 复制到本地目录，文件名随机生成，保留原扩展名
                    String nonce = AgreementNavigator.generateNonce();
                    String extension = StringUtils.getExtension(localAudioFileBean.getPath());
                    // The base name comes from the encoded nonce and the source's extension is
                    // appended after a dot, so a picked file named song.mp3 is stored under a new
                    // name that still ends in .mp3.
                    String targetFilePath = StoragePaths.getMusicDir() + AuthCode.encode(nonce) + "." + extension;
                    // Only a successful copy gets a database record; a failed copy adds one to the
                    // failure count and the loop goes on to the next file.
                    boolean copy = FileUtils.copyFile(localAudioFileBean.getPath(), targetFilePath);
                    if (copy) {
                        AudioFileBean audioFileBean = new AudioFileBean();
                        audioFileBean.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
                        audioFileBean.setFolderId(folderId);
                        audioFileBean.setFolderName(dirName);
                        audioFileBean.setCreateTime(System.currentTimeMillis());
                        audioFileBean.setModifiedTime(System.currentTimeMillis());
                        // The title keeps the original name without its extension, while the file
                        // name set below comes from the generated target path.
                        audioFileBean.setTitle(StringUtils.removeExtension(localAudioFileBean.getName()));
                        audioFileBean.setFileSize(localAudioFileBean.getSize());
                        // The duration is read from the copied file at the target path, not from
                        // the source.
                        audioFileBean.setDuration(AudioMetaUtils.getDuration(targetFilePath));
                        audioFileBean.setUploadCloudStatus(0);
                        audioFileBean.setFileName(StringUtils.getFileName(targetFilePath));
                        audioFileBean.setFileLocalPath(targetFilePath);
                        audioFileBean.setUpdataStatus(0);
                        audioFileBean.setContentText("");
                        audioFileBean.setFileCloudUrl("");
                        audioFileBean.setShowStatus(1);
                        audioFileBean.setSwitchTextStatus(0);

                        DBAudioFileUtils.insertFile(audioFileBean);
                    } else {
                        failed++;
                    }
                }

                // Emits the number of failed copies once after the whole loop, not per file. An
                // empty list still emits, so the success path runs with nothing imported.
                emitter.onNext(failed);
                emitter.onComplete();
            }

        }).compose(RxUtils.ioToMain()).subscribeWith(new BaseObserver<Integer>(view, "执行失败") {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error only the dialog is dismissed: no toast, no bus events and no
                // onImportFinished.
                view.dismissLoading();
            }

            @Override
            public void onNext(Integer integer) {
                view.dismissLoading();
                // With two failed copies out of five the toast reads 有2个文件导入失败; with zero
                // failures, even for an empty list, it shows the success message.
                if (integer > 0) {
                    view.showToast("有" + integer + "个文件导入失败");
                } else {
                    view.showToast("导入成功");
                }

                // 更新录音文件列表
                EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
                // 切换tab
                EventBus.getDefault().post(new TabEvent(1));


                // onImportFinished comes last, after the events are posted, and is reached only
                // through onNext.
                view.onImportFinished();
            }
        }));
    }
}
