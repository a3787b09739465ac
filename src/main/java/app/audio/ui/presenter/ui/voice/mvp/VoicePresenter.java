/*
 * Drives a view's audio workflow. It converts local media to MP3 with FFmpeg and reads media
 * durations. It also gets storage credentials, uploads files to OSS, registers files with the API,
 * places orders and refreshes the stored user profile. Each operation shows a view indicator, runs
 * through RxUtils.ioToMain, is registered with addSubscription, and reports back through view
 * callbacks. Local long-running steps emit a mixed stream of Double progress fractions, Integer
 * failure codes and String result paths, which the subscriber sorts by type. The view links the
 * steps: getSts hands credentials to the view's uploadToOss, and the presenter's uploadToOss ends
 * by calling the view's saveVoice.
 */
package app.audio.ui.presenter.ui.voice.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import app.base.library.common.app.EventBus;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.common.rx.BaseObserver;
import app.audio.ui.presenter.ui.common.mvp.BaseMvpActivity2;
import app.util.AudioMetaUtils;
import app.util.FFmpegCommands;
import app.util.AudioFileChecker;
import app.util.RxUtils;
import app.util.StoragePaths;
import app.util.StringUtils;
import app.user.prefs.UserPrefs;

import com.blankj.utilcode.util.FileUtils;

public class VoicePresenter
  extends BasePresenter<BaseMvpActivity2.OrderHolderDetailCallback>
  implements BaseMvpActivity2.OrderHolderTaskCallback
{
  /**
   * Called from attachView. It relays every UpdataUserInfoEvent posted on the app bus to the view
   * on the main thread, including events this presenter posts itself in getUserDetail and
   * convertAudio. Holding it through addSubscription ties it to the presenter's other
   * subscriptions.
   */
  private void subscribeUpdateUserInfoEvent()
  {
    addSubscription(EventBus.getDefault().toObservable(UpdataUserInfoEvent.class)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe((Consumer<UpdataUserInfoEvent>) event -> this.mView.onUserInfoUpdated()));
  }
  
  /**
   * Fetches an STS account and passes it on, together with the caller's string unchanged, to the
   * view's uploadToOss. The loading indicator is hidden on both the success and failure paths.
   */
  @Override
  public void getSts(String callback) {
    this.mView.showLoading();
    addSubscription(this.apiService.getStsAccount()
      .compose(RxUtils.ioToMain())
      .compose(RxUtils.handleResult())
      
      .subscribeWith(new BaseObserver<GetStsAccountBean>(this.mView)
      {
        @Override
        public void onError(Throwable e) {
          super.onError(e);
          mView.hideLoading();
          mView.showError("");
        }
        
        @Override
        public void onNext(GetStsAccountBean getStsAccountBean) {
          mView.hideLoading();
          mView.uploadToOss(getStsAccountBean, callback);
        }
      }));
  }
  

  /**
   * Converts a media file to MP3 in the audio directory. For a source whose name without extension
   * is meeting, the output is the audio dir plus 视频转文字-meeting.mp3. Only the String emission
   * reaches onFileReady.
   */
  @Override
  public void uploadAudio(String localPath)
  {
    this.mView.showProgress(0, "正在对视频初始化,请稍后...");
    addSubscription(Observable.create(emitter -> {
      String targetPath = "视频转文字-" + StringUtils.removeExtension(StringUtils.getFileName(localPath));
      String targetPath2 = StoragePaths.getAudioDir() + targetPath + ".mp3";
      // Removes any file already at the output path before FFmpeg writes, so the path holds only
      // what this run produces.
      if (FileUtils.isFileExists(targetPath2)) {
        FileUtils.delete(targetPath2);
      }
      // A null result means FFmpeg could not read the source. The failure is emitted as Integer -1
      // instead of through onError, so the subscriber's Integer branch reports it.
      MediaInformation audioInfo = FFmpeg.getMediaInformation(localPath);
      if (audioInfo == null) {
        emitter.onNext(Integer.valueOf(-1));
        emitter.onComplete();
        return;
      }
      // progress is emitted as the share of the media duration already processed
      Config.resetStatistics();
      Config.enableStatisticsCallback(newStatistics -> {
        // Both values must be in the same unit. For example, a time of 30000 against a duration of
        // 120000 gives 0.25, which the subscriber shows as 25.
        Double duration = (double) newStatistics.getTime() / audioInfo.getDuration().longValue();
        emitter.onNext(duration);
      });
      // A non-zero return code is treated as failure and reported the same way as unreadable
      // media, with Integer -1.
      int result = FFmpeg.execute(FFmpegCommands.convertFormatArgs(localPath, targetPath2, "mp3", 8000));
      if (result != 0) {
        emitter.onNext(Integer.valueOf(-1));
        emitter.onComplete();
        return;
      }
      emitter.onNext(targetPath2);
      emitter.onComplete();
    })
      .compose(RxUtils.ioToMain())
      .subscribe(o -> {
        // The three emitted types are distinct, so at most one branch runs for each emission. Only
        // the String and Integer branches end the progress display.
        if ((o instanceof String)) {
          this.mView.hideProgress();
          this.mView.onFileReady((String)o);
        } else if ((o instanceof Integer))
        {
          this.mView.hideProgress();
          app.audio.constants.EventBus.showError(((Integer)o).intValue());
          this.mView.showError("" + o);
        } else if ((o instanceof Double))
        {
          // The cast truncates, so 0.999 shows as 99 rather than 100.
          int progress = (int)(((Double)o).doubleValue() * 100.0D);
          this.mView.showProgress(progress, "正在对视频初始化,请稍后...");
        }
      }, throwable -> {
        // Exceptions thrown inside the create block, for example by FFmpeg, arrive here instead of
        // in the Integer branch.
        this.mView.hideProgress();
        this.mView.showToast("执行失败");
        this.mView.showError("");
      }));
  }
  
  /**
   * Reports the media duration in whole seconds. For example, a duration of 125400 becomes 125
   * through integer division.
   */
  @Override
  public void checkVideoDuration(String filePath) {
    this.mView.showLoading();
    addSubscription(Observable.create(emitter -> {
      MediaInformation audioInfo = FFmpeg.getMediaInformation(filePath);
      if (audioInfo == null) {
        // Unlike uploadAudio, a null result is raised through onError, so only the throwable
        // handler below shows the failure toast.
        emitter.onError(new ServerException("视频文件信息获取失败"));
        return;
      }
      int duration = (int)(audioInfo.getDuration() / 1000L);
      // durations above this limit are taken from AudioMetaUtils instead
      emitter.onNext(duration > 429493 ? AudioMetaUtils.getDuration(filePath) : duration);
      emitter.onComplete();
    })
      .compose(RxUtils.ioToMain())
      .subscribe(o -> {
        this.mView.hideLoading();
        if ((o instanceof Integer)) {
          this.mView.onVideoDuration(((Integer)o).intValue());
        } else {
          this.mView.showToast("视频文件信息获取失败");
        }
      }, throwable -> {
        this.mView.hideLoading();
        this.mView.showToast("视频文件信息获取失败");
      }));
  }
  
  @Override
  public void attachView(BaseMvpActivity2.OrderHolderDetailCallback mvpView)
  {
    // The super call runs first, so the view is attached before the event subscription can call
    // back into it.
    super.attachView(mvpView);
    subscribeUpdateUserInfoEvent();
  }
  

  @Override
  public void checkUserState()
  {
    // With a token, goods list "4" is fetched with a view-bound observer and its notice array is
    // shown. Without one, goods list "2" is fetched with an observer given no view, and only its
    // describe array is shown.
    if (app.voice.text.core.util.settings.BasePresenter.hasToken()) {
      addSubscription(this.apiService.getGoodList("4")
        .compose(RxUtils.ioToMain())
        .compose(RxUtils.handleResult())
        
        .subscribeWith(new BaseObserver<GoodListBean>(this.mView)
        {
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            mView.hideLoading();
          }
          
          @Override
          public void onNext(GoodListBean goodListBean) {
            mView.hideLoading();
            mView.showGoodNotice(goodListBean.getGoods_notice_array());
          }
        }));
    } else {
      addSubscription(this.apiService.getGoodList2("2")
        .compose(RxUtils.ioToMain())
        .compose(RxUtils.handleResult())
        
        .subscribeWith(new BaseObserver<GoodList2Bean>(null)
        {
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            e.printStackTrace();
          }
          
          @Override
          public void onNext(GoodList2Bean goodListBean) {
            mView.showGoodDescribe(goodListBean.getGoods_describe_array());
          }
        }));
    }
  }
  
  /**
   * Two requests run in sequence. addVoiceTextOrder must succeed and be unwrapped by handleResult
   * before getUserDetail is called, and an error in either ends in onError. ioToMain is applied
   * after the flatMap, so one scheduling step covers both requests.
   */
  @Override
  public void getUserDetail(String token)
  {
    addSubscription(this.apiService.addVoiceTextOrder(token)
      .compose(RxUtils.handleResult())
      
      .flatMap(userTokenBean -> this.apiService.getUserDetail().compose(RxUtils.handleResult()))
      

      .compose(RxUtils.ioToMain())
      

      .subscribeWith(new BaseObserver<UserDetailBean>(this.mView)
      {
        @Override
        public void onError(Throwable e) {
          super.onError(e);
          mView.hideLoading();
          mView.showError("");
        }
        
        @Override
        public void onNext(UserDetailBean userDetailBean)
        {
          mView.hideLoading();
          // The profile is saved before the event is posted, so listeners such as this presenter's
          // own subscription read the updated data.
          UserPrefs.saveUserDetail(userDetailBean);
          EventBus.getDefault().post(new UpdataUserInfoEvent());
          mView.finishAll();
        }
      }));
  }
  

  @Override
  public void saveVoice(String title, String duration, String file_size, String audio_format, String sampling_rate, String new_file_url)
  {
    this.mView.showLoading();
    // There is no handleResult step here, so onNext receives the raw response. A status of 1
    // counts as success, and any other status shows the server's message.
    addSubscription(this.apiService.updateVoiceText(title, duration, file_size, audio_format, sampling_rate, new_file_url)
      .compose(RxUtils.ioToMain())
      
      .subscribeWith(new BaseObserver<BaseResponse>(this.mView)
      {
        @Override
        public void onError(Throwable e) {
          super.onError(e);
          mView.hideLoading();
        }
        
        @Override
        public void onNext(BaseResponse baseResponse)
        {
          mView.hideLoading();
          if (baseResponse.getStatus() == 1) {
            mView.onSaveSuccess();
          } else {
            mView.showToast(baseResponse.getMsg());
          }
        }
      }));
  }
  
  @Override
  public void uploadToOss(GetStsAccountBean getStsAccountBean, String localPath)
  {
    // Uploads a file under the key file_dir + user id + "." + extension. For example, file_dir
    // voice/, user 42 and extension mp3 give voice/42.mp3.
    this.mView.showProgress(0, "正在上传至转写引擎...");
    addSubscription(Observable.create(emitter -> {
      String extension = StringUtils.getExtension(localPath);
      String fileName = app.voice.text.core.util.settings.BasePresenter.getUserId() + "." + extension;
      String filePath = getStsAccountBean.getFile_dir() + fileName;
      OSSClient client = new OSSClient(app.audio.base.ui.BasePresenter.getContext(), getStsAccountBean.getEndpoint(), app.voice.audio.core.net.oss.client.BasePresenter.createCredentialProvider(getStsAccountBean
      
        .getAccesskey(), getStsAccountBean.getAccesskeysecret(), getStsAccountBean.getSecuritytoken()), app.voice.audio.core.net.oss.client.BasePresenter.createClientConfiguration());
      
      PutObjectRequest putObjectRequest = new PutObjectRequest(getStsAccountBean.getBucketname(), filePath, localPath);
      // Each progress callback emits a fraction of bytes sent. putObject is the blocking SDK call,
      // so the key String is emitted only after the whole upload finishes.
      putObjectRequest.setProgressCallback((request, currentSize, totalSize) -> emitter.onNext(Double.valueOf((double) currentSize / totalSize)));
      
      client.putObject(putObjectRequest);
      emitter.onNext(filePath);
      emitter.onComplete();
    })
      .compose(RxUtils.ioToMain())
      .subscribe(o -> {
        if ((o instanceof String)) {
          this.mView.hideProgress();
          // Passes both the local path and the uploaded key to the view's saveVoice, which
          // continues the flow.
          this.mView.saveVoice(localPath, (String)o);
        } else if ((o instanceof Double))
        {
          int progress = (int)(((Double)o).doubleValue() * 100.0D);
          this.mView.showProgress(progress, "正在上传至转写引擎...");
        } else {
          // Any emission that is neither a key nor a progress fraction is reported as an unknown
          // error.
          app.audio.constants.EventBus.showError(app.audio.constants.EventBus.ERROR_UNKNOWN);
          this.mView.showError("" + o);
        }
      }, throwable -> {
        this.mView.hideProgress();
        this.mView.showToast("执行失败");
        this.mView.showError("");
      }));
  }
  
  @Override
  public void saveCloudVoice(String platform_type, String folder_name, String title, String file_size, String duration, String audio_format, String sampling_rate, String new_file_url)
  {
    this.mView.showLoading();
    // On success the loading indicator is not hidden here. The view only receives the new voice id
    // through onVoiceIdReady.
    addSubscription(this.apiService.saveCloudVoice(platform_type, folder_name, title, file_size, duration, audio_format, sampling_rate, new_file_url)
      .compose(RxUtils.ioToMain())
      .compose(RxUtils.handleResult())
      
      .subscribeWith(new BaseObserver<VoiceCloudAddBean>(this.mView)
      {
        @Override
        public void onError(Throwable e) {
          super.onError(e);
          mView.hideLoading();
          mView.showError("");
        }
        
        @Override
        public void onNext(VoiceCloudAddBean bean)
        {
          mView.onVoiceIdReady(bean.getVoice_id());
        }
      }));
  }
  

  /**
   * Runs a trial conversion as one chain: STS account, cut of the first trysec seconds to WAV,
   * validity check, upload, cloud registration, order, then profile refresh. Each flatMap runs
   * only after the previous step succeeds, and any failure, including the -999 local errors, goes
   * to onError. For trysec 60 and a file named talk.m4a, the title would be (试用60秒)talk.
   */
  @Override
  public void convertAudio(String localPath, int trysec)
  {
    String info = "(试用" + trysec + "秒)" + StringUtils.removeExtension(StringUtils.getFileName(localPath));
    this.mView.showLoading();
    addSubscription(this.apiService.getStsAccount().compose(RxUtils.handleResult())
      .flatMap(getStsAccountBean -> {
        // The WAV file is named after the user id, so each trial conversion for a user writes the
        // same local path. The upload key below follows the same pattern.
        String localPath2 = StoragePaths.getAudioDir() + app.voice.text.core.util.settings.BasePresenter.getUserId() + ".wav";
        int result = FFmpeg.execute(FFmpegCommands.cutWavArgs(localPath, localPath2, trysec));
        if (result != 0) {
          return Observable.error(new LocalDisposeException("执行失败", -999));
        }
        // The cut is checked even after FFmpeg reports success, so a file that fails the check is
        // never uploaded or registered.
        if (!AudioFileChecker.isValid(localPath2)) {
          return Observable.error(new LocalDisposeException("文件异常，执行失败", -999));
        }
        String fileName2 = app.voice.text.core.util.settings.BasePresenter.getUserId() + ".wav";
        String filePath2 = getStsAccountBean.getFile_dir() + fileName2;
        OSSClient client = new OSSClient(app.audio.base.ui.BasePresenter.getContext(), getStsAccountBean.getEndpoint(), app.voice.audio.core.net.oss.client.BasePresenter.createCredentialProvider(getStsAccountBean
        
          .getAccesskey(), getStsAccountBean.getAccesskeysecret(), getStsAccountBean.getSecuritytoken()), app.voice.audio.core.net.oss.client.BasePresenter.createClientConfiguration());
        
        PutObjectRequest putObjectRequest = new PutObjectRequest(getStsAccountBean.getBucketname(), filePath2, localPath2);
        
        client.putObject(putObjectRequest);
        
        // Registers the clip with fixed values: platform "2", the default folder, format wav and
        // rate "8000". The size and duration are measured from the cut file, so they describe the
        // clip rather than the source.
        return this.apiService.saveCloudVoice("2", "默认文件夹", info, 
          String.valueOf(FileUtils.getLength(localPath2)), String.valueOf(AudioMetaUtils.getDuration(localPath2)), "wav", "8000", filePath2)
          .compose(RxUtils.handleResult());
      })
      .flatMap(addVoiceBean -> this.apiService.addVoiceTextOrder(addVoiceBean.getVoice_id()).compose(RxUtils.handleResult()))
      

      .flatMap(voiceTextOrderAddBean -> this.apiService.getUserDetail().compose(RxUtils.handleResult()))
      

      .compose(RxUtils.ioToMain())
      

      .subscribeWith(new BaseObserver<UserDetailBean>(this.mView)
      {
        @Override
        public void onError(Throwable e) {
          super.onError(e);
          mView.hideLoading();
        }
        
        @Override
        public void onNext(UserDetailBean userDetailBean)
        {
          mView.hideLoading();
          UserPrefs.saveUserDetail(userDetailBean);
          EventBus.getDefault().post(new UpdataUserInfoEvent());
          // Sets is_try_switch_text to 0 only after the order and profile refresh have succeeded,
          // just before the view finishes.
          UserPrefs.savePreference("is_try_switch_text", 0);
          mView.finishAll();
        }
      }));
  }
}
