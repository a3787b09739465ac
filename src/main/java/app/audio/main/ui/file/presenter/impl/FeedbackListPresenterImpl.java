/*
 * Imports an external audio file into a folder: in an Rx block it copies the file into the music
 * directory, reads its duration and size, and inserts a database record, and an observer then
 * reports the result. The emitted Boolean only says whether the copy succeeded, while an exception
 * thrown during the work reaches onError instead. On success an event is posted so that
 * subscribers reload the audio file list, and then this screen closes. The import button click
 * goes straight back to the view.
 */
package app.audio.main.ui.file.presenter.impl;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import app.base.library.common.app.EventBus;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.main.ui.file.mvp.contract.FeedbackListContract;
import app.audio.core.common.rx.BaseObserver;
import app.util.StoragePaths;
import app.util.AudioFileChecker;
import app.util.RxUtils;
import app.util.StringUtils;
import app.util.AudioMetaUtils;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class FeedbackListPresenterImpl extends BasePresenter<FeedbackListContract.View> implements FeedbackListContract.Presenter {

    @Override
    public void importAudioFile(Long folderId, String folderName, String originFilePath) {
        // Loading is shown before subscribing and hidden in both onNext and onError, so it is
        // cleared whether the work returns a result or throws.
        view.showLoading();
        // Observable.create passes an exception thrown in this block to onError, and
        // compose(RxUtils.ioToMain()) chooses the threads that the block and the observer run on.
        this.addSubscription(Observable.create((ObservableEmitter<Boolean> emitter) -> {
            //扫描导入音频文件的方法
            String user = app.voice.text.core.util.settings.BasePresenter.getUserId();

            //获取音频文件后缀
            String showLastLength = StringUtils.getExtension(originFilePath);

            // The copy is named from the encoded user key, the import time and the source extension,
            // so each import for the same key targets its own path.
            String fileName = StoragePaths.getMusicDir() + AuthCode.encode(user) + "_" + System.currentTimeMillis() + "." + showLastLength;
            // When the copy fails nothing is inserted and false is emitted below, so the
            // view reports the failure.
            boolean copied = FileUtils.copy(originFilePath, fileName);
            if (copied) {
                // Duration, and the size below, are read from the source path rather than from the
                // copy, which holds the same bytes once the copy has succeeded.
                int duration = AudioMetaUtils.getDuration(originFilePath);

                AudioFileBean audioFilesBean = new AudioFileBean();
                audioFilesBean.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
                audioFilesBean.setFolderId(folderId);
                audioFilesBean.setFolderName(folderName);
                audioFilesBean.setCreateTime(System.currentTimeMillis());
                audioFilesBean.setModifiedTime(System.currentTimeMillis());
                // The title is the source name without its extension, so /sdcard/rec/talk.mp3
                // gives talk, while the stored file name is taken from the copy.
                audioFilesBean.setTitle(StringUtils.removeExtension(StringUtils.getFileName(originFilePath)));
                audioFilesBean.setFileSize(AudioFileChecker.getFileSize(originFilePath));
                audioFilesBean.setDuration(duration);
                // A new record starts with zero upload, update and text-switch status, empty text
                // and cloud URL, and a show status of 1.
                audioFilesBean.setUploadCloudStatus(0);//未上传
                audioFilesBean.setFileName(StringUtils.getFileName(fileName));
                audioFilesBean.setFileLocalPath(fileName);
                audioFilesBean.setUpdataStatus(0);
                audioFilesBean.setContentText("");
                audioFilesBean.setFileCloudUrl("");
                audioFilesBean.setShowStatus(1);
                audioFilesBean.setSwitchTextStatus(0);
                DBAudioFileUtils.insertFile(audioFilesBean);
            }

            // copied is emitted even when it is false, so a failed copy reaches onNext and shows
            // the failure toast rather than going through onError.
            emitter.onNext(copied);
            emitter.onComplete();
        }).compose(RxUtils.ioToMain()).subscribeWith(new BaseObserver<Boolean>(view, "执行失败") {
            @Override
            public void onError(Throwable e) {
                // The base observer was built with the view and a failure message, and its onError
                // runs before loading is hidden.
                super.onError(e);
                view.hideLoading();
            }

            @Override
            public void onNext(Boolean t) {
                view.hideLoading();
                if (!t) {
                    view.showToast("导入失败");
                    return;
                }
                // The event is posted before finish, so subscribers reload the list with the new
                // record.
                EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
                view.showToast("导入成功");
                view.finish();
            }
        }));
    }

    @Override
    public void onImportClick(android.view.View v) {
        // The click is passed back unchanged, and the presenter keeps no state of its own for it.
        view.submitImport(v);
    }
}
