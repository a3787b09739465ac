/*
 * Presenter for a speed-change screen: it asks for the record-audio permission and forwards the
 * outcome to the view, and it runs an FFmpeg tempo command that writes a new file from a source
 * file. While FFmpeg runs, a statistics callback turns encoded time into a percentage for the
 * view's progress display. If the command succeeds and the output file passes a check, the file is
 * saved as a database record and a folder event is posted. The view is then told the result.
 * attachView must run before requestRecordPermission, because it creates the shared permission
 * requester.
 */
package app.audio.common.main.ui.speed.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;

import com.arthenica.mobileffmpeg.Config;

import cn.calnotec.speechtotext.R;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.common.rx.BaseObserver;
import app.audio.common.main.ui.mvp.contract.AudioSpeedContract;
import app.util.FFmpegCommands;
import app.util.AudioFileChecker;
import app.util.RxUtils;
import app.util.StringUtils;
import app.util.AudioMetaUtils;
import app.util.ToastUtils;
import app.base.library.common.app.EventBus;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import app.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AudioSpeedPresenter extends BasePresenter<AudioSpeedContract.View> implements AudioSpeedContract.Presenter {
    /**
     * Built in attachView from the view's context, which is cast to a FragmentActivity, so it
     * stays null until attachView runs.
     */
    public RxPermissions permissionRequester;

    @Override
    public void attachView(AudioSpeedContract.View view) {
        super.attachView(view);
        permissionRequester = new RxPermissions((androidx.fragment.app.FragmentActivity) view.getContext());
    }

    @Override
    public void requestRecordPermission() {
        // requestEach emits one Permission result per name requested, so onNext runs once here.
        addDisposable(permissionRequester.requestEach("android.permission.RECORD_AUDIO").compose(RxUtils.ioToMain()).subscribeWith(new BaseObserver<Permission>(mView) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showDialog();
            }

            @Override
            public void onNext(Permission result) {
                if (result.granted) {
                    mView.startRecording();
                } else if (result.shouldShowRequestPermissionRationale) {
                    mView.showDialog();
                } else {
                    ToastUtils.showToast(mView.getContext(), mView.getContext().getResources().getString(R.string.permission_refuse_record));
                }
            }
        }));
    }

    @Override
    public void convertAudio(final String tempo, final String title, final String targetSource, final String extraFilePath) {
        mView.showProgress(0, "正在保存音频，请稍后...");

        // The source is probed first because its duration is the divisor for every progress
        // update.
        final MediaInformation mediaInfo = FFmpeg.getMediaInformation(targetSource);
        // The callback is set through the static Config, so each convertAudio call replaces the
        // one set before it.
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics progressInfo) {
                // For example, a time of 15000 against a duration of 60000 gives 25. The callback
                // is not on the main thread, so the view update is posted to the main thread.
                int percent = (int) ((double) progressInfo.getTime() / (double) mediaInfo.getDuration() * 100);
                AndroidSchedulers.mainThread().scheduleDirect(() -> mView.showProgress(percent, "正在保存音频，请稍后..."));
            }
        });

        addDisposable(Observable.create(emitter -> {
            // This blocking call runs only when the Observable is subscribed, on the schedulers
            // that ioToMain composes.
            int result = FFmpeg.execute(FFmpegCommands.tempoArgs(tempo, targetSource, extraFilePath));
            // Exit code 0 alone is not enough: the output must also pass the checker before it is
            // recorded. A failed run emits -1 rather than an error, so only thrown exceptions
            // reach the error handler below.
            if (result == 0 && AudioFileChecker.isValid(extraFilePath)) {
                insertAudio(title, extraFilePath);
                emitter.onNext(0);
                emitter.onComplete();
            } else {
                emitter.onNext(-1);
                emitter.onComplete();
            }
        }).compose(RxUtils.ioToMain()).subscribe(o -> {
            mView.hideProgress();
            // The Observable is untyped, so the emitted value is checked and cast before use.
            if (o instanceof Integer) {
                int i = (Integer) o;
                if (i == 0) {
                    mView.showToast("变速成功，已保存至文件列表");
                    mView.finish();
                } else {
                    mView.showToast("保证失败");
                }
            }
        }, e -> {
            mView.hideProgress();
            mView.showToast("执行失败");
        }));
    }

    /**
     * 新增文件到列表中
     *
     * @param title     标题
     * @param extraFilePath 音频保存路径
     */
    private void insertAudio(String title, String extraFilePath) {
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
        bean.setFolderId(app.voice.text.core.util.settings.BasePresenter.getCurFolderId());
        bean.setFolderName(app.voice.text.core.util.settings.BasePresenter.getCurFolderName());
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        bean.setTitle(title);
        bean.setFileSize(FileUtils.getFileSize(extraFilePath));
        bean.setDuration(AudioMetaUtils.getDuration(extraFilePath));
        bean.setUploadCloudStatus(0);
        bean.setFileName(StringUtils.getFileName(extraFilePath));
        bean.setFileLocalPath(extraFilePath);
        bean.setUpdataStatus(0);
        bean.setContentText("");
        bean.setFileCloudUrl("");
        bean.setShowStatus(1);
        bean.setSwitchTextStatus(0);
        DBAudioFileUtils.insertFile(bean);
        // Posted after the insert, so listeners that reload the current folder see the new record.
        EventBus.getDefault().post(new FolderSwitchEvent(app.voice.text.core.util.settings.BasePresenter.getCurFolderId(), app.voice.text.core.util.settings.BasePresenter.getCurFolderName()));
    }
}
