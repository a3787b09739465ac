/*
 * Uploads a local audio recording and copies recordings into folders, and relays app bus events to
 * the attached view. Uploading runs in three stages: uploadFile fetches temporary storage
 * credentials, then uploadToOss puts the file into Alibaba OSS object storage under a derived key,
 * then uploadToServer registers that key with the server and fetches a share link for the view.
 * addToUploadQueue takes a different route, recording a queue row in the database and leaving the
 * transfer to a background UploadFileJob. Every stream is held through addSubscription. attachView
 * calls the base attach before registerEvents, so the view is set before any bus handler can reach
 * it.
 */
package app.audio.voice.ui.upload.presenter.impl;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.SpeedEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UploadFileSucEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.PlayerServiceAccidentKillEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.job.UploadFileJob;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.base.library.common.app.EventBus;
import cn.calnotec.speechtotext.app.App;
import cn.calnotec.speechtotext.R;
import app.audio.core.common.rx.BaseObserver;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.voice.common.audio.config.StorageConfig;
import app.state.FlagPair;
import app.audio.voice.ui.event.player.PlaybackEvent;
import app.audio.voice.ui.event.player.PlayerEvent;
import app.audio.voice.ui.event.player.RefreshEvent;
import app.voice.common.audio.mvp.contract.player.FileOperator;
import app.util.AudioFileChecker;
import app.util.AudioMetaUtils;
import app.util.RxUtils;
import app.util.StringUtils;

public class UploadPresenter extends BasePresenter<FileOperator.OrderTimePresenter> implements FileOperator.OrderTimeView {

    /**
     * The OSS client is built on each call from the credential bean, so nothing is reused between
     * uploads. The stream emits Double progress ratios while the put runs, then the object key as
     * a String once it returns.
     */
    public void uploadToOss(GetStsAccountBean accountBean, AudioFileBean recordFileBean) {
        // Emits upload progress as Double values, then the object key as a String
        addSubscription(Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                String fileLocalPath = recordFileBean.getFileLocalPath();
                String fileNameStr = StringUtils.getFileName(fileLocalPath);
                // No separator is inserted between directory and name. For example, file_dir
                // "voice/" and a file name "rec.mp3" give the key "voice/rec.mp3", so the
                // directory value must carry its own trailing slash.
                String key = accountBean.getFile_dir() + fileNameStr;

                // The credential provider is built from the bean's access key, secret and security
                // token, and the endpoint comes from the same bean.
                OSSClient oss = new OSSClient(App.getInstance().getApplicationContext(),
                        accountBean.getEndpoint(),
                        app.voice.audio.core.net.oss.client.BasePresenter.createCredentialProvider(accountBean.getAccesskey(), accountBean.getAccesskeysecret(), accountBean.getSecuritytoken()),
                        app.voice.audio.core.net.oss.client.BasePresenter.createClientConfiguration());
                PutObjectRequest put = new PutObjectRequest(accountBean.getBucketname(), key, fileLocalPath);
                // The ratio is currentSize over totalSize. For example, 2,500 of 10,000 bytes
                // gives 0.25, which the consumer shows as 25. A totalSize of 0 makes the ratio
                // NaN, which the int cast later turns into 0.
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        double dProgress;
                        dProgress = (double) currentSize / totalSize;
                        emitter.onNext(dProgress);
                    }
                });
                // putObject blocks until the transfer ends. Any exception it throws escapes
                // subscribe, and Observable.create routes it to the error consumer below.
                oss.putObject(put);
                oss.putObject(put);
                // The key is emitted only after the put has returned, so receiving a String means
                // the object is stored.
                emitter.onNext(key);
                emitter.onComplete();
            }
        }).compose(RxUtils.<Object>ioToMain()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                // The key is stored as the cloud URL before the server call, because
                // uploadToServer reads it back with getFileCloudUrl.
                if (object instanceof String) {
                    String fileNameStr = (String) object;
                    recordFileBean.setFileCloudUrl(fileNameStr);
                    uploadToServer(recordFileBean);
                    return;
                }
                if (object instanceof Double) {
                    double progress = (double) object;
                    // Progress is scaled to a percentage and truncated, not rounded. For example,
                    // 0.999 becomes 99.
                    int p = (int) (progress * 100);
                    view.showProgress(p, "\u6b63\u5728\u4e0a\u4f20...");
                    return;
                }
                // This line is reached only for an emitted value that is neither a String nor a
                // Double.
                view.showError();
                app.audio.constants.EventBus.showError(app.audio.constants.EventBus.ERROR_UNKNOWN);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showError();
                view.showToast("\u6267\u884c\u5931\u8d25");
            }
        }));
    }

    /**
     * The request sends the folder, the title, the size, both the stored duration and the duration
     * measured from the file, and the format read from the local file. It also sends the OSS key
     * that uploadToOss saved as the cloud URL.
     */
    public void uploadToServer(final AudioFileBean audio) {
        String audioFormat = AudioMetaUtils.getFormat(audio.getFileLocalPath());

        addSubscription(api.addVoice("1",
                audio.getFolderName(),
                audio.getTitle(),
                String.valueOf(audio.getFileSize()),
                String.valueOf(audio.getDuration()),
                audioFormat,
                String.valueOf(AudioMetaUtils.getDuration(audio.getFileLocalPath())),
                audio.getFileCloudUrl())
                .compose(RxUtils.<VoiceCloudAddBean>handleResponse())
                .map(new Function<VoiceCloudAddBean, String>() {
                    @Override
                    public String apply(VoiceCloudAddBean voiceCloudAddBean) {
                        audio.setServerFileId(voiceCloudAddBean.getVoice_id());
                        DBAudioFileUtils.updataUploadSussess(audio.getAudioId(), voiceCloudAddBean.getVoice_id(), audio.getFileCloudUrl());
                        // The in-memory bean is updated to match the database row, so callers
                        // holding this bean see the server id and status without reloading it.
                        audio.setUploadCloudStatus(1);
                        String id = voiceCloudAddBean.getVoice_id();
                        EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
                        return id;
                    }
                })
                .flatMap(new Function<String, ObservableSource<GetVoiceShareUrlBean>>() {
                    @Override
                    public ObservableSource<GetVoiceShareUrlBean> apply(String voiceId) {
                        return api.getVoiceShareUrl(voiceId).compose(RxUtils.<GetVoiceShareUrlBean>handleResponse());
                    }
                })
                .compose(RxUtils.<GetVoiceShareUrlBean>ioToMain())
                .subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError();
                    }

                    @Override
                    public void onNext(GetVoiceShareUrlBean bean) {
                        // The progress display is cleared before the share bean and title go to
                        // mView.
                        view.showError();
                        mView.onShareUrl(audio.getTitle(), bean);
                    }
                }));
    }

    /**
     * Each bus type gets its own subscription, observed on the main thread so the view is updated
     * on the UI thread. Each call adds eight more subscriptions, one per event type.
     */
    public void registerEvents() {
        addSubscription(EventBus.getDefault().ofType(SpeedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SpeedEvent>() {
                    @Override
                    public void accept(SpeedEvent event) throws Exception {
                        view.onSpeedChanged(event.getSpeed());
                    }
                }));
        addSubscription(EventBus.getDefault().ofType(PlayerEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PlayerEvent>() {
                    @Override
                    public void accept(PlayerEvent event) throws Exception {
                        view.onPlayerEvent(event.getPayload());
                    }
                }));
        addSubscription(EventBus.getDefault().ofType(FlagPair.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FlagPair>() {
                    @Override
                    public void accept(FlagPair status) throws Exception {
                        // The two flags are passed through in order, first then second.
                        view.onStatusChanged(status.getFirstFlag(), status.getSecondFlag());
                    }
                }));
        addSubscription(EventBus.getDefault().ofType(PlaybackEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PlaybackEvent>() {
                    @Override
                    public void accept(PlaybackEvent event) throws Exception {
                        view.onPlaybackStopped();
                    }
                }));
        addSubscription(EventBus.getDefault().ofType(PlayerServiceAccidentKillEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PlayerServiceAccidentKillEvent>() {
                    @Override
                    public void accept(PlayerServiceAccidentKillEvent event) throws Exception {
                        view.onServiceKilled();
                    }
                }));
        addSubscription(EventBus.getDefault().ofType(UploadFileSucEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadFileSucEvent>() {
                    @Override
                    public void accept(UploadFileSucEvent event) throws Exception {
                        // The record id and server file id carried by the event are forwarded
                        // unchanged.
                        view.onUploadSuccess(event.getReocrdId(), event.getServerFileId());
                    }
                }));
        addSubscription(EventBus.getDefault().ofType(RefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefreshEvent>() {
                    @Override
                    public void accept(RefreshEvent event) throws Exception {
                        view.refreshList();
                    }
                }));
        addSubscription(EventBus.getDefault().ofType(FinishActyEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FinishActyEvent>() {
                    @Override
                    public void accept(FinishActyEvent event) throws Exception {
                        view.finishActivity(event.getActyStr());
                    }
                }));
    }

    @Override
    public void attachView(FileOperator.OrderTimePresenter orderTimeView) {
        super.attachView(orderTimeView);
        registerEvents();
    }

    @Override
    public void getVoiceShareUrl(final String voiceId, final String title) {
        view.showLoading();
        addSubscription(api.getVoiceShareUrl(voiceId)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.<GetVoiceShareUrlBean>handleResponse())
                .subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(GetVoiceShareUrlBean bean) {
                        view.hideLoading();
                        mView.onShareUrl(title, bean);
                    }
                }));
    }

    @Override
    public void addToUploadQueue(AudioFileBean recordFileBean) {
        UploadQueneBean bean = new UploadQueneBean();
        bean.setRecordId(recordFileBean.getAudioId());
        bean.setCreateTime(System.currentTimeMillis());
        bean.setTitle(recordFileBean.getTitle());
        bean.setFileSize(recordFileBean.getFileSize());
        bean.setCurProgress(0L);
        bean.setTotalProgress(1L);
        bean.setStatus(-1);
        bean.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
        // The insert must come before the job is added, because the job receives the returned row
        // id together with the bean.
        long uploadId = DBUploadQueneUtil.insert(bean);
        App.getJobManager()
                .addJobInBackground(new UploadFileJob(1, uploadId, recordFileBean));
        String str = App.getInstance().getResources().getString(R.string.toast_add_translist_up);
        view.showToast(str);
    }

    @Override
    public void uploadFile(final AudioFileBean recordFileBean) {
        view.showProgress(0, "\u6b63\u5728\u4e0a\u4f20...");
        addSubscription(api.getStsAccount()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.<GetStsAccountBean>handleResponse())
                .subscribeWith(new BaseObserver<GetStsAccountBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError();
                    }

                    @Override
                    public void onNext(GetStsAccountBean accountBean) {
                        uploadToOss(accountBean, recordFileBean);
                    }
                }));
    }

    @Override
    public void copyToFolder(int from, final AudioFileBean recordFileBean) {
        view.showLoading();
        addSubscription(Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                String dir = StorageConfig.rootDir + recordFileBean.getFolderName() + "/";
                // The target directory is created before the audio check runs, so it exists even
                // when the file is then rejected.
                FileUtils.createOrExistsDir(dir);
                if (!AudioFileChecker.isAudio(recordFileBean.getFileLocalPath())) {
                    emitter.onNext(app.audio.constants.EventBus.ERROR_888008);
                    emitter.onComplete();
                    return;
                }
                String ext = FileUtils.getFileExtension(recordFileBean.getFileLocalPath());
                String newPath = dir + recordFileBean.getTitle() + "." + ext;
                // Any file already at the target path is deleted first, so a copy under the same
                // title replaces the earlier one.
                if (FileUtils.isFileExists(newPath)) {
                    FileUtils.delete(newPath);
                }

                boolean isSuc = FileUtils.copy(recordFileBean.getFileLocalPath(), newPath);
                if (!isSuc) {
                    emitter.onNext(app.audio.constants.EventBus.ERROR_888005);
                    emitter.onComplete();
                    return;
                }
                if (from == 0) {
                    emitter.onNext(1);
                } else {
                    emitter.onNext(newPath);
                }
                emitter.onComplete();
            }
        }).compose(RxUtils.<Object>ioToMain()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                view.hideLoading();
                // The Integer 1 means success for from 0. Any other Integer is treated as an error
                // code and handed to showError.
                if (obj instanceof Integer){
                    Integer integer = (Integer) obj;
                    if (integer==1){
                        // The remaining-export count is decreased only on the two success paths,
                        // never when an error code is emitted or the stream fails.
                        app.voice.text.core.util.settings.BasePresenter.decreaseSurplusExportNum();
                        view.onFileUploaded(null);
                    } else {
                        app.audio.constants.EventBus.showError(integer);
                    }
                } else if (obj instanceof String){
                    app.voice.text.core.util.settings.BasePresenter.decreaseSurplusExportNum();
                    view.onFileUploaded((String) obj);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // An exception thrown in subscribe ends up here, which hides the loading indicator
                // and shows a toast.
                throwable.printStackTrace();
                view.hideLoading();
                view.showToast("\u6267\u884c\u5931\u8d25");
            }
        }));
    }
}
