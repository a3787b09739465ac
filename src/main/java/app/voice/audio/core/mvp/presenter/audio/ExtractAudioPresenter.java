/*
 * Extracts audio from a source media file into a target file with FFmpeg, reports progress to the
 * view and records the new file in the local audio database. extractAudio first reads the source's
 * media information, so that the FFmpeg statistics callback can turn elapsed time into a
 * percentage. The FFmpeg run happens inside an Observable composed with RxUtils.ioToMain and
 * registered through addSubscription. On success saveAudioFile stores a record and posts a
 * list-update event, and the subscriber maps the emitted 0 or -1 to a success or failure message.
 */
package app.voice.audio.core.mvp.presenter.audio;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;

import com.arthenica.mobileffmpeg.Config;

import app.base.library.common.app.EventBus;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.voice.audio.core.mvp.contract.audio.BaseMvpActivity;
import app.util.AudioMetaUtils;
import app.util.FFmpegCommands;
import app.util.RxUtils;
import app.util.StringUtils;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.FFmpeg;
import app.util.FileUtils;

import io.reactivex.Observable;

/**
 * @desc  提取音频
 */
public class ExtractAudioPresenter extends BasePresenter<BaseMvpActivity.FeedbackPresenter> implements BaseMvpActivity.FeedbackView {


    /**
     * Fills an AudioFileBean from the current user and folder settings and from the file itself
     * (size, duration, name), with upload, update and text-conversion statuses 0, empty text and
     * cloud URL, and show status 1, then inserts it and posts UpdataAudioFileListEvent(false).
     */
    private void saveAudioFile(String title,String filePath) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
        audioFileBean.setFolderId(app.voice.text.core.util.settings.BasePresenter.getCurFolderId());
        audioFileBean.setFolderName(app.voice.text.core.util.settings.BasePresenter.getCurFolderName());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(title);
        audioFileBean.setFileSize(FileUtils.getFileSize(filePath));
        audioFileBean.setDuration(AudioMetaUtils.getDuration(filePath));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(filePath));
        audioFileBean.setFileLocalPath(filePath);
        audioFileBean.setUpdataStatus(0);
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl("");
        audioFileBean.setShowStatus(1);
        audioFileBean.setSwitchTextStatus(0);
        DBAudioFileUtils.insertFile(audioFileBean);

        EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
    }

    @Override
    public void extractAudio(String sourcePath, String targetPath, String extension, String title) {
        view.updateProgress(0, "正在提取音频,请稍后...");

        // Read before the callback is registered, because the callback divides by this duration.
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(sourcePath);
        Config.enableStatisticsCallback(progressInfo -> {
            // The double cast avoids integer division; for example, time 30000 and duration 120000
            // give (30000 / 120000.0) * 100 = 25.
            int progress = (int) ((progressInfo.getTime() / (double) mediaInfo.getDuration()) * 100);
            view.updateProgress(progress, "正在提取音频,请稍后...");
        });

        addSubscription(Observable.create(emitter -> {
            // In mobile-ffmpeg a return code of 0 means the command succeeded; any other value
            // takes the failure branch, and no record is saved.
            int resCode = FFmpeg.execute(FFmpegCommands.containerArgs(sourcePath, targetPath, extension));
            if ( resCode == 0) {
                //保存到数据库
                saveAudioFile(title,targetPath);
                // Emitted only after saveAudioFile, so the record is stored before the subscriber
                // calls onSuccess.
                emitter.onNext(0);
                emitter.onComplete();
            }else {
                emitter.onNext(-1);
                emitter.onComplete();
            }
        }).compose(RxUtils.ioToMain()).subscribe(o -> {
            view.hideLoading();
            // The Observable is untyped, so the value is checked as an Integer before being
            // compared with 0.
            if (o instanceof Integer ) {
               if ((int) o == 0){
                   view.showMessage("提取音频成功");
                   view.onSuccess();
               }else {
                   view.showMessage("提取音频失败");
               }
            }
        }, e -> {
            // Exceptions thrown inside the create block, including any from saveAudioFile, end up
            // here instead of in onNext.
            e.printStackTrace();
            view.hideLoading();
            view.showMessage("执行失败");
        }));
    }
}
