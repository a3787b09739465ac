/*
 * Presenter behind the audio-to-text screen, driving the attached view through loading, progress,
 * result and error callbacks. It imports audio files into app storage and the local database,
 * converts formats with FFmpeg, and uploads files to object storage using temporary STS
 * credentials. It registers uploads with the cloud, places transcription orders and refreshes the
 * user's details. Each operation is an Rx chain whose Disposable is handed to addDisposable. Work
 * that changes the stored audio list posts UpdataAudioFileListEvent, and work that changes the
 * user posts UpdataUserInfoEvent. This presenter also listens for UpdataUserInfoEvent itself.
 */
package app.audio.lib.core.ui.presenter.voice;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.AudioInfo;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.Config;

import app.audio.lib.core.ui.contract.voice.CommentCallbacks;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.util.StoragePaths;
import app.util.FFmpegCommands;
import app.user.prefs.UserPrefs;
import app.util.AudioFileChecker;
import app.util.RxUtils;
import app.util.StringUtils;
import app.util.AudioMetaUtils;
import app.audio.base.ui.util.AgreementNavigator;
import app.audio.core.common.rx.BaseObserver;
import app.base.library.common.app.EventBus;

import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.blankj.utilcode.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableEmitter;

/**
 * Implements the CommentView operations against the AudioUploadCallback view held by
 * BasePresenter, with the network service reached through api. Most methods call showLoading or
 * showProgress first, and the observer's onNext or onError then calls hideLoading or
 * dismissProgress.
 */
public class VoiceToTextPresenter
        extends BasePresenter<CommentCallbacks.AudioUploadCallback>
        implements CommentCallbacks.CommentView {

    /**
     * 初始化订阅用户信息更新事件
     */
    public void subscribeUserInfoEvent() {
        // The subscription is added to the presenter's disposables, so it lasts as long as they
        // do. Each UpdataUserInfoEvent asks the view to refresh, including the events that
        // switchTextStatus and tryConvert post from this same presenter.
        this.addDisposable(
                EventBus.getDefault().toObservable(UpdataUserInfoEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> {
                            this.view.refreshUserInfo();
                        })
        );
    }

    /**
     * Fetches temporary storage credentials and hands them to the view together with the untouched
     * filePath. uploadToOss takes that same pair of values. The loading indicator is hidden on
     * both success and error.
     */
    @Override
    public void fetchStsAccount(final String filePath) {
        this.view.showLoading();
        this.addDisposable(
                this.api.getStsAccount()
                        .compose(RxUtils.ioToMain())
                        .compose(RxUtils.handleResponse())
                        .subscribeWith(new BaseObserver<GetStsAccountBean>(this.view) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                e.printStackTrace();
                                VoiceToTextPresenter.this.view.hideLoading();
                            }

                            @Override
                            public void onNext(GetStsAccountBean s) {
                                VoiceToTextPresenter.this.view.hideLoading();
                                VoiceToTextPresenter.this.view.showStsAccount(s, filePath);
                            }
                        })
        );
    }

    /**
     * Copies the chosen file into the music directory under a new encoded nonce name, keeping its
     * extension, and then stores a database record for the copy. The view receives the record with
     * its database id already set.
     */
    @Override
    public void addAudioFile(final String filePath) {
        this.view.showLoading();
        this.addDisposable(
                Observable.create((ObservableEmitter<AudioFileBean> emitter) -> {
                    String fileKey = AgreementNavigator.generateNonce();
                    String extension = StringUtils.getExtension(filePath);
                    // The target name comes from the nonce and not from the source, so importing
                    // the same file twice gives two separate copies.
                    String toPath = StoragePaths.getMusicDir() + AuthCode.encode(fileKey) + "." + extension;
                    boolean result = FileUtils.copy(filePath, toPath);
                    // If the copy fails, the chain errors with code -11 and no record is written.
                    // The onComplete after onError has no effect in RxJava.
                    if (!result) {
                        emitter.onError(new LocalDisposeException("文件处理失败", -11));
                        emitter.onComplete();
                        return;
                    }

                    AudioFileBean addFile = new AudioFileBean();
                    int duration = AudioMetaUtils.getDuration(toPath);
                    addFile.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
                    addFile.setFolderId(app.voice.text.core.util.settings.BasePresenter.getCurFolderId());
                    addFile.setFolderName(app.voice.text.core.util.settings.BasePresenter.getCurFolderName());
                    addFile.setCreateTime(System.currentTimeMillis());
                    addFile.setModifiedTime(System.currentTimeMillis());
                    // The title uses the source file's name without its extension. For
                    // "/x/meeting.mp3" the suffix is "meeting", while fileName holds the copy's
                    // encoded name.
                    addFile.setTitle("音频转文字-" + StringUtils.removeExtension(StringUtils.getFileName(filePath)));
                    addFile.setFileSize(AudioFileChecker.getFileSize(toPath));
                    addFile.setDuration(duration);
                    // A new record starts out not uploaded, not updated, visible and not yet
                    // transcribed, with empty text and an empty cloud URL. saveCloudAdd and
                    // switchTextStatus later change these fields through DBAudioFileUtils.
                    addFile.setUploadCloudStatus(0);
                    addFile.setFileName(StringUtils.getFileName(toPath));
                    addFile.setFileLocalPath(toPath);
                    addFile.setUpdataStatus(0);
                    addFile.setContentText("");
                    addFile.setFileCloudUrl("");
                    addFile.setShowStatus(1);
                    addFile.setSwitchTextStatus(0);

                    // The id returned by the insert is written back into the bean so that later
                    // database updates can address this row.
                    long id = DBAudioFileUtils.insertFile(addFile);
                    addFile.setAudioId(id);
                    emitter.onNext(addFile);
                    emitter.onComplete();
                }).compose(RxUtils.ioToMain()).subscribeWith(new BaseObserver<AudioFileBean>(this.view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        VoiceToTextPresenter.this.view.hideLoading();
                    }

                    @Override
                    public void onNext(AudioFileBean file) {
                        VoiceToTextPresenter.this.view.hideLoading();
                        // Posts false in the event and then notifies the view. Subscribers to the
                        // event are expected to reload the audio file list.
                        EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
                        VoiceToTextPresenter.this.view.onAudioFileAdded(file);
                    }
                })
        );
    }

    /**
     * Like addAudioFile, except the source is first resampled to 8000 into a WAV file in the audio
     * directory. That WAV is then copied into the music directory, and the record describes the
     * copy.
     */
    @Override
    public void convertToWav(final String filePath) {
        this.view.showProgress(0, "原音频格式不支持转文字，正在自动转换为支持的格式...");
        final MediaInformation mediaInfo = FFmpeg.getMediaInformation(filePath);
        // Registers a statistics callback through FFmpeg's static Config, which turns elapsed time
        // into a percentage. For example, time 30000 over duration 120000 gives 25. The view
        // update is posted to the main thread because the callback does not run there.
        // convertAudio registers a callback in the same way.
        Config.enableStatisticsCallback(progress -> {
            int percent = (int) ((double) progress.getTime() / mediaInfo.getDuration().longValue() * 100.0);
            AndroidSchedulers.mainThread().scheduleDirect(() -> view.showProgress(percent, "原音频格式不支持转文字，正在自动转换为支持的格式..."));
        });

        this.addDisposable(
                Observable.create((ObservableEmitter<AudioFileBean> emitter) -> {
                    String fileKey = AgreementNavigator.generateNonce();
                    String extension = StringUtils.getExtension(filePath);
                    String toPath = StoragePaths.getAudioDir() + AuthCode.encode(fileKey) + ".wav";
                    // FFmpeg.execute returns 0 on success, so any other value ends the chain with
                    // code -11 before anything is copied or stored.
                    int result = FFmpeg.execute(FFmpegCommands.resampleArgs(filePath, toPath, 8000));
                    if (result != 0) {
                        emitter.onError(new LocalDisposeException("文件处理失败", -11));
                        emitter.onComplete();
                        return;
                    }

                    // The same encoded key is used in both directories, so the intermediate file
                    // and the stored file share a name.
                    String newPath = StoragePaths.getMusicDir() + AuthCode.encode(fileKey) + ".wav";
                    boolean moveFile = FileUtils.copy(toPath, newPath);
                    if (!moveFile) {
                        emitter.onError(new LocalDisposeException("文件处理失败", -11));
                        emitter.onComplete();
                        return;
                    }

                    AudioFileBean addFile = new AudioFileBean();
                    // Duration and size are read from the copied file, because the source may
                    // differ in format and length of bytes.
                    int duration = AudioMetaUtils.getDuration(newPath);
                    addFile.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
                    addFile.setFolderId(app.voice.text.core.util.settings.BasePresenter.getCurFolderId());
                    addFile.setFolderName(app.voice.text.core.util.settings.BasePresenter.getCurFolderName());
                    addFile.setCreateTime(System.currentTimeMillis());
                    addFile.setModifiedTime(System.currentTimeMillis());
                    addFile.setTitle("音频转文字-" + StringUtils.removeExtension(StringUtils.getFileName(filePath)));
                    addFile.setFileSize(AudioFileChecker.getFileSize(newPath));
                    addFile.setDuration(duration);
                    addFile.setUploadCloudStatus(0);
                    addFile.setFileName(StringUtils.getFileName(newPath));
                    addFile.setFileLocalPath(newPath);
                    addFile.setUpdataStatus(0);
                    addFile.setContentText("");
                    addFile.setFileCloudUrl("");
                    addFile.setShowStatus(1);
                    addFile.setSwitchTextStatus(0);

                    long id = DBAudioFileUtils.insertFile(addFile);
                    addFile.setAudioId(id);
                    emitter.onNext(addFile);
                    emitter.onComplete();
                }).compose(RxUtils.ioToMain()).subscribeWith(new BaseObserver<AudioFileBean>(this.view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        VoiceToTextPresenter.this.view.dismissProgress();
                    }

                    @Override
                    public void onNext(AudioFileBean file) {
                        VoiceToTextPresenter.this.view.dismissProgress();
                        EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
                        VoiceToTextPresenter.this.view.onWavFileAdded(file);
                    }
                })
        );
    }

    /**
     * Requests the product list with the argument "2" and passes it straight to the view. The
     * observer gets null instead of the view and does not override onError, so this call touches
     * no loading state.
     */
    @Override
    public void loadGoodList() {
        this.addDisposable(
                this.api.getGoodList2("2")
                        .compose(RxUtils.ioToMain())
                        .compose(RxUtils.handleResponse())
                        .subscribeWith(new BaseObserver<GoodList2Bean>(null) {
                            @Override
                            public void onNext(GoodList2Bean s) {
                                VoiceToTextPresenter.this.view.showGoodList(s);
                            }
                        })
        );
    }

    /**
     * The view is attached through super before the event subscription is made, so refreshUserInfo
     * has a view to call. Each call to attachView adds another subscription.
     */
    @Override
    public void attachView(CommentCallbacks.AudioUploadCallback view) {
        super.attachView(view);
        this.subscribeUserInfoEvent();
    }

    /**
     * Uploads the file to the bucket named in the STS credentials, under the credentials'
     * directory plus a nonce file name with the original extension. The stream mixes two kinds of
     * item: Double values for progress, followed by the String object key once putObject returns.
     */
    @Override
    public void uploadToOss(final GetStsAccountBean sts, final String filePath) {

        view.showProgress(0, "正在上传至转文字引擎...");
        this.addDisposable(
                Observable.create((ObservableEmitter<Object> emitter) -> {
                    String extension = StringUtils.getExtension(filePath);
                    String uploadFileName = AgreementNavigator.generateNonce() + "." + extension;
                    String objectKey = sts.getFile_dir() + uploadFileName;
                    // A new client is built for each upload from the endpoint and the three
                    // temporary credential values in sts.
                    final OSSClient oss = new OSSClient(
                            app.audio.base.ui.BasePresenter.getContext(),
                            sts.getEndpoint(),
                            app.voice.audio.core.net.oss.client.BasePresenter.createCredentialProvider(sts.getAccesskey(), sts.getAccesskeysecret(), sts.getSecuritytoken()),
                            app.voice.audio.core.net.oss.client.BasePresenter.createClientConfiguration()
                    );

                    PutObjectRequest put = new PutObjectRequest(sts.getBucketname(), objectKey, filePath);
                    // Each progress report becomes a fraction between 0 and 1. For example, 512 of
                    // 2048 bytes is 0.25, which the subscriber shows as 25 percent.
                    put.setProgressCallback((request, currentSize, totalSize) -> {
                        emitter.onNext(((double) currentSize) / totalSize);
                    });

                    // putObject blocks until the upload finishes or throws. A throw becomes
                    // onError and reaches the error handler below.
                    oss.putObject(put);
                    emitter.onNext(objectKey);
                    emitter.onComplete();
                }).compose(RxUtils.ioToMain())
                        .subscribe(object -> {
                            // The item's type decides what happens. A String is the final object
                            // key, so progress closes and the view receives the local path
                            // together with that key.
                            if (object instanceof String) {
                                view.dismissProgress();
                                view.onUploaded(filePath, (String) object);
                            } else if (object instanceof Double) {
                                int p = (int) ((Double) object * 100.0);
                                view.showProgress(p, "正在上传至转文字引擎...");
                            } else {
                                // Neither a String nor a Double, which is reported through the
                                // ERROR_UNKNOWN handler.
                                app.audio.constants.EventBus.handle(app.audio.constants.EventBus.ERROR_UNKNOWN);
                            }
                        }, throwable -> {
                            // Any failure, including a failed upload, closes the progress and
                            // shows a generic failure message.
                            view.dismissProgress();
                            view.showError("执行失败");
                        })
        );

    }

    /**
     * Resamples fromPath into toPath at destSampleRate and reports the outcome as 0 or -1 instead
     * of as an error. The onNext branches therefore decide between "ready", "conversion failed"
     * and "unsupported format".
     */
    @Override
    public void convertAudio(final String fromPath, final String toPath, final int destSampleRate) {
        view.showProgress(0, "原音频格式不支持转文字，正在自动转换为支持的格式...");
        final MediaInformation mediaInfo = FFmpeg.getMediaInformation(fromPath);
        Config.enableStatisticsCallback(progress -> {
            int percent = (int) ((double) progress.getTime() / mediaInfo.getDuration().longValue() * 100.0);
            AndroidSchedulers.mainThread().scheduleDirect(() -> view.showProgress(percent, "原音频格式不支持转文字，正在自动转换为支持的格式..."));
        });

        this.addDisposable(
                Observable.create((ObservableEmitter<Integer> emitter) -> {
                    // An FFmpeg result other than 0 is emitted as -1, not as onError, so it
                    // reaches onNext like a success does.
                    int result = FFmpeg.execute(FFmpegCommands.resampleArgs(fromPath, toPath, destSampleRate));
                    if (result != 0) {
                        emitter.onNext(-1);
                        emitter.onComplete();
                        return;
                    }

                    emitter.onNext(0);
                    emitter.onComplete();
                }).compose(RxUtils.ioToMain()).subscribeWith(new BaseObserver<Integer>(this.view, "执行失败") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        VoiceToTextPresenter.this.view.dismissProgress();
                    }

                    @Override
                    public void onNext(Integer t) {
                        VoiceToTextPresenter.this.view.dismissProgress();
                        // Even when the result is 0, the output must exist before the view gets
                        // it. A missing output is treated the same as a failed run.
                        if (t == 0) {
                            if (AudioFileChecker.exists(toPath)) {
                                VoiceToTextPresenter.this.view.onFileReady(toPath);
                            } else {
                                String oldExtension = StringUtils.getExtension(fromPath);
                                // An "amr" source gets a plain failure message, and any other
                                // extension is passed to onUnsupportedFormat. The match is
                                // case-sensitive, so "AMR" takes the unsupported path.
                                if (oldExtension.equals("amr")) {
                                    VoiceToTextPresenter.this.view.showError("转换失败");
                                } else {
                                    VoiceToTextPresenter.this.view.onUnsupportedFormat(fromPath);
                                }
                            }
                        } else if (t == -1) {
                            String oldExtension = StringUtils.getExtension(fromPath);
                            if (oldExtension.equals("amr")) {
                                VoiceToTextPresenter.this.view.showError("转换失败");
                            } else {
                                VoiceToTextPresenter.this.view.onUnsupportedFormat(fromPath);
                            }
                        }
                    }
                })
        );
    }

    /**
     * Registers an uploaded file with the cloud. On success, local row audioId is marked as
     * uploaded with the returned voice id and voice_url, the audio list refresh is posted, and the
     * view receives the voice id.
     */
    @Override
    public void saveCloudAdd(final long audioId, String voice_channel, String voice_folder, String voice_name, String voice_size, String voice_duration,
                             String voice_format, String voice_sample, final String voice_url) {
        this.view.showLoading();
        this.addDisposable(
                this.api.addCloud(voice_channel, voice_folder, voice_name, voice_size, voice_duration,
                        voice_format, voice_sample, voice_url)
                        .compose(RxUtils.ioToMain())
                        .compose(RxUtils.handleResponse())
                        .subscribeWith(new BaseObserver<VoiceCloudAddBean>(this.view) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                VoiceToTextPresenter.this.view.hideLoading();
                            }

                            @Override
                            public void onNext(VoiceCloudAddBean s) {
                                DBAudioFileUtils.updataUploadSussess(audioId, s.getVoice_id(), voice_url);
                                EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
                                VoiceToTextPresenter.this.view.onCloudAdded(s.getVoice_id());
                            }
                        })
        );
    }

    /**
     * Places a transcription order for cloudId and then reloads the user's details. The flatMap
     * runs the user request only after the order succeeds.
     */
    @Override
    public void switchTextStatus(final int status, final String cloudId) {
        this.view.showLoading();
        this.addDisposable(
                this.api.voiceOrder(cloudId)
                        .compose(RxUtils.handleResponse())
                        .flatMap(voiceTextOrderAddBean -> {
                            // Only statuses 0, 1 and 3 update the local row to switch status 1
                            // with the new order id. For example, with status 2 the order is still
                            // placed, but the row is left as it is.
                            if (status == 0 || status == 3 || status == 1) {
                                DBAudioFileUtils.updataSwitchStatusByRecordId(cloudId, 1, voiceTextOrderAddBean.getVoice_text_order_id(), true);
                            }
                            return this.api.getUserDetail()
                                    .compose(RxUtils.handleResponse());
                        })
                        .compose(RxUtils.ioToMain())
                        .subscribeWith(new BaseObserver<UserDetailBean>(VoiceToTextPresenter.this.view) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                VoiceToTextPresenter.this.view.hideLoading();
                            }

                            @Override
                            public void onNext(UserDetailBean user) {
                                VoiceToTextPresenter.this.view.hideLoading();
                                // Saves the fresh user details before posting UpdataUserInfoEvent.
                                // Subscribers, including subscribeUserInfoEvent here, therefore
                                // read data that is already up to date.
                                UserPrefs.saveUserDetail(user);
                                EventBus.getDefault().post(new UpdataUserInfoEvent());
                                VoiceToTextPresenter.this.view.onTextSwitched();
                            }
                        })
        );
    }

    /**
     * Loads one order's details and passes them to the view together with the two ids it was
     * called with.
     */
    @Override
    public void loadOrderDetail(final String orderId, String cloudId) {
        this.addDisposable(
                this.api.getOrderDetail(cloudId, orderId)
                        .compose(RxUtils.ioToMain())
                        .compose(RxUtils.handleResponse())
                        .subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(VoiceToTextPresenter.this.view) {
                            @Override
                            public void onNext(VoiceTextOrderDetailBean s) {
                                VoiceToTextPresenter.this.view.showOrderDetail(s, orderId, cloudId);
                            }
                        })
        );
    }

    /**
     * Runs the free-trial transcription. The first length seconds are cut into a mono WAV,
     * uploaded, registered in the cloud and ordered, and then the user's details are reloaded. Any
     * failed step ends the whole chain in onError.
     */
    @Override
    public void tryConvert(AudioFileBean audio, String filePath, final int length) {
        final String testFilePath;
        final String folderName;
        final String fileName;
        // With a stored record, its path, folder and title are used. Otherwise the raw filePath,
        // the current folder and the file name without its extension are used. In both cases the
        // name is prefixed with a marker that contains length, so length 30 puts 30 in the prefix.
        if (audio != null) {
            testFilePath = audio.getFileLocalPath();
            folderName = audio.getFolderName();
            fileName = "(试用" + length + "秒)" + audio.getTitle();
        } else {
            testFilePath = filePath;
            folderName = app.voice.text.core.util.settings.BasePresenter.getCurFolderName();
            fileName = "(试用" + length + "秒)" + StringUtils.removeExtension(StringUtils.getFileName(testFilePath));
        }

        this.view.showLoading();
        this.addDisposable(
                this.api.getStsAccount()
                        .compose(RxUtils.handleResponse())
                        .flatMap(sts -> {
                            // 第一步。执行截取操作
                            String destPath = StoragePaths.getAudioDir() + AgreementNavigator.generateNonce() + ".wav";

                            // A failed cut or a missing output stops the chain with code -999
                            // before anything is uploaded.
                            int result = FFmpeg.execute(FFmpegCommands.cutMonoArgs(testFilePath, destPath, length));
                            if (result != 0) {
                                return Observable.error(new LocalDisposeException("执行失败", -999));
                            }

                            boolean fileExists = AudioFileChecker.exists(destPath);
                            if (!fileExists) {
                                // 文件异常
                                return Observable.error(new LocalDisposeException("文件异常，执行失败", -999));
                            }

                            // 第二步，执行上传
                            String extension = "wav";
                            String uploadFileName = AgreementNavigator.generateNonce() + "." + extension;
                            String objectKey = sts.getFile_dir() + uploadFileName;
                            final OSSClient oss = new OSSClient(
                                    app.audio.base.ui.BasePresenter.getContext(),
                                    sts.getEndpoint(),
                                    app.voice.audio.core.net.oss.client.BasePresenter.createCredentialProvider(sts.getAccesskey(), sts.getAccesskeysecret(), sts.getSecuritytoken()),
                                    app.voice.audio.core.net.oss.client.BasePresenter.createClientConfiguration()
                            );
                            // The upload is synchronous and has no progress reporting, unlike
                            // uploadToOss.
                            PutObjectRequest put = new PutObjectRequest(sts.getBucketname(), objectKey, destPath);
                            oss.putObject(put);

                            // 第三步，保存到云端
                            return api.addCloud("2",
                                    folderName,
                                    fileName,
                                    String.valueOf(FileUtils.getLength(destPath)),
                                    String.valueOf(AudioMetaUtils.getDuration(destPath)),
                                    "wav", "8000", objectKey)
                                    .compose(RxUtils.handleResponse());
                        })
                        .flatMap(voice -> {
                            // The voice id returned by addCloud becomes the order target, as it
                            // does for cloudId in switchTextStatus.
                            return this.api.voiceOrder(voice.getVoice_id())
                                    .compose(RxUtils.handleResponse());
                        })
                        .flatMap(order -> {
                            return this.api.getUserDetail()
                                    .compose(RxUtils.handleResponse());
                        })
                        .compose(RxUtils.ioToMain())
                        .subscribeWith(new BaseObserver<UserDetailBean>(VoiceToTextPresenter.this.view) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                VoiceToTextPresenter.this.view.hideLoading();
                            }

                            @Override
                            public void onNext(UserDetailBean user) {
                                VoiceToTextPresenter.this.view.hideLoading();
                                UserPrefs.saveUserDetail(user);
                                EventBus.getDefault().post(new UpdataUserInfoEvent());

                                // 执行后清空试用标志位
                                UserPrefs.savePreference("is_try_switch_text", 0);
                                VoiceToTextPresenter.this.view.onTextSwitched();
                            }
                        })
        );
    }

    /**
     * Passes the signed delete parameters through unchanged. This chain does not apply
     * handleResponse, so onNext checks the status itself: 1 means deleted, and anything else shows
     * the server's message.
     */
    public void deleteCloud(String delId, String ch, String idkey, String timestamp, String noncestr, String sign) {
        this.view.showLoading();
        this.addDisposable(
                this.api.deleteCloud(delId, ch, idkey, timestamp, noncestr, sign)
                        .compose(RxUtils.ioToMain())
                        .subscribeWith(new BaseObserver<BaseResponse>(VoiceToTextPresenter.this.view) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                VoiceToTextPresenter.this.view.hideLoading();
                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                VoiceToTextPresenter.this.view.hideLoading();
                                if (baseResponse.getStatus() == 1) {
                                    VoiceToTextPresenter.this.view.onDeleteSuccess();
                                } else {
                                    VoiceToTextPresenter.this.view.showError(baseResponse.getMsg());
                                }
                            }
                        })
        );
    }

    /**
     * Size, duration and format of the file to submit, read off the main thread.
     */
    @Override
    public void getFileInfo(final String path) {
        // When the callable throws, the failure goes to the observer with the damaged-file message
        // given here.
        this.addDisposable(
                Observable.fromCallable(() -> new AudioInfo(AudioFileChecker.getFileSize(path),
                        AudioMetaUtils.getDuration(path), AudioMetaUtils.getFormat(path)))
                        .compose(RxUtils.ioToMain())
                        .subscribeWith(new BaseObserver<AudioInfo>(this.view, "文件异常或损坏") {
                            @Override
                            public void onNext(AudioInfo info) {
                                VoiceToTextPresenter.this.view.onAudioInfo(info);
                            }
                        })
        );
    }

    /**
     * A member's submit: the server checks that the file may be transcribed; then the screen goes
     * on with its own checks and the confirm dialog.
     */
    @Override
    public void uploadFile(String folder, String name, String size, String format, String duration, String rate) {
        this.view.showLoading();
        this.addDisposable(
                this.api.updateVoiceText(folder, name, size, duration, format, rate)
                        .compose(RxUtils.ioToMain())
                        .subscribeWith(new BaseObserver<BaseResponse>(this.view) {
                            @Override
                            public void onNext(BaseResponse response) {
                                VoiceToTextPresenter.this.view.hideLoading();
                                // Status 1 lets the view go on through onRetry. Any other status
                                // shows the server's message as a toast.
                                if (response.getStatus() == 1) {
                                    VoiceToTextPresenter.this.view.onRetry();
                                } else {
                                    VoiceToTextPresenter.this.view.showToast(response.getMsg());
                                }
                            }
                        })
        );
    }
}
