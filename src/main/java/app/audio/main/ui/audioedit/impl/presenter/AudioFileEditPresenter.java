/*
 * Runs the audio editor's copy, slice and splice jobs in the background and reports each outcome
 * to the view. Each public method shows loading and builds an Observable whose body does file or
 * FFmpeg work. The body emits either an Integer code or a String path, and after RxUtils.ioToMain
 * the subscriber hides loading and picks a toast or view call from that value. saveToList and
 * cutAudio write into the music directory and store a database record through saveClipToDb, while
 * trimTo, cutRange and removeSection write into the record directory and hand the new path to the
 * view without a record.
 */
package app.audio.main.ui.audioedit.impl.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import app.base.library.common.app.EventBus;
import app.audio.main.ui.audioedit.api.contract.AudioFileEditContract.AudioFileListCallback;
import app.audio.main.ui.audioedit.api.contract.AudioFileEditContract.AudioFileTaskCallback;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.main.ui.helper.ResultHandler;
import app.util.StoragePaths;
import app.util.FFmpegCommands;
import app.util.RxUtils;
import app.util.StringUtils;
import app.util.TimeFormatter;
import app.util.AudioMetaUtils;
import app.audio.base.ui.util.AgreementNavigator;
import com.arthenica.mobileffmpeg.FFmpeg;
import app.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * 文件简要：音频编辑的 Presenter。
 * 文件功能：负责“保存到列表”、“剪切导出”和删除音频段的异步处理与入库。
 * 其他说明：音频处理由 FFmpeg 命令执行。
 */
public class AudioFileEditPresenter extends BasePresenter<AudioFileListCallback> implements AudioFileTaskCallback {

    /**
     * Builds a new record for a clip already written at fileName. User and folder come from the
     * settings class's current values, the title prefixes the source name, size and duration are
     * read from the file, and status fields start at their initial values. After the insert it
     * posts an UpdataAudioFileListEvent with false so list observers reload. It must run only
     * after the file exists, because size and duration are read from it.
     */
    private void saveClipToDb(String fileName, String originalName) {
        AudioFileBean clipDb = new AudioFileBean();
        clipDb.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
        clipDb.setFolderId(app.voice.text.core.util.settings.BasePresenter.getCurFolderId());
        clipDb.setFolderName(app.voice.text.core.util.settings.BasePresenter.getCurFolderName());
        clipDb.setCreateTime(System.currentTimeMillis());
        clipDb.setModifiedTime(System.currentTimeMillis());
        clipDb.setTitle("剪辑-" + originalName);
        clipDb.setFileSize(FileUtils.getFileSize(fileName));
        clipDb.setDuration(AudioMetaUtils.getDuration(fileName));
        clipDb.setUploadCloudStatus(0);
        clipDb.setFileName(StringUtils.getFileName(fileName));
        clipDb.setFileLocalPath(fileName);
        clipDb.setUpdataStatus(0);
        clipDb.setContentText("");
        clipDb.setFileCloudUrl("");
        clipDb.setShowStatus(1);
        clipDb.setSwitchTextStatus(0);
        DBAudioFileUtils.insertFile(clipDb);
        EventBus.getInstance().post(new UpdataAudioFileListEvent(false));
    }

    @Override
    public void saveToList(final String filePath, final String originalName) {
        mView.showLoading();
        addDisposable(Observable.create((ObservableEmitter<Object> e) -> {

            String extension = StringUtils.getExtension(filePath);
            // The target is the music directory plus an encoded nonce, keeping the source's
            // extension, so a source ending in .m4a yields a copy ending in .m4a.
            String fileName = StoragePaths.getMusicDir() + AuthCode.encode(AgreementNavigator.generateNonce()) + "." + extension;

            // 复制失败时返回错误码
            if (!FileUtils.copyFile(filePath, fileName)) {
                // Emitting a code instead of throwing makes the subscriber show "保存失败" rather than
                // the generic failure toast, and the return skips the database insert.
                e.onNext(app.audio.constants.EventBus.ERROR_888005);
                e.onComplete();
                return;
            }

            saveClipToDb(fileName, originalName);

            FileUtils.refreshMediaDir(StoragePaths.getRecordDir());

            // 1 is the only value the subscriber treats as success.
            e.onNext(1);
            e.onComplete();

        }).compose(RxUtils.ioToMain()).subscribe(o -> {
            mView.hideLoading();
            // Any Integer other than 1, or any non-Integer value, ends in the same "保存失败" toast.
            if (o instanceof Integer) {
                if ((int) o == 1) {
                    mView.showToast("成功保存至我的音频列表");
                    mView.refreshList();
                } else {
                    mView.showToast("保存失败");
                }
            } else {
                mView.showToast("保存失败");
            }
        }, throwable -> {
            mView.hideLoading();
            mView.showToast("执行失败");
        }));
    }

    @Override
    public void cutAudio(final String filePath, final int startTime, final int endTime, final String originalName) {
        mView.showLoading();
        addDisposable(Observable.create((ObservableEmitter<Object> e) -> {

            String extension = StringUtils.getExtension(filePath);
            String fileName = StoragePaths.getMusicDir() + AuthCode.encode(AgreementNavigator.generateNonce()) + "." + extension;

            // Start and end arrive as int times and are passed to the slice builder as formatted
            // strings. FFmpeg.execute returns 0 on success, and any other code counts as failure.
            int rc = FFmpeg.execute(FFmpegCommands.sliceByTimeArgs(filePath, fileName, TimeFormatter.formatHmsMillis(startTime), TimeFormatter.formatHmsMillis(endTime)));

            if (rc != 0) {
                // -1 marks failure, and no record is written for it.
                e.onNext(-1);
                e.onComplete();
                return;
            }

            saveClipToDb(fileName, originalName);

            e.onNext(0);
            e.onComplete();

        }).compose(RxUtils.ioToMain()).subscribe(o -> {
            mView.hideLoading();
            // The cast holds because this body only ever emits Integers, 0 or -1. Only 0 closes
            // the editor.
            if ((int) o != 0) {
                mView.showToast("剪辑失败");
                return;
            }
            mView.closeEditor();
        }, throwable -> {
            mView.hideLoading();
            mView.showToast("执行失败");
        }));
    }

    @Override
    public void trimTo(final String filePath, final int endTime) {
        mView.showLoading();
        addDisposable(Observable.create((ObservableEmitter<Object> e) -> {

            String extension = StringUtils.getExtension(filePath);
            long timeStamp = System.currentTimeMillis();
            // The output is named by the current millisecond in the record directory, for example
            // 1700000000000.mp3 for an mp3 source.
            String fileName = StoragePaths.getRecordDir() + timeStamp + "." + extension;

            // Slices from zero to endTime, so only the head of the file is kept.
            int rc = FFmpeg.execute(FFmpegCommands.sliceByTimeArgs(filePath, fileName, TimeFormatter.formatHmsMillis(0), TimeFormatter.formatHmsMillis(endTime)));
            if (rc != 0) {
                e.onNext(-1);
                e.onComplete();
                return;
            }

            // The path is emitted as a String so the subscriber can tell it apart from the -1
            // Integer.
            e.onNext(fileName);
            e.onComplete();

        }).compose(RxUtils.ioToMain()).subscribe(o -> {
            mView.hideLoading();
            if (o instanceof Integer) {
                // An Integer here can only be the -1 failure code, and it is passed on unchanged.
                ResultHandler.handleDeleteResult((Integer) o);
            } else if (o instanceof String) {
                mView.showToast("音频段删除成功");
                String fileName = (String) o;
                // trimTo hands its result to openAudio, while cutRange uses openEdited.
                mView.openAudio(fileName);
            }
        }, throwable -> {
            mView.hideLoading();
            mView.showToast("执行失败");
        }));
    }

    @Override
    public void cutRange(final String filePath, final int startTime, final int endTime) {
        mView.showLoading();
        addDisposable(Observable.create((ObservableEmitter<Object> e) -> {

            String extension = StringUtils.getExtension(filePath);
            long timeStamp = System.currentTimeMillis();
            String fileName = StoragePaths.getRecordDir() + timeStamp + "." + extension;

            // Same slice as trimTo, but both bounds come from the caller.
            int rc = FFmpeg.execute(FFmpegCommands.sliceByTimeArgs(filePath, fileName, TimeFormatter.formatHmsMillis(startTime), TimeFormatter.formatHmsMillis(endTime)));
            if (rc != 0) {
                e.onNext(-1);
                e.onComplete();
                return;
            }

            e.onNext(fileName);
            e.onComplete();

        }).compose(RxUtils.ioToMain()).subscribe(o -> {
            mView.hideLoading();
            if (o instanceof Integer) {
                ResultHandler.handleDeleteResult((Integer) o);
            } else if (o instanceof String) {
                mView.showToast("音频段删除成功");
                String fileName = (String) o;
                // The new file goes to openEdited, unlike trimTo's openAudio.
                mView.openEdited(fileName);
            }
        }, throwable -> {
            mView.hideLoading();
            mView.showToast("执行失败");
        }));
    }

    @Override
    public void removeSection(final String filePath, final int startTime, final int endTime, final int duration) {
        mView.showLoading();
        addDisposable(Observable.create((ObservableEmitter<Object> e) -> {
            // 时间戳
            long timeStamp = System.currentTimeMillis();
            String extension = StringUtils.getExtension(filePath);

            // All three names come from one timestamp plus 1, 2 and 3, so they stay distinct
            // within a call; timeStamp 1000 gives temps 1001 and 1002 and output 1003.
            String cutFilePath = StoragePaths.getRecordDir() + (timeStamp + 3) + "." + extension;
            String cutTempFile1 = StoragePaths.getRecordDir() + (timeStamp + 1) + "." + extension;
            String cutTempFile2 = StoragePaths.getRecordDir() + (timeStamp + 2) + "." + extension;

            // 截取选区前后两段，再拼接成新文件
            String[] cmd1 = FFmpegCommands.sliceByTimeArgs(filePath, cutTempFile1, TimeFormatter.formatHmsMillis(0), TimeFormatter.formatHmsMillis(startTime));
            // The head runs from 0 to startTime and the tail from endTime to duration; joined,
            // they leave out the selected range.
            String[] cmd2 = FFmpegCommands.sliceByTimeArgs(filePath, cutTempFile2, TimeFormatter.formatHmsMillis(endTime), TimeFormatter.formatHmsMillis(duration));
            // wav files are joined with mergeArgs and all other extensions with concatArgs, both
            // taking head then tail.
            String[] cmd3 = extension.equals("wav") ? FFmpegCommands.mergeArgs(cutTempFile1, cutTempFile2, cutFilePath) : FFmpegCommands.concatArgs(cutTempFile1, cutTempFile2, cutFilePath);

            // The steps must run in this order, because the join reads both temp files and each
            // slice must succeed first.
            int resultCode1 = FFmpeg.execute(cmd1);
            if (resultCode1 != 0) {
                FileUtils.deleteFile(cutTempFile1);
                // The emitted value is FFmpeg's nonzero return code, an Integer, which the
                // subscriber reports as a failed deletion.
                e.onNext(resultCode1);
                e.onComplete();
                return;
            }

            int resultCode2 = FFmpeg.execute(cmd2);
            if (resultCode2 != 0) {
                FileUtils.deleteFile(cutTempFile2);
                e.onNext(resultCode2);
                e.onComplete();
                return;
            }

            int resultCode3 = FFmpeg.execute(cmd3);
            if (resultCode3 != 0) {
                // A failed join removes both temp files before reporting the code.
                FileUtils.deleteFile(cutTempFile1);
                FileUtils.deleteFile(cutTempFile2);
                e.onNext(resultCode3);
                e.onComplete();
                return;
            }

            // On success only the joined output stays on disk.
            FileUtils.deleteFile(cutTempFile1);
            FileUtils.deleteFile(cutTempFile2);

            e.onNext(cutFilePath);
            e.onComplete();

        }).compose(RxUtils.ioToMain()).subscribe(o -> {
            mView.hideLoading();
            // Only a String path means success; any Integer code ends in "音频段删除失败".
            if (o instanceof String) {
                mView.showToast("音频段删除成功");
                String fileName = (String) o;
                mView.openMerged(fileName);
            } else {
                mView.showToast("音频段删除失败");
            }
        }, throwable -> {
            mView.hideLoading();
            mView.showToast("执行失败");
        }));
    }
}
