/*
 * Drives an audio file list screen: it listens for bus events, checks a selection before upload,
 * copies files into export folders, and writes upload queue rows with one background job per file.
 * submitUpload and exportFiles do their work inside Observable.create, pass through
 * RxUtils.ioToMain, and report to the view in BaseObserver callbacks that dismiss loading on both
 * success and error. submitUpload only tells the view through onUploadQueued that the checks
 * passed. Writing queue rows and scheduling jobs happen only when insertQueue is called. Every
 * stream is registered with addSubscription.
 */
package app.audio.core.main.ui.presenter.audio;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.CommomEmitterBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.AuditionDialogEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.job.UploadFileJob;

import java.util.List;

import app.base.library.common.app.EventBus;
import cn.calnotec.speechtotext.R;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.main.config.ExportPaths;
import app.audio.core.common.rx.BaseObserver;
import app.audio.core.main.ui.contract.audio.AudioFileListContract;
import app.util.AudioFileChecker;
import app.util.RxUtils;
import app.util.StringUtils;
import com.blankj.utilcode.util.FileUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Presenter for the audio file list: checks and submits files for upload,
 * exports them to local folders and queues the upload jobs.
 */

public class AdDialog extends BasePresenter<AudioFileListContract.AudioFileListCallback> implements AudioFileListContract.AudioFileTaskCallback {

    /**
     * Both handlers update the view, so each stream observes on the Android main thread. This runs
     * from attachView, once per attach.
     */
    public void registerEvents() {
        addSubscription(EventBus.getDefault().ofType(AuditionDialogEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<AuditionDialogEvent>) event -> {
                    view.showAudition(event.getName(), event.getPath(), event.getOtherInfo(), event.getFrom());
                }));

        addSubscription(EventBus.getDefault().ofType(UpdataAudioFileListEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<UpdataAudioFileListEvent>) event -> {
                    view.refreshList();
                }));
    }

    @Override
    public void submitUpload(List<AudioFileBean> audioFiles) {
        view.reset();
        // The checks run in a fixed order and stop at the first failure. Each run emits exactly
        // one bean and then completes. Status 1 means the selection passed, -1 carries a plain
        // message and -2 carries a warning.
        addSubscription(Observable.create((ObservableEmitter<CommomEmitterBean> emitter) -> {
            for (int i = 0; i < audioFiles.size(); i++) {
                // A single file that is already in the upload queue rejects the whole selection,
                // and the message names that file.
                if (DBUploadQueneUtil.checkRepetitionSubmit(audioFiles.get(i).getAudioId())) {
                    emitter.onNext(new CommomEmitterBean(audioFiles.get(i).getTitle() + " 音频已在传输列表中，无需重复提交", -1, null));
                    emitter.onComplete();
                    return;
                }
            }

            for (int i = 0; i < audioFiles.size(); i++) {
                // The missing-file check runs only after every file has passed the duplicate
                // check, so a duplicate is always reported first.
                if (!AudioFileChecker.exists(audioFiles.get(i).getFileLocalPath())) {
                    emitter.onNext(new CommomEmitterBean(audioFiles.get(i).getTitle() + " 的音频丢失", -1, null));
                    emitter.onComplete();
                    return;
                }
            }

            // The required size comes from getUnuploadedFileSize over the selection. A value of
            // zero or below is treated as nothing left to send.
            long required = app.voice.text.core.util.settings.BasePresenter.getUnuploadedFileSize(audioFiles);
            if (required <= 0) {
                emitter.onNext(new CommomEmitterBean("选中音频都已上传，无需重复提交", -1, null));
                emitter.onComplete();
                return;
            }
            // Both branches compare the same two numbers, and isBvip only picks the reply. For
            // example, with required 500 and surplus 300, a true isBvip gives the storage message
            // with status -1. A false isBvip gives the dialog_content_vip_hit2 text with status
            // -2.
            if (app.voice.text.core.util.settings.BasePresenter.isBvip() && required > app.voice.text.core.util.settings.BasePresenter.getSurplusMemory()) {
                emitter.onNext(new CommomEmitterBean("云端存储空间不足", -1, null));
                emitter.onComplete();
                return;
            }
            if (!app.voice.text.core.util.settings.BasePresenter.isBvip() && required > app.voice.text.core.util.settings.BasePresenter.getSurplusMemory()) {
                emitter.onNext(new CommomEmitterBean(app.audio.base.ui.BasePresenter.getContext().getResources()
                        .getString(R.string.dialog_content_vip_hit2), -2, null));
                emitter.onComplete();
                return;
            }
            emitter.onNext(new CommomEmitterBean("成功", 1, null));
            emitter.onComplete();
        }).compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<CommomEmitterBean>(view, "执行失败") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AdDialog.this.view.dismissLoading();
                    }

                    @Override
                    public void onNext(CommomEmitterBean commomEmitterBean) {
                        AdDialog.this.view.dismissLoading();
                        // Each status goes to its own view call. A status outside 1, -1 and -2
                        // only dismisses loading.
                        if (commomEmitterBean.getStatus() == 1) {
                            // The list passed in is handed back unchanged, and no queue rows are
                            // written at this point.
                            AdDialog.this.view.onUploadQueued(audioFiles);
                        } else if (commomEmitterBean.getStatus() == -1) {
                            AdDialog.this.view.showMessage(commomEmitterBean.getMsg());
                        } else if (commomEmitterBean.getStatus() == -2) {
                            AdDialog.this.view.showWarning(commomEmitterBean.getMsg());
                        }
                    }
                }));
    }
    @Override
    public void exportFiles(List<AudioFileBean> list) {
        view.showLoading();
        addSubscription(Observable.create((ObservableEmitter<Boolean> emitter) -> {
            for (int i = 0; i < list.size(); i++) {
                // Each file goes under EXPORT_DIR plus its folder name and a slash, and that
                // directory is created if it is absent. The directory is made even when the file
                // itself is later skipped.
                String mOutputFolder = ExportPaths.EXPORT_DIR + list.get(i).getFolderName() + "/";
                FileUtils.createOrExistsDir(mOutputFolder);
                // A file whose local path no longer exists is skipped without any message, so the
                // export can still report success.
                if (AudioFileChecker.exists(list.get(i).getFileLocalPath())) {
                    // The extension is taken from the local path, so "a/b.flac" yields ".flac".
                    String outFileName = "." + StringUtils.getExtension(list.get(i).getFileLocalPath());
                    // The target name is the title plus the source extension. For example, the
                    // title "memo" and the path "x/y.mp3" give "memo.mp3".
                    FileUtils.copy(list.get(i).getFileLocalPath(), mOutputFolder + list.get(i).getTitle() + outFileName);
                }
            }
            // A single true is emitted after all files are handled. An exception thrown inside the
            // loop goes to onError instead.
            emitter.onNext(true);
            emitter.onComplete();
        }).compose(RxUtils.ioToMain()).subscribeWith(new BaseObserver<Boolean>(view, "执行失败") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AdDialog.this.view.dismissLoading();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                AdDialog.this.view.dismissLoading();
                AdDialog.this.view.showExportSuccess();
            }
        }));
    }

    @Override
    public void attachView(AudioFileListContract.AudioFileListCallback view) {
        // registerEvents runs after the superclass attach, so the handlers are created only once a
        // view has been passed in.
        super.attachView(view);
        registerEvents();
    }

    @Override
    public void insertQueue(List<AudioFileBean> list) {
        for (int i = 0; i < list.size(); i++) {
            AudioFileBean audioFileBean = list.get(i);
            // Each selected file gets a fresh queue row that starts at progress 0 of 1 with status
            // -1, stamped with the current time and user id.
            UploadQueneBean queneBean = new UploadQueneBean();
            queneBean.setRecordId(audioFileBean.getAudioId());
            queneBean.setCreateTime(System.currentTimeMillis());
            queneBean.setTitle(audioFileBean.getTitle());
            queneBean.setFileSize(audioFileBean.getFileSize());
            queneBean.setCurProgress(0L);
            queneBean.setTotalProgress(1L);
            queneBean.setStatus(-1);
            queneBean.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
            // The row id returned by insert goes to UploadFileJob, along with the 1-based position
            // i + 1 and the source bean.
            long id = DBUploadQueneUtil.insert(queneBean);
            cn.calnotec.speechtotext.app.App.getJobManager().addJobInBackground(new UploadFileJob(i + 1, id, audioFileBean));
        }
        // The confirmation is shown once after the loop, including when the list is empty.
        view.showMessage("已加入传输列表");
    }
}
