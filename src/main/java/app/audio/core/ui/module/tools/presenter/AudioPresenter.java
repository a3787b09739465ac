/*
 * Runs FFmpeg-based audio tools (format conversion, denoise, reverse, accompaniment extraction)
 * for an MVP view, lists audio files found on the device, and relays text-edit events from the app
 * event bus to the view. Each tool method follows the same order: it shows progress at 0, reads
 * the input's media information, installs an FFmpeg statistics callback that turns processed time
 * into a percentage, then runs the FFmpeg command inside an Observable. A successful run whose
 * output passes the audio check is inserted into the database by saveAudioFile, which also posts a
 * FolderSwitchEvent. The Observable emits 0 or -1, and the subscriber hides the loading UI and
 * shows the matching message.
 */
package app.audio.core.ui.module.tools.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.menu.EditTextCloseEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.menu.EditTextStrEvent;

import com.arthenica.mobileffmpeg.Config;

import java.util.List;

import app.base.library.common.app.EventBus;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.ui.module.base.contract.BaseMvpActivity2;
import app.audio.core.common.rx.BaseObserver;
import app.util.AudioFileChecker;
import app.util.AudioMetaUtils;
import app.util.AudioScanner;
import app.util.FFmpegCommands;
import app.util.FileUtils;
import app.util.RxUtils;

import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.FFmpeg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Every Observable and event subscription is handed to addSubscription from BasePresenter, and the
 * lambdas below read the inherited view field.
 */
public class AudioPresenter extends BasePresenter<BaseMvpActivity2.OrderHolderDetailCallback> implements BaseMvpActivity2.OrderHolderTaskCallback {

    public AudioPresenter() {
    }

    @Override
    public void attachView(BaseMvpActivity2.OrderHolderDetailCallback view) {
        super.attachView(view);
        // Listeners are registered only after super.attachView, because their lambdas dereference
        // view as soon as an event arrives.
        initListeners();
    }

    public void initListeners() {
        // Events may be posted from any thread, so each stream is moved to the main thread before
        // it touches the view.
        addSubscription(EventBus.getDefault()
                .ofType(EditTextStrEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<EditTextStrEvent>) event -> {
                    view.updateText(event.getStr());
                }));

        addSubscription(EventBus.getDefault()
                .ofType(EditTextCloseEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<EditTextCloseEvent>) event -> {
                    view.closeEditText();
                }));
    }

    // Registers the produced file under the current folder and asks the folder list to refresh.
    private void saveAudioFile(String title, String outputPath) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
        audioFileBean.setFolderId(app.voice.text.core.util.settings.BasePresenter.getCurFolderId());
        audioFileBean.setFolderName(app.voice.text.core.util.settings.BasePresenter.getCurFolderName());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(title);
        // Size and duration are read from the finished output file, so this must run only after
        // FFmpeg has written it.
        audioFileBean.setFileSize(AudioFileChecker.getFileSize(outputPath));
        audioFileBean.setDuration(AudioMetaUtils.getDuration(outputPath));
        // A new record starts with fixed initial status values, an empty text and an empty cloud
        // URL, and is marked with show status 1.
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(FileUtils.getFileName(outputPath));
        audioFileBean.setFileLocalPath(outputPath);
        audioFileBean.setUpdataStatus(0);
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl("");
        audioFileBean.setShowStatus(1);
        audioFileBean.setSwitchTextStatus(0);
        DBAudioFileUtils.insertFile(audioFileBean);

        // The event repeats the current folder's id and name, so listeners reload the folder that
        // now contains the new record.
        EventBus.getDefault().post(new FolderSwitchEvent(app.voice.text.core.util.settings.BasePresenter.getCurFolderId(), app.voice.text.core.util.settings.BasePresenter.getCurFolderName()));
    }

    @Override
    public void loadLocalAudio() {
        // The scan runs inside create and emits exactly one list followed by completion; a failure
        // goes to BaseObserver along with the error text passed to it.
        addSubscription(Observable.<List<LocalAudioFileBean>>create(
                emitter -> {
                    emitter.onNext(AudioScanner.queryAudioFiles());
                    emitter.onComplete();
                }).compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(view,"手机存储卡上音频获取失败"){
                    @Override
                    public void onNext(List<LocalAudioFileBean> localAudioFileBeans) {
                        AudioPresenter.this.view.showAudioList(localAudioFileBeans);
                    }
                }));

    }

    @Override
    public void convertFormat(String title, String inputPath, String outputPath) {
        // The progress UI is shown before the media query and the FFmpeg run start, so the user
        // gets feedback even if the first statistics callback is slow.
        view.showProgress(0, "正在转换格式，请稍后...");
        // The callback below captures this object, and its duration is the denominator for every
        // percentage.
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(inputPath);
        // Progress is the processed time reported by FFmpeg relative to the input's duration.
        Config.enableStatisticsCallback(newStatistics -> {
            String stats = String.format("cur time: %d", newStatistics.getTime()) +
                    "total time: " + mediaInfo.getDuration();
            // The time is cast to double before the division so the ratio is not truncated; for
            // example, a time of 15000 against a duration of 60000 gives 0.25, which becomes 25.
            int percentage = (int) (((double) newStatistics.getTime() / mediaInfo.getDuration()) * 100);
            // Statistics arrive on an FFmpeg thread, so the view update is posted to the main
            // thread.
            AndroidSchedulers.mainThread().scheduleDirect(() -> view.showProgress(percentage, "正在转换格式，请稍后..."));
        });
        addSubscription(Observable.create(
                emitter -> {
                    // The command is built by FFmpegCommands from the input and output paths, then
                    // run synchronously by FFmpeg.execute inside the emitter.
                    String[] command = FFmpegCommands.passThroughArgs(inputPath, outputPath);
                    int returnCode = FFmpeg.execute(command);
                    // Success needs both a zero return code and an output that AudioFileChecker
                    // accepts as audio; if either check fails, -1 is emitted and nothing is saved.
                    if (returnCode == 0 && AudioFileChecker.isAudioFile(outputPath)) {
                        // The saved title gets a format-conversion prefix. The database insert and
                        // the folder refresh event happen before 0 is emitted, so the success
                        // message follows the save.
                        saveAudioFile("转格式-" + title, outputPath);
                        emitter.onNext(0);
                        emitter.onComplete();
                    } else {
                        emitter.onNext(-1);
                        emitter.onComplete();
                    }
                }).compose(RxUtils.ioToMain()).subscribe(o -> {
            view.hideLoading();
            // Observable.create is untyped here, so items arrive as Object and are checked before
            // they are unboxed.
            if (o instanceof Integer) {
                if ((Integer) o == 0) {
                    view.showMessage("转格式成功，已保存至文件列表");
                    view.onConvertDone();
                } else {
                    view.showMessage("转格式失败");
                }
            }
        }, error -> {
            // This path runs when the emitter throws, for example from FFmpeg or the database
            // insert. It still hides the loading UI so the progress view is not left open.
            view.hideLoading();
            view.showMessage("执行失败");
        }));
    }

    public void denoise(String title, String inputPath, String outputPath) {
        view.showProgress( 0,"正在降噪，请稍后...");
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(inputPath);
        // The statistics callback is a single static setting in Config, so installing it here
        // replaces the callback set by whichever tool ran before.
        Config.enableStatisticsCallback(newStatistics -> {
            String stats = String.format("cur time: %d", newStatistics.getTime()) +
                    "total time: " + mediaInfo.getDuration();
            int percentage = (int) (((double) newStatistics.getTime() / mediaInfo.getDuration()) * 100);
            AndroidSchedulers.mainThread().scheduleDirect(() -> view.showProgress(percentage, "正在降噪，请稍后..."));
        });
        addSubscription(Observable.create(
                emitter -> {
                    // The denoise command comes from FFmpegCommands; the success rules are the
                    // same as in convertFormat.
                    String[] command = FFmpegCommands.denoiseArgs(inputPath, outputPath);
                    int returnCode = FFmpeg.execute(command);
                    if (returnCode == 0 && AudioFileChecker.isAudioFile(outputPath)) {
                        // Unlike convertFormat, the title is stored exactly as the caller passed
                        // it.
                        saveAudioFile(title, outputPath);
                        emitter.onNext(0);
                        emitter.onComplete();
                    } else {
                        emitter.onNext(-1);
                        emitter.onComplete();
                    }
                }).compose(RxUtils.ioToMain()).subscribe(o -> {
            view.hideLoading();
            if (o instanceof Integer) {
                if ((Integer) o == 0) {
                    view.showMessage("降噪成功，已保存至文件列表");
                    // onDenoiseDone is called only on the zero result; the -1 result only shows
                    // the failure message.
                    view.onDenoiseDone();
                } else {
                    view.showMessage("降噪失败");
                }
            }
        }, error -> {
            view.hideLoading();
            view.showMessage("执行失败");
        }));
    }

    @Override
    public void reverseAudio(String title, String inputPath,String outputPath) {
        view.showProgress(0, "正在倒放音频，请稍后...");
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(inputPath);
        Config.enableStatisticsCallback(newStatistics -> {
            String stats = String.format("cur time: %d", newStatistics.getTime()) +
                    "total time: " + mediaInfo.getDuration();
            int percentage = (int) (((double) newStatistics.getTime() / mediaInfo.getDuration()) * 100);
            AndroidSchedulers.mainThread().scheduleDirect(() -> view.showProgress(percentage, "正在倒放音频，请稍后..."));
        });
        addSubscription(Observable.create(
                emitter -> {
                    // The reverse command comes from FFmpegCommands.reverseArgs; the zero-code and
                    // audio-file checks decide between 0 and -1.
                    String[] command = FFmpegCommands.reverseArgs(inputPath, outputPath);
                    int returnCode = FFmpeg.execute(command);
                    if (returnCode == 0 && AudioFileChecker.isAudioFile(outputPath)) {
                        saveAudioFile(title, outputPath);
                        emitter.onNext(0);
                        emitter.onComplete();
                    } else {
                        emitter.onNext(-1);
                        emitter.onComplete();
                    }
                }).compose(RxUtils.ioToMain()).subscribe(o -> {
            view.hideLoading();
            if (o instanceof Integer) {
                if ((Integer) o == 0) {
                    view.showMessage("倒放音频成功，已保存至文件列表");
                    // The view's completion hook runs after the success message, in the same order
                    // as the other tools.
                    view.onReverseDone();
                } else {
                    view.showMessage("倒放音频失败");
                }
            }
        }, error -> {
            view.hideLoading();
            view.showMessage("执行失败");
        }));
    }

    @Override
    public void extractAccompaniment(String title, String inputPath,String outputPath) {
        view.showProgress( 0,"正在提取伴奏，请稍后...");
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(inputPath);
        Config.enableStatisticsCallback(newStatistics -> {
            // The same calculation as the other tools: the processed time divided by the input
            // duration, multiplied by 100 and truncated to an int.
            int percentage = (int) (((double) newStatistics.getTime() / mediaInfo.getDuration()) * 100);
            AndroidSchedulers.mainThread().scheduleDirect(() -> view.showProgress(percentage, "正在提取伴奏，请稍后..."));
        });
        addSubscription(Observable.create(
                emitter -> {
                    // Accompaniment is produced by the command that
                    // FFmpegCommands.invertRightChannelArgs builds from the two paths.
                    String[] command =  FFmpegCommands.invertRightChannelArgs(inputPath, outputPath);
                    int returnCode = FFmpeg.execute(command);
                    if (returnCode == 0 && AudioFileChecker.isAudioFile(outputPath)) {
                        saveAudioFile(title, outputPath);
                        emitter.onNext(0);
                        emitter.onComplete();
                    } else {
                        emitter.onNext(-1);
                        emitter.onComplete();
                    }
                }).compose(RxUtils.ioToMain()).subscribe(o -> {
            view.hideLoading();
            if (o instanceof Integer) {
                if ((Integer) o == 0) {
                    view.showMessage("提取伴奏成功，已保存至文件列表");
                    // onExtractDone is the completion hook for this tool; failures and errors
                    // leave it uncalled.
                    view.onExtractDone();
                } else {
                    view.showMessage("提取伴奏失败");
                }
            }
        }, error -> {
            view.hideLoading();
            view.showMessage("执行失败");
        }));
    }

}
