/*
 * Uploads a local audio file as a job that waits for network access and reports its progress. The
 * chain in onRun asks the server for temporary storage credentials and puts the file into an OSS
 * bucket. It then registers the uploaded object with the server and stores the returned voice id
 * locally. Each stage writes a status to the queue row keyed by queueId and posts events on
 * EventBus for listeners. An error in the chain or from the job marks the row as failed, and
 * cancelling deletes the row. The disposable field lets the retry and cancel callbacks dispose of
 * the chain that onRun started.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.job;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UploadFileSucEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.api.ZldApis;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import io.reactivex.disposables.Disposable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.audio.base.ui.BasePresenter;
import app.voice.audio.core.model.bean.AppRes;
import app.voice.audio.core.model.bean.BaseMvpActivity;
import app.voice.audio.core.model.bean.ClickEvent;
import app.util.AudioMetaUtils;
import app.util.StringUtils;
import app.util.RxUtils;
import app.user.prefs.UserPrefs;
import app.base.library.common.app.EventBus;

public class UploadFileJob extends Job {
    /**
     * 任务队列id
     */
    public long queueId;

    public AudioFileBean audioFileBean;
    /**
     * Holds the subscription from onRun; every use checks it for null and disposed state before
     * calling dispose.
     */
    public Disposable disposable;

    public UploadFileJob(int priority, long queueId, AudioFileBean audioFileBean) {
        // The job queue keeps this job waiting until a network connection exists; priority is
        // passed through unchanged.
        super(new Params(priority).requireNetwork());
        this.queueId = queueId;
        this.audioFileBean = audioFileBean;
    }


    @Override
    public void onAdded() {
        // Status 0 is written as soon as the queue accepts the job, before any upload work.
        DBUploadQueneUtil.updataStatus(queueId, 0);
    }

    @Override
    public void onRun() {
        ZldApis zldApis = app.audio.base.core.proxy.http.AppRes.getInstance().getApi();
        AudioFileBean file_orderBean = audioFileBean;
        // Status 1 and its event are posted before any request, so listeners see the row as
        // started even if the credential call fails.
        DBUploadQueneUtil.updataStatus(queueId, 1);
        EventBus.getDefault().post(new BaseMvpActivity(queueId, 1));

        String token = app.voice.text.core.util.settings.BasePresenter.getTokenString();

        disposable = zldApis.getStsAccount(token, "1")
                .compose(RxUtils.handleResponse())
                .map(getStsAccountBean -> {

                    String fileName = StringUtils.getFileName(file_orderBean.getFileLocalPath());
                    // The key is plain concatenation, so a directory "a/" and a file name "b.mp3"
                    // give "a/b.mp3"; nothing adds a separator.
                    String object = getStsAccountBean.getFile_dir() + fileName;//上传至OSS
                    OSSClient ossClient = new OSSClient(BasePresenter.getContext(), getStsAccountBean.getEndpoint(),
                            app.voice.audio.core.net.oss.client.BasePresenter.createCredentialProvider(getStsAccountBean.getAccesskey(),
                                    getStsAccountBean.getAccesskeysecret(), getStsAccountBean.getSecuritytoken()),
                            app.voice.audio.core.net.oss.client.BasePresenter.createClientConfiguration());
                    PutObjectRequest put = new PutObjectRequest(getStsAccountBean.getBucketname(),
                            object, file_orderBean.getFileLocalPath());
                    put.setProgressCallback((request, currentSize, totalSize) -> {
                        // Limits progress writes and events to one per 150 ms; with mLastClickTime
                        // starting at 0 the first callback always passes, then callbacks 100 ms
                        // and 160 ms after it give one skip and one write.
                        if (System.currentTimeMillis() - mLastClickTime >= 150L) {
                            DBUploadQueneUtil.updataProgress(queueId, currentSize, totalSize);
                            EventBus.getDefault().post(new ClickEvent(currentSize, totalSize,queueId));
                            mLastClickTime = System.currentTimeMillis();
                        }
                    });
                    // putObject blocks inside map, and any exception it throws goes to the
                    // subscriber's error branch, which calls onUploadFailed.
                    ossClient.putObject(put);
                    // The object key is kept on the bean because the success step below reads it
                    // back as the cloud URL.
                    file_orderBean.setFileCloudUrl(object);
                    return object;
                })
                .flatMap(cloudUrl -> {
                    // Duration and sample rate are read from the local file and sent as strings
                    // next to the size and extension.
                    int duration = AudioMetaUtils.getDuration(file_orderBean.getFileLocalPath());

                    return zldApis.voiceCloudAdd(
                            token, "1",
                            file_orderBean.getFolderName(), file_orderBean.getTitle(),
                            String.valueOf(file_orderBean.getFileSize()),
                            String.valueOf(duration),
                            StringUtils.getExtension(file_orderBean.getFileLocalPath()),
                            String.valueOf(AudioMetaUtils.getSampleRate(file_orderBean.getFileLocalPath())),
                            cloudUrl)
                            .compose(RxUtils.handleResponse());
                })
                .map(voiceCloudAddBean -> {
                    UserPrefs.saveCloudAddInfo(voiceCloudAddBean);
                    EventBus.getDefault().post(new UpdataUserInfoEvent());
                    file_orderBean.setServerFileId(voiceCloudAddBean.getVoice_id());
                    // Status 2 is written only after the server has returned a voice id, and that
                    // id is then saved with the cloud URL.
                    DBUploadQueneUtil.updataStatus(queueId, 2);
                    DBAudioFileUtils.updataUploadSussess(file_orderBean.getAudioId(),
                            voiceCloudAddBean.getVoice_id(), file_orderBean.getFileCloudUrl());
                    return file_orderBean;
                })
                .subscribe(file -> {
                    //上传成功后，通知上传成功
                    EventBus.getDefault().post(new UploadFileSucEvent(file.getAudioId(), file.getServerFileId()));
                    //上传成功后，后续操作UI更新
                    EventBus.getDefault().post(new AppRes());
                    // The list refresh event comes last, after the success and user info events.
                    EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
                }, throwable -> {
                    //处理失败
                    onUploadFailed();
                });

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Stops any running chain before the row is marked as failed, so a late progress callback
        // does not write after the failure.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        onUploadFailed();//因错误，停止上传
        // CANCEL means a throwable from the job is never retried; the failed status set just above
        // stays.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Removes the queue row outright rather than writing a status.
        DBUploadQueneUtil.delById(queueId);
        EventBus.getDefault().post(new AppRes());
    }

    private void onUploadFailed() {
        // Status 3 is shared by errors in the chain and throwables reported by the queue.
        DBUploadQueneUtil.updataStatus(queueId, 3);
        EventBus.getDefault().post(new AppRes());
    }

    public String TAG = "打印--job";
    /**
     * Shared by all progress callbacks of this job instance to throttle them.
     */
    public long mLastClickTime = 0L;
}
