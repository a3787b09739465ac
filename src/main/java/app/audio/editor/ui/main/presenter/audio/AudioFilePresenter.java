/*
 * Presenter that runs three FFmpeg audio jobs (pass-through conversion, reversal and right-channel
 * inversion), shows their progress, stores each checked output as a new audio-file record and
 * relays three event-bus events to the attached view. Each job follows the same path: show
 * progress at zero, probe the input's duration, install a statistics callback that turns elapsed
 * time into a percentage, then run FFmpeg inside an Observable whose 0 or -1 result picks the view
 * message. Every subscription goes through addDisposable, and the view must be attached before any
 * job or event handler uses it.
 */
package app.audio.editor.ui.main.presenter.audio;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.menu.EditTextCloseEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.menu.EditTextStrEvent;

import com.arthenica.mobileffmpeg.Config;

import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.editor.ui.main.contract.audio.AudioFileContract;
import app.util.FFmpegCommands;
import app.util.AudioFileChecker;
import app.util.RxUtils;
import app.util.FileUtils;
import app.util.AudioMetaUtils;
import app.base.library.common.app.EventBus;

import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.FFmpeg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AudioFilePresenter extends BasePresenter<AudioFileContract.AudioFileListCallback> implements AudioFileContract.AudioFileTaskCallback {

    @Override
    public void attachView(AudioFileContract.AudioFileListCallback view) {
        super.attachView(view);
        // Handlers are registered only after the base class has received the view; a second
        // attachView call would add a second set of subscriptions.
        registerEvents();
    }


    public void registerEvents() {
        // observeOn moves delivery to the main thread because each handler calls straight into the
        // view.
        addDisposable(EventBus.getInstance().toObservable(UpdataAudioFileListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())//线程调度器
                .subscribe(event-> view.refreshFolderList(event.isRefreshFolder())));//对响应的操作

        addDisposable(EventBus.getInstance().toObservable(EditTextStrEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                            view.updateText(event.getStr());
                        }
                ));
        addDisposable(EventBus.getInstance().toObservable(EditTextCloseEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                            view.closeEditor();
                        }
                ));
    }


    /**
     * Builds and stores a database record for a newly produced file. User and folder come from the
     * current settings, and size and duration are read from the file on disk.
     */
    private void insertAudioFile(String name, String fileLoaclPath) {
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
        bean.setFolderId(app.voice.text.core.util.settings.BasePresenter.getCurFolderId());
        bean.setFolderName(app.voice.text.core.util.settings.BasePresenter.getCurFolderName());
        // Creation and modified times come from two separate clock reads, so they can differ by a
        // millisecond.
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        bean.setTitle(name);
        bean.setFileSize(AudioFileChecker.getFileSize(fileLoaclPath));
        bean.setDuration(AudioMetaUtils.getDuration(fileLoaclPath));
        bean.setUploadCloudStatus(0);
        bean.setFileName(FileUtils.getFileName(fileLoaclPath));
        bean.setFileLocalPath(fileLoaclPath);
        bean.setUpdataStatus(0);
        bean.setContentText("");
        bean.setFileCloudUrl("");
        bean.setShowStatus(1);
        bean.setSwitchTextStatus(0);
        // The record is inserted before FolderSwitchEvent is posted, so listeners that reload the
        // current folder already see the new file.
        DBAudioFileUtils.insertFile(bean);
        EventBus.getInstance().post(new FolderSwitchEvent(app.voice.text.core.util.settings.BasePresenter.getCurFolderId(), app.voice.text.core.util.settings.BasePresenter.getCurFolderName()));
    }

    @Override
    public void convertFormat(String fileName, String inputPath, String outputPath) {
        // The progress view opens at 0 before the input is probed, so it is on screen while the
        // synchronous probe runs.
        view.showProgress(0, "正在转换格式，请稍后...");

        // The probe runs on the calling thread, and its duration is the divisor for every progress
        // value below.
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(inputPath); // 获取媒体文件信息
        // The callback is set on the library-wide Config class rather than on one execution, so
        // the most recently started job's lambda receives the statistics.
        Config.enableStatisticsCallback(progressInfo -> {
            String str = "cur time: ";
            String str2 = String.format(str + "%d", progressInfo.getTime());
            str2 += "total time: " + mediaInfo.getDuration();
            // doubleValue forces floating division and the cast truncates: time 15000 against
            // duration 60000 gives 0.25 × 100 = 25, and 15490 gives 25.81, shown as 25.
            int progress = (int) ((progressInfo.getTime() / mediaInfo.getDuration().doubleValue()) * 100);
            // Statistics arrive off the main thread, so the view update is posted to the main
            // thread.
            AndroidSchedulers.mainThread().scheduleDirect(() -> view.showProgress(progress, "正在转换格式，请稍后..."));
        });

        addDisposable(
                Observable.create(
                        emitter -> {
                            // Success needs both a zero FFmpeg return code and an output that
                            // passes the audio check; short-circuiting skips the check after a
                            // failed run.
                            if (FFmpeg.execute(FFmpegCommands.passThroughArgs(inputPath, outputPath)) == 0 && AudioFileChecker.isAudioFile(outputPath)) {
                                // Converted files get a title prefix, while the reverse and
                                // extract jobs store fileName unchanged.
                                insertAudioFile("转格式-" + fileName, outputPath);
                                emitter.onNext(0);
                                emitter.onComplete();
                            } else {
                                // A failed run emits -1 instead of an error, so it reaches the
                                // value handler and its own message; the error handler sees only
                                // exceptions, such as one thrown by the insert.
                                emitter.onNext(-1);
                                emitter.onComplete();
                            }
                        })
                        .compose(RxUtils.ioToMain())
                        .subscribe(
                                value -> {
                                    view.hideProgress();
                                    // The Observable is untyped, so the emitted value is checked
                                    // as an Integer before it is compared with 0.
                                    if (value instanceof Integer) {
                                        if ((int) value == 0) {
                                            view.showMessage("转格式成功，已保存至文件列表");
                                            // After a successful conversion the view is asked to
                                            // refresh its list; the other two jobs call their own
                                            // success callbacks instead.
                                            view.refreshList();
                                        } else {
                                            view.showMessage("转格式失败");
                                        }
                                    }
                                },
                                error -> {
                                    // Progress is hidden on the error path as well, so the dialog
                                    // never stays open after an exception.
                                    view.hideProgress();
                                    view.showMessage("执行失败");
                                }
                        )
        );
    }

    @Override
    public void reverseAudio(String fileName, String inputPath, String outputPath) {
        view.showProgress(0, "正在倒放音频，请稍后...");

        MediaInformation mediaInfo = FFmpeg.getMediaInformation(inputPath); // 获取媒体文件信息
        Config.enableStatisticsCallback(progressInfo -> {
            String str = "cur time: ";
            String str2 = String.format(str + "%d", progressInfo.getTime());
            str2 += "total time: " + mediaInfo.getDuration();
            int progress = (int) ((progressInfo.getTime() / mediaInfo.getDuration().doubleValue()) * 100);
            // Each job posts its own progress text, so the dialog message matches the running
            // operation.
            AndroidSchedulers.mainThread().scheduleDirect(() -> view.showProgress(progress, "正在倒放音频，请稍后..."));
        });

        addDisposable(
                Observable.create(
                        emitter -> {
                            // The reversed output must pass the same two checks before it is
                            // stored.
                            if (FFmpeg.execute(FFmpegCommands.reverseArgs(inputPath, outputPath)) == 0 && AudioFileChecker.isAudioFile(outputPath)) {
                                insertAudioFile(fileName, outputPath);
                                emitter.onNext(0);
                                emitter.onComplete();
                            } else {
                                emitter.onNext(-1);
                                emitter.onComplete();
                            }
                        })
                        .compose(RxUtils.ioToMain())
                        .subscribe(
                                value -> {
                                    view.hideProgress();
                                    if (value instanceof Integer) {
                                        if ((int) value == 0) {
                                            view.showMessage("倒放音频成功，已保存至文件列表");
                                            // Success is reported through onReverseAudioSuccess
                                            // instead of refreshList; the record was already
                                            // stored by insertAudioFile.
                                            view.onReverseAudioSuccess();
                                        } else {
                                            view.showMessage("倒放音频失败");
                                        }
                                    }
                                },
                                error -> {
                                    view.hideProgress();
                                    view.showMessage("执行失败");
                                }
                        )
        );
    }


    @Override
    public void extractAccompaniment(String fileName, String inputPath, String outputPath) {
        view.showProgress(0, "正在提取伴奏，请稍后...");

        MediaInformation mediaInfo = FFmpeg.getMediaInformation(inputPath); // 获取媒体文件信息
        Config.enableStatisticsCallback(progressInfo -> {
            String str = "cur time: ";
            String str2 = String.format(str + "%d", progressInfo.getTime());
            str2 += "total time: " + mediaInfo.getDuration();
            int progress = (int) ((progressInfo.getTime() / mediaInfo.getDuration().doubleValue()) * 100);
            AndroidSchedulers.mainThread().scheduleDirect(() -> view.showProgress(progress, "正在提取伴奏，请稍后..."));
        });

        addDisposable(
                Observable.create(
                        emitter -> {
                            // The inverted output is stored under the caller's fileName only if
                            // FFmpeg returns 0 and the file passes the audio check.
                            if (FFmpeg.execute(FFmpegCommands.invertRightChannelArgs(inputPath, outputPath)) == 0 && AudioFileChecker.isAudioFile(outputPath)) {
                                insertAudioFile(fileName, outputPath);
                                emitter.onNext(0);
                                emitter.onComplete();
                            } else {
                                emitter.onNext(-1);
                                emitter.onComplete();
                            }
                        })
                        .compose(RxUtils.ioToMain())
                        .subscribe(
                                value -> {
                                    view.hideProgress();
                                    if (value instanceof Integer) {
                                        if ((int) value == 0) {
                                            view.showMessage("提取伴奏成功，已保存至文件列表");
                                            // Extraction success goes to
                                            // onExtractAccompanimentSuccess, after the message is
                                            // shown and progress is hidden.
                                            view.onExtractAccompanimentSuccess();
                                        } else {
                                            view.showMessage("提取伴奏失败");
                                        }
                                    }
                                },
                                error -> {
                                    // As in the other jobs, an exception anywhere in the chain
                                    // ends with progress hidden and a generic failure message.
                                    view.hideProgress();
                                    view.showMessage("执行失败");
                                }
                        )
        );
    }
}
