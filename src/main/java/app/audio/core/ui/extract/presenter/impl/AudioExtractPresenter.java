/*
 * Extracts the audio track of a video into an mp3 or wav file in the music directory, reports
 * progress to the view, and then stores the result in the local audio database. extractAudio
 * builds an observable whose emitter sends Double fractions while ffmpeg runs and a final Integer:
 * 1 on success, -1 when the command returns nonzero. The subscriber tells these apart by their
 * type. saveAudioRecord is called inside the emitter only after a successful run, so the database
 * row exists before the view is told of success.
 */
package app.audio.core.ui.extract.presenter.impl;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import com.arthenica.mobileffmpeg.Config;

import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.ui.extract.contract.impl.UploadCallbacks;
import app.util.StoragePaths;
import app.util.FFmpegCommands;
import app.util.RxUtils;
import app.util.StringUtils;
import app.util.AppUtils;
import app.util.FileUtils2;

import lib.ffmpeg.core.MediaInfo;
import lib.ffmpeg.core.ProgressListener;
import lib.ffmpeg.core.MediaUtils;

import lib.common.core.file.FileSizeUtils;

import reactive.core.Observable;

public class AudioExtractPresenter extends BasePresenter<UploadCallbacks.UploadStateCallbacks> implements UploadCallbacks.UploadListener {

    /**
     * 提取音频并保存
     */
    @Override
    public void extractAudio(String videoPath, String format, String outputName) {
        mView.showProgress(0, "正在提取音频,请稍后...");
        addDisposable(Observable.create(emitter -> {
            MediaInfo mediaInfo = MediaUtils.getMediaInfo(videoPath);
            String outputPath;
            Config.ʿ();
            // progress is reported as a fraction of the source duration
            Config.老子吃火锅你吃火锅底料((ProgressListener) progressInfo -> {
                // For example, a time of 30000 against a duration of 60000 gives 0.5, which the
                // subscriber shows as 50.
                Double progress = (double) progressInfo.getTime() / mediaInfo.getDuration();
                emitter.onNext(progress);
            });
            // Any format other than "mp3" gets a .wav file name, while the format string itself is
            // passed unchanged to the command builder.
            if (format.equals("mp3")) {
                outputPath = StoragePaths.getMusicDir() + AuthCode.encode(AppUtils.getRandomId()) + ".mp3";
            } else {
                outputPath = StoragePaths.getMusicDir() + AuthCode.encode(AppUtils.getRandomId()) + ".wav";
            }
            int result = MediaUtils.execute(FFmpegCommands.containerArgs(videoPath, outputPath, format));
            // Only a zero return counts as success. On failure no record is saved, and -1 is sent
            // so the subscriber shows the failure message.
            if (result != 0) {  //失败
                emitter.onNext(-1);
                emitter.onComplete();
                return;
            }
            saveAudioRecord(outputPath, outputName);
            emitter.onNext(1);
            emitter.onComplete();
        }).compose(RxUtils.ioToMain()).subscribe(o -> {
            // An Integer is the final outcome and closes the loading state, a Double is
            // intermediate progress, and anything else is treated as failure.
            if (o instanceof Integer) {
                mView.hideLoading();
                int type = (Integer) o;
                if (type == 1) {
                    mView.onExtractSuccess();
                    return;
                }
                mView.showError("提取音频失败");
            } else if (o instanceof Double) {
                // The cast truncates, so 0.999 shows as 99.
                int progress = (int) ((double) o * 100);
                mView.showProgress(progress, "正在提取音频,请稍后...");
            } else {
                mView.hideLoading();
                mView.showError("提取音频失败");
            }
        }, e -> {
            mView.hideLoading();
            mView.showError("执行失败");
        }));
    }

    /**
     * 保存音频记录
     */
    public void saveAudioRecord(String filePath, String name) {
        AudioFileBean audioFileBean = new AudioFileBean();
        // The fully qualified name is needed because the simple name BasePresenter refers to the
        // imported superclass.
        audioFileBean.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle("视频转音频-" + name);
        audioFileBean.setFileSize(FileSizeUtils.getFileSize(filePath));
        audioFileBean.setDuration(FileUtils2.getDuration(filePath));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(filePath));
        audioFileBean.setFileLocalPath(filePath);
        DBAudioFileUtils.insertFile(audioFileBean);
    }
}
