/*
 * Presenter methods that each start one asynchronous job, run the blocking part (FFmpeg
 * conversion, media probing, OSS upload or API calls) through RxUtils.ioToMain, and report back to
 * mView with progress, a result callback or an error. Jobs built with Observable.create emit mixed
 * types: Double for progress fractions, Integer for a failure code or a duration, and
 * AudioFileBean for a finished record, so their subscribers branch on instanceof.
 * requestStsAccount hands credentials to mView.uploadToOss, while convertAudioForTrial chains
 * credentials, conversion, upload, registration and user refresh in one stream. Every subscription
 * is collected through addDisposable.
 */
package app.audio.ui.core.presenter.impl.order;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.Config;

import app.base.library.common.app.EventBus;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.ui.core.cloud.oss.config.OssFactory;
import app.audio.ui.core.presenter.contract.order.AppRes;
import app.audio.core.common.rx.BaseObserver;
import app.audio.base.ui.util.AgreementNavigator;
import app.util.AudioFileChecker;
import app.util.AudioMetaUtils;
import app.util.FFmpegCommands;
import app.util.RxUtils;
import app.util.StoragePaths;
import app.util.StringUtils;
import app.user.prefs.UserPrefs;
import media.app.audio.MediaInfo;
import media.app.audio.MediaUtils;
import media.app.audio.ProgressListener;
import media.io.audio.app.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

/**
 * Relies on the api, mView and addDisposable members inherited from BasePresenter.
 */
public class AudioPresenter extends BasePresenter<AppRes.OrderPresenter> implements AppRes.DialogBuilder {

    /**
     * Extracts the video's audio into an mp3 in the music directory, inserts a local record for it
     * and hands that record to the view.
     */
    @Override
    public void convertVideoToText(String videoPath) {
        mView.showProgress(0, "正在对视频初始化,请稍后...");
        // Emits Double progress values while FFmpeg runs, then either Integer -1 on failure or the
        // inserted AudioFileBean.
        Disposable disposable = Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            //视频文件名称
            String fileName = "视频转文字-" + StringUtils.removeExtension(StringUtils.getFileName(videoPath));
            //本地保存路径
            String filePath = StoragePaths.getMusicDir() + AuthCode.encode(AgreementNavigator.dialogFragment()) + ".mp3";
            //删除已存在的同名文件
            if (AudioFileChecker.exists(filePath)) {
                // Removes any earlier file at the target path so the size and duration read later
                // come from this conversion's output.
                FileUtils.delete(filePath);
            }

            // Media info is read before conversion because the progress listener divides by its
            // duration.
            MediaInfo mi = MediaUtils.getMediaInfo(videoPath);

            //转换进度回调
            ProgressListener progressListener = progressInfo -> {
                double progress;
                // Fraction of the source processed, e.g. time 30000 of duration 120000 gives 0.25,
                // which the subscriber shows as 25.
                progress = (double) progressInfo.getTime() / mi.getDuration();
                emitter.onNext(progress);
            };

            // The listener must be passed to Config before execute so progress reported during
            // that run reaches the emitter.
            Config.老子吃火锅你吃火锅底料(progressListener);

            String params = FFmpegCommands.convertFormatArgs(videoPath,
                    filePath, "mp3", 8000);

            // Blocks until FFmpeg finishes; zero means success.
            int result = MediaUtils.execute(params);

            if (result != 0) {
                // Failure ends the stream with -1 and no record is inserted.
                emitter.onNext(-1);
                emitter.onComplete();
                return;
            }

            AudioFileBean bean = new AudioFileBean();
            bean.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
            bean.setFolderId(app.voice.text.core.util.settings.BasePresenter.getCurFolderId());
            bean.setFolderName(app.voice.text.core.util.settings.BasePresenter.getCurFolderName());
            bean.setCreateTime(System.currentTimeMillis());
            bean.setModifiedTime(System.currentTimeMillis());
            bean.setTitle(fileName);
            // Size and duration are read from the converted mp3, not from the source video.
            bean.setFileSize(FileUtils.getSize(filePath));
            bean.setDuration(AudioMetaUtils.getDuration(filePath));
            bean.setUploadCloudStatus(0);
            bean.setFileName(StringUtils.getFileName(filePath));
            bean.setFileLocalPath(filePath);
            bean.setUpdataStatus(0);
            bean.setContentText("");
            bean.setFileCloudUrl("");
            bean.setShowStatus(1);
            bean.setSwitchTextStatus(0);
            // insertFile returns the new row id, stored as audioId so later calls that take an
            // audioId can address this row.
            bean.setAudioId(DBAudioFileUtils.insertFile(bean));

            emitter.onNext(bean);
            emitter.onComplete();
        })
                .compose(RxUtils.ioToMain())
                .subscribe(o -> {
                    // Completion and failure both hide the loader before their callback; progress
                    // values only update it.
                    if (o instanceof AudioFileBean) {
                        mView.hideLoading();
                        mView.onCreated((AudioFileBean) o);
                    } else if (o instanceof Integer) {
                        mView.hideLoading();
                        app.audio.constants.EventBus.handle((Integer) o);
                    } else if (o instanceof Double) {
                        // Truncates to a whole percent, e.g. 0.4567 becomes 45.
                        int p = (int) ((double) o * 100);
                        mView.showProgress(p, "正在对视频初始化,请稍后...");
                    }
                }, e -> {
                    //错误
                    mView.hideLoading();
                    mView.showError("执行失败");
                });
        addDisposable(disposable);
    }

    /**
     * Reads the media duration off the main thread and passes it to onDuration.
     */
    @Override
    public void fetchMediaDuration(String filePath) {
        mView.showLoading();
        Disposable disposable = Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            //获取媒体信息
            MediaInfo mi = MediaUtils.getMediaInfo(filePath);

            // Divides by 1000 with integer truncation, e.g. 125500 becomes 125.
            int duration = (int) (mi.getDuration() / 1000);
            //时长超过该阈值时改用音频元数据获取
            int maxValue = 429493;
            // Durations above this threshold are replaced by the value AudioMetaUtils reads from
            // the file.
            if (duration > maxValue) {
                duration = AudioMetaUtils.getDuration(filePath);
            }


            emitter.onNext(duration);
            emitter.onComplete();
        })
                .compose(RxUtils.ioToMain())
                .subscribe(o -> {
                    // The dialog is dismissed on every outcome before branching.
                    mView.dismissDialog();

                    if (o instanceof Integer) {
                        mView.onDuration((int) o);
                    } else {
                        mView.showError("视频文件信息获取失败");
                    }
                }, e -> {
                    mView.dismissDialog();
                    mView.showError("视频文件信息获取失败");
                });
        addDisposable(disposable);
    }

    @Override
    public void loadGoodList() {
        // Requests the goods list with argument "2"; BaseObserver gets null here rather than
        // mView, unlike the other requests.
        Disposable disposable = api.getGoodList2("2")
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<GoodList2Bean>(null) {
                    @Override
                    public void onNext(GoodList2Bean bean) {
                        mView.onGoodList(bean);
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void requestStsAccount(AudioFileBean bean) {
        mView.showLoading();
        // Fetches temporary OSS credentials and passes them, with the same bean, to the view's
        // uploadToOss.
        Disposable d = api.getStsAccount()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<GetStsAccountBean>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so the base observer handles the error before
                        // the dialog is dismissed.
                        super.onError(e);
                        mView.dismissDialog();
                    }

                    @Override
                    public void onNext(GetStsAccountBean getFileListBeans) {
                        mView.dismissDialog();
                        mView.uploadToOss(getFileListBeans, bean);
                    }
                });
        addDisposable(d);
    }

    /**
     * Uploads the record's local file to OSS with the given credentials and returns the record
     * with its object key set.
     */
    @Override
    public void uploadToOss(GetStsAccountBean stsBean, AudioFileBean audioFileBean) {
        mView.showProgress(0, "正在上传至转写引擎...");
        Disposable d = Observable.create((ObservableOnSubscribe<Object>) emitter -> {

            //根据本地文件路径截取文件名
            String fileName = StringUtils.getFileName(audioFileBean.getFileLocalPath());
            // Object key is the credential's directory plus the local file name, e.g. "dir/" +
            // "a.mp3" gives "dir/a.mp3".
            String uploadKey = stsBean.getFile_dir() + fileName;

            //初始化OssClient
            OSSClient ossClient = new OSSClient(app.audio.base.ui.BasePresenter.getContext(), stsBean.getEndpoint(), OssFactory.createCredentialProvider(stsBean.getAccesskey(), stsBean.getAccesskeysecret(), stsBean.getSecuritytoken()), OssFactory.createClientConfiguration());

            //构造上传请求
            PutObjectRequest put = new PutObjectRequest(stsBean.getBucketname(), uploadKey, audioFileBean.getFileLocalPath());

            // Reports bytes sent as a fraction, e.g. 512 of 2048 gives 0.25.
            put.setProgressCallback((request, currentSize, totalSize) -> {
                emitter.onNext((double) currentSize / totalSize * 1.0);
            });

            // putObject is the synchronous OSS call, so it blocks this worker thread and its
            // exceptions reach the error handler.
            ossClient.putObject(put);

            // The cloud URL field stores the object key, not a full URL.
            audioFileBean.setFileCloudUrl(uploadKey);
            emitter.onNext(audioFileBean);
            emitter.onComplete();
        })
                .compose(RxUtils.ioToMain())
                .subscribe(o -> {
                    if (o instanceof AudioFileBean) {
                        mView.hideLoading();
                        mView.onUploaded((AudioFileBean) o);
                    } else if (o instanceof Double) {
                        int p = (int) ((double) o * 100);
                        mView.showProgress(p, "正在上传至转写引擎...");
                    } else {
                        app.audio.constants.EventBus.handle(app.audio.constants.EventBus.ERROR_UNKNOWN);
                    }

                }, e -> {
                    //错误
                    mView.hideLoading();
                    mView.showError("执行失败");
                });
        addDisposable(d);
    }

    /**
     * Fetches the record detail, marks the matching local row as switched with its order id, then
     * refreshes the user detail.
     */
    @Override
    public void switchToText(String record_id) {
        addDisposable(api.getRecordDetail(record_id)
                .compose(RxUtils.handleResponse())
                .flatMap(bean -> {
                    // The local update happens before the user request, so it stays applied even
                    // if that request fails.
                    DBAudioFileUtils.updataSwitchStatusByRecordId(record_id, 1, bean.getVoice_text_order_id(), true);
                    return api.getUserDetail().compose(RxUtils.handleResponse());
                })
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<UserDetailBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissDialog();
                    }

                    @Override
                    public void onNext(UserDetailBean bean) {
                        mView.dismissDialog();
                        // User detail is saved before the event is posted so listeners read the
                        // new values.
                        UserPrefs.saveUserDetail(bean);
                        EventBus.getDefault().post(new UpdataUserInfoEvent());
                        mView.onSwitchSuccess();
                    }
                }));
    }

    /**
     * Registers an uploaded file with the voice cloud service and stores the returned voice id on
     * the local row.
     */
    @Override
    public void uploadVoiceCloud(long audioId, String buyID, String user_voice_name, String voice_file_format, String voice_file_rate, String voice_file_size, String voice_file_time, String voice_file_url, String filePart) {
        mView.showLoading();
        // audioId is not sent to the server; it is only used for the local update on success.
        Disposable d = api.addVoiceCloud(buyID, user_voice_name, voice_file_format, voice_file_rate
                , voice_file_size, voice_file_time, voice_file_url, filePart)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<VoiceCloudAddBean>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissDialog();
                    }

                    @Override
                    public void onNext(VoiceCloudAddBean bean) {
                        // The row is updated before the refresh event is posted so the reloaded
                        // list shows the new state.
                        DBAudioFileUtils.updataUploadSussess(audioId, bean.getVoice_id(), filePart);

                        //刷新列表
                        EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
                        mView.onVoiceIdReady(bean.getVoice_id());
                    }
                });
        addDisposable(d);
    }

    /**
     * Runs the trial flow in one chain: credentials, local wav conversion limited by duration, OSS
     * upload, registration, record detail and user refresh.
     */
    @Override
    public void convertAudioForTrial(String path, int duration) {
        // Title marks the trial length, e.g. path ending "rec.pcm" with 30 gives "(试用30秒)rec".
        String fileName = "(试用" + duration + "秒)" + StringUtils.removeExtension(StringUtils.getFileName(path));
        mView.showLoading();
        Observable<UserDetailBean> observable = api.getStsAccount()
                .compose(RxUtils.handleResponse())
                .flatMap(bean -> {
                    //本地保存路径
                    String savePath = StoragePaths.getAudioDir()
                            + AgreementNavigator.dialogFragment() + ".wav";

                    // duration is passed to the conversion so the wav is built from that many
                    // seconds of input.
                    String params = FFmpegCommands.pcmToWavArgs(path, savePath, duration);
                    if (MediaUtils.execute(params) != 0) {
                        // Returning an error observable, not throwing, sends this failure with
                        // code -999 to onError and skips every later step.
                        return Observable.error(new LocalDisposeException("执行失败", -999));
                    }

                    // A zero exit code alone is not trusted; the output file must also exist.
                    if (!AudioFileChecker.exists(savePath)) {
                        return Observable.error(new LocalDisposeException("文件异常，执行失败", -999));
                    }

                    // The object name comes from a separate call to dialogFragment, not from
                    // savePath.
                    String fileName1 = AgreementNavigator.dialogFragment() + ".wav";
                    String uploadKey = bean.getFile_dir() + fileName1;
                    //初始化OssClient
                    OSSClient ossClient = new OSSClient(app.audio.base.ui.BasePresenter.getContext(), bean.getEndpoint(), OssFactory.createCredentialProvider(bean.getAccesskey(), bean.getAccesskeysecret(), bean.getSecuritytoken()), OssFactory.createClientConfiguration());
                    //构造上传请求
                    PutObjectRequest put = new PutObjectRequest(bean.getBucketname(), uploadKey, savePath);
                    ossClient.putObject(put);
                    // Size and duration sent with the registration are read from the converted
                    // wav.
                    return api.addVoiceCloud("2", app.voice.text.core.util.settings.BasePresenter.getCurFolderName(), fileName, String.valueOf(FileUtils.getSize(savePath))
                            , String.valueOf(AudioMetaUtils.getDuration(savePath)), "wav", "8000", uploadKey)
                            .compose(RxUtils.handleResponse());
                })
                .flatMap(bean -> api.getRecordDetail(bean.getVoice_id())
                        .compose(RxUtils.handleResponse()))
                .flatMap(info -> api.getUserDetail().compose(RxUtils.handleResponse()))
                .compose(RxUtils.ioToMain());

        Disposable d = observable.subscribeWith(new BaseObserver<UserDetailBean>(mView) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.dismissDialog();
            }

            @Override
            public void onNext(UserDetailBean bean) {
                mView.dismissDialog();
                UserPrefs.saveUserDetail(bean);
                EventBus.getDefault().post(new UpdataUserInfoEvent());
                // Resets the stored trial flag to 0 after a successful trial.
                UserPrefs.putSwitch("is_try_switch_text", 0);
                mView.onSwitchSuccess();
            }
        });
        addDisposable(d);
    }

    /**
     * Creates a voice-to-text order and reports success only when the response status is 1.
     */
    public void submitVoiceText(String package_id, String fee, String order_type, String amount, String count_type, String file_duration) {
        mView.showLoading();
        // No handleResponse here, so the raw BaseResponse arrives in onNext and its status is
        // checked by hand.
        Disposable d = api.addVoiceTextOrder(package_id, fee, order_type, amount, count_type, file_duration)
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissDialog();
                    }

                    @Override
                    public void onNext(BaseResponse bean) {
                        mView.dismissDialog();
                        int status = bean.getStatus();
                        if (status == 1) {
                            mView.onTextReady();
                        } else {
                            // Any status other than 1 shows the server's message instead of
                            // calling onTextReady.
                            mView.showError(bean.getMsg());
                        }
                    }
                });
        addDisposable(d);
    }
}
