/*
 * Presenter for the main audio screen: when attachView runs, it subscribes to the app event bus
 * and sends each event either to the view or to a background RxJava job. The jobs cover FFmpeg
 * format conversion, deleting and exporting recordings, merging temporary PCM slices into a WAV,
 * batch-syncing edited file metadata, and fetching server data (common list, marketing flag, user
 * detail, update info). It also downloads and installs an APK. Every subscription goes through
 * addDisposable, so BasePresenter owns its lifetime. Results come back through mView callbacks,
 * and list changes are broadcast as UpdataAudioFileListEvent.
 */
package app.audio.lib.ui.home.presenter.main;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetMarketingResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.BatchUpdataParameter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.FIleEditEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AudioSwitchFormatEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.DeleteAudioEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ExportAudioEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.PlayStopEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ReBindPlayerServiceEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.StatusBarIconEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabShowOrHiddenEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import com.arthenica.mobileffmpeg.Config;
import com.tbruyelle.rxpermissions2.RxPermissions;

import androidx.fragment.app.FragmentActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.base.library.common.app.EventBus;
import cn.calnotec.speechtotext.R;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.common.rx.BaseObserver;
import com.almefen.text.app.ui.permission.PermissionHelper;
import com.almefen.text.app.ui.permission.PermissionDialog;
import app.audio.lib.ui.config.AppConfig;
import app.audio.core.base.feature.contract.main.ClickEvent;
import app.audio.base.ui.util.AgreementNavigator;
import app.util.AudioFileChecker;
import app.util.FFmpegCommands;
import com.blankj.utilcode.util.FileUtils;
import app.util.AudioMetaUtils;
import app.util.ListUtils;
import app.util.RxUtils;
import app.util.SdkUtils;
import app.util.StoragePaths;
import app.util.StringUtils;
import app.user.prefs.UserPrefs;
import app.audio.core.ui.util.sp.SpHelper;

import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.blankj.utilcode.util.FileIOUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.blankj.utilcode.util.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * mainActivity  presenter
 */
public class AudioMainFragment extends BasePresenter<ClickEvent.FeedbackListPresenter> implements ClickEvent.FeedbackListView {
    /**
     * Created lazily by showPermissionDialog and reused on later calls.
     */
    public PermissionDialog permissionDialog;
    /**
     * Assigned in attachView and null before it, so requestWritePermission and
     * showPermissionDialog need attachView to have run first.
     */
    public RxPermissions rxPermissions;

    /**
     * Called once from attachView. Each handler observes on the main thread because it touches
     * mView, and calling this a second time would make every event handled twice.
     */
    private void registerEvents() {
        addDisposable (EventBus.getDefault ().ofType (StatusBarIconEvent.class)
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (statusBarIconEvent ->
                        mView.setStatusBarIconWhite (statusBarIconEvent.isWhite ()))
        );

        // TabEvent has two subscriptions here (see also updateTabState below), so every TabEvent
        // triggers both showTab and updateTabState.
        addDisposable (EventBus.getDefault ().ofType (TabEvent.class)
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (tabEvent ->
                        mView.showTab (tabEvent.getTab ()))
        );
        // LoginEvent is also subscribed twice: one handler refetches the marketing result, the
        // other tells the view through onLogin.
        addDisposable (EventBus.getDefault ().ofType (LoginEvent.class)
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (loginEvent ->
                        loadMarketingResult ())
        );
        addDisposable (EventBus.getDefault ().ofType (UpdataUserInfoEvent.class)
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (updataUserInfoEvent ->
                        mView.refreshUserInfo ())
        );


        // The event's title is passed as the folderName parameter of copyAudioFile, where it
        // becomes the prefix of the exported file name.
        addDisposable (EventBus.getDefault ().ofType (ExportAudioEvent.class)
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (exportAudioEvent ->
                        copyAudioFile (exportAudioEvent.getContext (), exportAudioEvent.getType (), exportAudioEvent.getPath (), exportAudioEvent.getTitle (),
                                exportAudioEvent.getExportFolderPath ()))
        );


        addDisposable (EventBus.getDefault ().ofType (DeleteAudioEvent.class)
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (deleteAudioEvent ->
                        deleteAudio (deleteAudioEvent.getAudioFileBean ()))
        );

        addDisposable (EventBus.getDefault ().ofType (AudioSwitchFormatEvent.class)
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (audioSwitchFormatEvent -> {
                    // Conversion runs only when fromType is not 2. Events with fromType 2 are
                    // dropped by this handler.
                    if (audioSwitchFormatEvent.getFromType () != 2) {
                        convertFormat (audioSwitchFormatEvent.getSrcPath (), audioSwitchFormatEvent.getOutPath (), audioSwitchFormatEvent.getTitle ());
                    }
                })
        );

        //需要重新绑定服务
        addDisposable (EventBus.getDefault ().ofType (ReBindPlayerServiceEvent.class)
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (reBindPlayerServiceEvent ->
                        mView.rebindPlayerService ())
        );

        addDisposable (EventBus.getDefault ().ofType (TabEvent.class)
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (tabEvent ->
                        mView.updateTabState (tabEvent.getTab ()))
        );

        addDisposable (EventBus.getDefault ().ofType (TabShowOrHiddenEvent.class)
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (tabShowOrHiddenEvent ->
                        mView.setTabHidden (tabShowOrHiddenEvent.isHidden ()))
        );

        addDisposable (EventBus.getDefault ().ofType (LoginEvent.class)
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (loginEvent ->
                        mView.onLogin ())
        );
        addDisposable (EventBus.getDefault ().ofType (FIleEditEvent.class)
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (event ->
                        mView.setEditMode (event.isEdit ()))
        );


        addDisposable (EventBus.getDefault ().ofType (PlayStopEvent.class)
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (event ->
                        mView.stopPlay ())
        );


    }

    /**
     * Runs on convertFormat's background thread after FFmpeg has produced outPath. It returns
     * insertFile's result, and convertFormat counts any value above 0 as success.
     */
    private long saveConvertedAudio(String title, String localPath) {
        AudioFileBean audioFileBean = new AudioFileBean ();
        audioFileBean.setUserId (app.voice.text.core.util.settings.BasePresenter.getUserId ());
        audioFileBean.setCreateTime (System.currentTimeMillis ());
        audioFileBean.setModifiedTime (System.currentTimeMillis ());
        audioFileBean.setTitle ("转格式-" + title);
        audioFileBean.setFileSize (FileUtils.getLength (localPath));
        audioFileBean.setDuration (AudioMetaUtils.getDuration (localPath));

        // New rows start with upload status 0, the same value uploadUnsyncedAudio's batch update
        // resets the sync flag to.
        audioFileBean.setUploadCloudStatus (0);
        audioFileBean.setFileName (FileUtils.getFileName (localPath));
        audioFileBean.setFileLocalPath (localPath);


        return DBAudioFileUtils.insertFile (audioFileBean);

    }

    /**
     * 更新数据库中录音文件时长
     */
    private void updateRecordDuration(String recodeFilePath) {
        // Probes the finished file with MediaPlayer to get its length, then fills in the pending
        // record row with duration, name, size and path.
        String fileName = FileUtils.getFileName (recodeFilePath);
        MediaPlayer mediaPlayer = new MediaPlayer ();
        try {
            mediaPlayer.reset ();
            mediaPlayer.setDataSource (recodeFilePath);
            mediaPlayer.setAudioStreamType (AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare ();

            // MediaPlayer reports milliseconds and integer division truncates to whole seconds, so
            // 65432 ms is stored as 65.
            int duration = mediaPlayer.getDuration () / 1000;
            // The row is found through the "tmp_record_id" preference, which defaults to -1000.
            // convertTempRecord only gets here after checking that the id is above 0.
            DBAudioFileUtils.complementFileInfoByRecordId ((Long) UserPrefs.getPreference ("tmp_record_id", -1000L), duration,
                    fileName, FileUtils.getLength (recodeFilePath),
                    recodeFilePath);


        } catch (IOException e) {

        }

    }

    /**
     * Looks up a MIME type from the path's extension. For example ".../meeting_123.mp3" gives
     * "mp3", then "audio/mpeg". The result is null when the extension has no mapping.
     */
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl (url);
        String mType = null;
        if (extension != null) {
            mType = MimeTypeMap.getSingleton ().getMimeTypeFromExtension (extension);//  MIME(Multipurpose Internet Mail Extensions) Type
        }

        return mType;
    }


    /**
     * 5秒后请求列表数据
     */
    public void scheduleRefresh() {


        // Each call schedules its own 5000 ms timer. Earlier timers are not cancelled, so two
        // calls lead to two loadCommonList requests.
        addDisposable (Observable.timer (5000, TimeUnit.MILLISECONDS)
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (aLong -> {
                    loadCommonList ();
                })
        );


    }

    @Override
    public void loadCommonList() {
        // The server list is only cached through SpHelper. The observer is given null instead of
        // mView, and onNext updates no UI.
        addDisposable (
                mDataManager.getCommonList ()
                        .compose (RxUtils.rxSchedulerHelper ())
                        .compose (RxUtils.handleResult ())
                        .subscribeWith (new BaseObserver<List<CommonListBean>> (null) {
                            @Override
                            public void onNext(List<CommonListBean> o) {
                                SpHelper.saveCommonList (o);
                            }
                        }));
    }

    /**
     * 同步已修改的录音文件信息到云端
     */
    public void uploadUnsyncedAudio() {

        // Reads the local rows this query returns as edited but not yet synced. An empty result
        // ends the method before any request.
        List<AudioFileBean> files = DBAudioFileUtils.queryUpdataStatus1ByUserId ();

        if (ListUtils.isEmpty (files)) {
            return;
        }
        addDisposable (Observable.just (files)
                .map(t -> {

                    List<BatchUpdataParameter> bupList = new ArrayList<> ();
                    for (int i = 0; i < t.size (); i++) {
                        AudioFileBean audioFileBean = t.get (i);
                        // Only rows that already carry a server file id go into the batch, since
                        // the request identifies files by that id.
                        if (!TextUtils.isEmpty (audioFileBean.getServerFileId ())) {
                            bupList.add (new BatchUpdataParameter (audioFileBean.getServerFileId (),
                                    audioFileBean.getFolderName (), audioFileBean.getTitle ()));
                        }


                    }
                    if (ListUtils.isEmpty (bupList)) {
                        // Throwing here ends the chain before batchUpdateFiles is called, so no
                        // request is sent when nothing qualifies. The error goes to BaseObserver.
                        throw new LocalDisposeException ("无同步数据", -999);
                    }


                    return bupList;
                 })
                .flatMap(o -> {


                    // The whole parameter list is sent as a single JSON array in one request.
                    String json =  GsonUtils.toJson (o);

                    return   mDataManager.batchUpdateFiles (json) ;


                })
                .map(t -> {
                    // Status 1 clears the sync flag on every row from the original query,
                    // including rows skipped above for having no server id. Any other status
                    // leaves all flags unchanged.
                    if (t.getStatus () == 1) {
                        //本地库中的状态更改为0
                        DBAudioFileUtils.batchUpdataOfUpdataStatus0 (files);

                        return true;
                    } else {
                        return false;
                    }

                 })
                .compose (RxUtils.rxSchedulerHelper ())
                .subscribeWith (new BaseObserver<Boolean> (null) {
                    // The Boolean result is ignored; the side effect on the database is all this
                    // chain is for.
                    @Override
                    public void onNext(Boolean o) {


                    }
                }));


    }


    /**
     * 转格式
     *
     * @param srcPath     源文件路径
     * @param outPath     目标路径
     * @param outFileName 名称-不含后缀
     */
    public void convertFormat(String srcPath, String outPath, String outFileName) {
        // The dialog is shown at 0 before any work starts, and the emissions below update it and
        // later hide it.
        mView.showProgressDialog (0, "正在转格式...");
        // One stream carries two value types: Double values for progress fractions and one final
        // Integer for the result (1 means success, anything else means failure).
        addDisposable (Observable.create(t -> {

            // Media information is read before conversion so the progress callback has a total
            // duration to divide by.
            MediaInformation mediaInfo = FFmpeg.getMediaInformation (srcPath);
            //进度监听
            Config.resetStatistics ();
            // The statistics callback is global FFmpeg configuration; it is reset and then set so
            // progress from this run goes to this emitter.
            Config.enableStatisticsCallback (progressInfo -> {
                // Elapsed time over total duration, both in the same unit. For example 30000 /
                // 60000 gives 0.5, which the subscriber shows as 50.
                Double progress = (double) progressInfo.getTime () / mediaInfo.getDuration ();
                t.onNext (progress);
            });

            //返回0表示成功
            int rc = FFmpeg.execute (FFmpegCommands.passThroughArgs (srcPath, outPath));

            // FFmpeg.execute returns 0 on success. Any other code is reported as -1, which reaches
            // the failure toast.
            if (rc != 0) {
                t.onNext (-1);
                t.onComplete ();
                return;
            }
            // A zero return code is not enough: the output file must also exist before a database
            // row is written.
            if (!FileUtils.isFileExists (outPath)) {
                t.onNext (app.audio.constants.EventBus.ERROR_888008);
                t.onComplete ();
                return;
            }
            // The converted file is recorded in the database. A row id of 0 or less is reported
            // with a separate error code.
            long rowId = saveConvertedAudio (outFileName, outPath);
            if (rowId > 0) {
                t.onNext (1);
                t.onComplete ();
            } else {
                t.onNext (app.audio.constants.EventBus.ERROR_UNKNOWN);//数据库出错
                t.onComplete ();
            }


        })
                .compose (RxUtils.applySchedulers ())
                .subscribe (o -> {
                    // An Integer always ends the job, so the dialog is hidden. Only 1 leads to the
                    // success toast, onFormatConverted, and a list refresh broadcast.
                    if (o instanceof Integer) {
                        mView.hideProgressDialog ();
                        if ((int) o == 1) {//1表是成功
                            mView.showToast ("转换成功");
                            mView.onFormatConverted ();
                            EventBus.getDefault ().post (new UpdataAudioFileListEvent (true));
                        } else {//失败
                            mView.showToast ("转格式失败");
                        }

                        return;
                    }
                    // The fraction is truncated to a whole percentage, so 0.537 shows as 53.
                    if (o instanceof Double) {
                        double progress = (double) o;
                        int show = (int) (progress * 100);
                        mView.showProgressDialog (show, "正在转格式...");

                    }

                }, throwable -> {
                    // Any exception in the chain also hides the dialog, so it cannot stay open.
                    mView.hideProgressDialog ();
                    mView.showToast ("执行失败");
                }));


    }


    @Override
    public void loadMarketingResult() {
        addDisposable (
                mDataManager.getMarketingResult ()
                        .compose (RxUtils.rxSchedulerHelper ())
                        .compose (RxUtils.handleResult ())
                        .subscribeWith (new BaseObserver<GetMarketingResultBean> (null) {
                            @Override
                            public void onNext(GetMarketingResultBean o) {
                                // Stores the server's is_praise value under the "try_five_start"
                                // preference. Nothing else is done with the response.
                                UserPrefs.savePreference ("try_five_start", o.getIs_praise ());

                            }
                        }));
    }

    @Override
    public void loadUserDetail() {
        // Without a token the request is skipped entirely and the stored user detail stays as it
        // is.
        if (!app.voice.text.core.util.settings.BasePresenter.hasToken()) {//未登录
            return;
        }
        addDisposable (
                mDataManager.getUserDetail ()
                        .compose (RxUtils.rxSchedulerHelper ())
                        .compose (RxUtils.handleResult ())
                        .subscribeWith (new BaseObserver<UserDetailBean> (null) {
                            @Override
                            public void onNext(UserDetailBean o) {
                                // The detail is saved before UpdataUserInfoEvent is posted,
                                // because registerEvents routes that event to
                                // mView.refreshUserInfo, which then reads the new data.
                                UserPrefs.saveUserDetail (o);
                                EventBus.getDefault ().post (new UpdataUserInfoEvent ());

                            }
                        }));
    }

    /**
     * Returns null when the directory is missing, unreadable or empty. Otherwise it returns a
     * list, possibly empty, of paths ending exactly in ".pcm", with case counted.
     */
    public List<String> listPcmFiles(String path) {
        File file = new File (path);
        File[] files = file.listFiles ();
        int len;
        if (files == null || (len = files.length) <= 0) {

            return null;
        }

        List<String> ret = new ArrayList<> ();
        for (int i = 0; i < len; i++) {
            File file1 = files[i];
            if (file1.isFile ()) {
                // Compares the last four characters of the path, so "/dir/slice_003.pcm" yields
                // ".pcm". Subdirectories are excluded by the isFile check above.
                String assumeCon = file1.getPath ().substring (file1.getPath ().length () - 4);
                if (assumeCon.equals (".pcm")) {
                    ret.add (file1.getPath ());
                }
            }
        }

        return ret;
    }

    /**
     * 删除本地录音文件及数据库记录，并通知ui
     */
    private void deleteAudio(AudioFileBean audioFileBean) {

        // The loading dialog is dismissed in both the success and the error branch.
        mView.showLoadingDialog ();
        addDisposable (Observable.create(t -> {

            String path = audioFileBean.getFileLocalPath ();
            // The database row is removed before the file, so the row is gone even if the file
            // removal fails afterwards.
            DBAudioFileUtils.deleteByAudioId (audioFileBean.getAudioId ());

            if (!FileUtils.isFileExists (path)) {
                t.onNext (1);
                t.onComplete ();
            }
            FileUtils.delete (path);
            t.onNext (1);
            t.onComplete ();

        })
                .compose (RxUtils.applySchedulers ())
                .subscribe (o -> {
                    // On success the view gets the removed bean, and a list refresh event is
                    // broadcast so other screens reload.
                    mView.dismissLoadingDialog ();

                    mView.onAudioDeleted (audioFileBean);
                    mView.showToast ("删除成功");
                    EventBus.getDefault ().post (new UpdataAudioFileListEvent (true));
                }, throwable -> {
                    mView.dismissLoadingDialog ();

                    mView.showToast ("执行失败");
                }));

    }

    @Override
    public void attachView(ClickEvent.FeedbackListPresenter view) {
        // super.attachView runs first so mView is set before any event subscription can call it.
        super.attachView (view);
        // RxPermissions is built from the view's activity. The cast requires that activity to be a
        // FragmentActivity.
        rxPermissions = new RxPermissions ((FragmentActivity) view.getActivity ());
        registerEvents ();
    }

    /**
     * 获取写权限，授予后交给界面处理点击
     *
     * @param view 被点击的控件
     */
    private void requestWritePermission(View view) {

        // requestEach emits one Permission per requested permission, here only the storage write
        // permission.
        addDisposable (rxPermissions.requestEach (Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose (RxUtils.applySchedulers ())
                .subscribeWith (new BaseObserver<Permission> (mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError (e);
                    }

                    @Override
                    public void onNext(Permission permission) {
                        // If granted, the original click goes ahead. If denied but a rationale can
                        // still be shown, the refusal is remembered. If denied permanently, the
                        // settings dialog opens and the refusal is remembered too.
                        if (permission.granted) {
                            mView.handleViewClick (view);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            UserPrefs.savePreference ("is_refuse_write_permission", true);
                        } else {
                            AgreementNavigator.showSettingsDialog (mView.getViewContext (), mView.getViewContext ().getResources ().getString (R.string.permission_refuse_write_and_read));
                            UserPrefs.savePreference ("is_refuse_write_permission", true);
                        }

                    }
                }));


    }

    @Override
    public void checkSoftUpdate() {

        // The update info goes straight to the view; this presenter does no version comparison.
        addDisposable (
                mDataManager.getSoftUpdateInfo ()
                        .compose (RxUtils.applySchedulers ())
                        .compose (RxUtils.handleResult ())
                        .subscribeWith (new BaseObserver<SoftUpdateBean> (null) {
                            @Override
                            public void onNext(SoftUpdateBean o) {
                                mView.showUpdateInfo (o);

                            }
                        })
        );

    }

    /**
     * 写权限未授予且曾被拒绝时提示用户，
     * 否则弹出权限说明对话框
     */
    public void showPermissionDialog(View view) {

        // The flag is false until requestWritePermission records a refusal.
        boolean isRefuseWritePermission = (boolean) UserPrefs.getPreference ("is_refuse_write_permission", false);



        // If the permission is denied and was refused before, the app sends the user to settings
        // instead of asking again.
        if (!(rxPermissions.isGranted (Manifest.permission.WRITE_EXTERNAL_STORAGE)) && isRefuseWritePermission) {
            AgreementNavigator.showSettingsDialog (mView.getViewContext (), mView.getViewContext ().getResources ().getString (R.string.permission_refuse_write_and_read));

            return;
        }


        // The dialog is built once, but the listener is replaced on every call so the button acts
        // on the most recent clicked view.
        if (permissionDialog == null) {
            //申请编辑权限
            permissionDialog = new PermissionDialog (mView.getViewContext (), PermissionHelper.storagePermissions ());
        }
        permissionDialog.setOnDialogClickListener (() -> requestWritePermission (view));
        permissionDialog.show ();
    }

    /**
     * 音频编码转换
     */
    @Override
    public void convertTempRecord() {

        addDisposable (
                Observable.create((ObservableEmitter<Boolean> t) -> {

                    // The recorder leaves its format, id, path, sample rate and channels in
                    // UserPrefs. A missing id (default -1000) or an empty format means there is
                    // nothing to finish, which counts as success.
                    String recordFormat = (String) UserPrefs.getPreference ("tmp_record_format", "");

                    long fileId = (long) UserPrefs.getPreference ("tmp_record_id", -1000l);
                    if (fileId <= 0 || TextUtils.isEmpty (recordFormat)) {
                        t.onNext (true);
                        t.onComplete ();
                        return;
                    }


                    // MP3 recordings need no merging: only the duration and file info are
                    // completed before UserPrefs.clear runs.
                    if (recordFormat.equals (".mp3")) {
                        //mp3
                        //2.更新时长等
                        String simpleRecordFile = (String) UserPrefs.getPreference ("tmp_record_path", "");
                        updateRecordDuration (simpleRecordFile);

                        UserPrefs.clear ();


                    } else if (recordFormat.equals (".wav")) {
                        //wav
                        //1.合成pcm为wav
                        List<String> pcmFilePaths = listPcmFiles (StoragePaths.getPcmSliceDir ());
                        // Finding no slices in a WAV session is reported as failure. UserPrefs is
                        // not cleared on this path.
                        if (ListUtils.isEmpty (pcmFilePaths)) {
                            t.onNext (false);
                            t.onComplete ();
                            return;
                        }
                        // The slices are merged in string order of their paths, so their names
                        // must sort in recording order.
                        Collections.sort (pcmFilePaths);

                        // The merged PCM goes to the temp directory with a millisecond timestamp
                        // name. The final WAV goes to the record directory under an
                        // AuthCode-encoded nonce name.
                        String simplePcm = StoragePaths.getTempDir () + System.currentTimeMillis () + ".pcm";
                        String simpleWav = StoragePaths.getRecordDir () + AuthCode.encode (AgreementNavigator.generateNonce ()) + ".wav";


                        // If merging fails, the method stops before FFmpeg runs, and the slices
                        // and preferences stay in place.
                        boolean suc = AudioFileChecker.mergePcmFiles (new File (simplePcm), pcmFilePaths);
                        if (!suc) {
                            t.onNext (false);
                            t.onComplete ();
                            return;
                        }
                        //合成的pcm转wav
                        int mRecodeSampleRate = (int) UserPrefs.getPreference ("tmp_record_samplerate", 16000);//采样率
                        int mRecodeChannel = (int) UserPrefs.getPreference ("tmp_record_channels", 1);//录音的声道数


                        //wav
                        String[] cmd = FFmpegCommands.pcmToWavArgs (simplePcm, simpleWav, mRecodeSampleRate, mRecodeChannel);


                        // A nonzero return code stops the method before the duration update and
                        // before any slice is deleted.
                        int rc = FFmpeg.execute (cmd);
                        if (rc != 0) {
                            t.onNext (false);
                            t.onComplete ();
                            return;
                        }


                        //2.更新时长等
                        updateRecordDuration (simpleWav);


                        // Slices are deleted only after a WAV has been produced and recorded.
                        // Every failure path above returns earlier and leaves them on disk.
                        FileUtils.deleteAllInDir (StoragePaths.getPcmSliceDir ());
                        UserPrefs.clear ();

                    }
                    t.onNext (true);
                    t.onComplete ();


                })

                        .compose (RxUtils.rxSchedulerHelper ())
                        .subscribeWith (new BaseObserver<Boolean> (null) {
                            // The Boolean outcome is ignored; failures are not shown to the user.
                            @Override
                            public void onNext(Boolean o) {


                            }
                        })
        );

    }


    private void copyAudioFile(Context context, final int type, final String path, final String folderName, final String
            targetFolderPath) {
        //存到新文件夹，把title改掉
        //导出
        mView.showLoadingDialog ();
        addDisposable (
                Observable.create ((ObservableEmitter<Object> t) -> {
                    // The target directory is created if needed. targetFolderPath is joined to the
                    // file name with no separator, so it must end with one.
                    FileUtils.createOrExistsDir (targetFolderPath);


                    //判断原始文件是否存在
                    if (!FileUtils.isFileExists (path)) {
                        t.onNext (app.audio.constants.EventBus.ERROR_888008);
                        t.onComplete ();
                        return;
                    }


                    // The new name is the title, an underscore, the current milliseconds and the
                    // source extension. For example "meeting" and ".../a.wav" give
                    // "meeting_<millis>.wav".
                    String suffix = "." + StringUtils.getExtension (path);
                    String newFileName = folderName + "_" + System.currentTimeMillis () + suffix;
                    String path_new = targetFolderPath + newFileName;

                    if (FileUtils.isFileExists (path_new)) {
                        FileUtils.delete (path_new);
                    }
                    boolean isCopySuc;
                    // On Android Q and above the copy is written through MediaStore into external
                    // audio storage. Older versions copy the file directly.
                    if (SdkUtils.isAndroidQOrAbove ()) {
                        Uri external = MediaStore.Audio.Media.getContentUri ("external");
                        ContentValues values = new ContentValues ();
                        // Removes the external-storage root prefix, and the substring below drops
                        // the trailing separator. This needs targetFolderPath to lie under that
                        // root and end with a separator.
                        String folder = targetFolderPath.replace (Environment.getExternalStorageDirectory () + File.separator, "");
                        //<DIR>/0/recoder/upload/     转为  recoder/upload
                        values.put (MediaStore.MediaColumns.RELATIVE_PATH, folder.substring (0, folder.length () - 1));
                        values.put (MediaStore.MediaColumns.DISPLAY_NAME, newFileName);
                        // The MIME type comes from the new name's extension, which is the same as
                        // the source's.
                        values.put (MediaStore.Audio.Media.MIME_TYPE, getMimeType (path_new));
                        ContentResolver resolver = mView.getViewContext ().getContentResolver ();
                        Uri insert = resolver.insert (external, values);


                        OutputStream outputStream = resolver.openOutputStream (insert);
                        //then write
                        BufferedOutputStream bos = new BufferedOutputStream (outputStream);


                        // The whole source file is read into memory and written in one call.
                        bos.write (FileIOUtils.readFile2BytesByStream (path));
                        bos.close ();

                        // On this branch success is judged by whether a file exists at path_new.
                        isCopySuc = FileUtils.isFileExists (path_new);


                    } else {
                        isCopySuc = FileUtils.copy (path, path_new);

                    }


                    // The emitter sends either an error code (Integer) or the new path (String),
                    // and the subscriber branches on that type.
                    if (!isCopySuc) {
                        //failuare
                        t.onNext (app.audio.constants.EventBus.ERROR_888005);
                        t.onComplete ();

                    } else {
                        //sucess
                        t.onNext (path_new);
                        t.onComplete ();


                    }


                })

                        .compose (RxUtils.applySchedulers ())
                        .subscribe (o -> {

                            mView.dismissLoadingDialog ();
                            // Error codes are shown through the shared showError helper. A path
                            // goes to the view together with the context and type from the
                            // original event.
                            if (o instanceof Integer) {
                                app.audio.constants.EventBus.showError ((Integer) o);
                            } else if (o instanceof String) {
                                mView.onExportSuccess (context, type, (String) o);

                            }

                        }, throwable -> {
                            mView.dismissLoadingDialog ();

                            mView.showToast ("执行失败");
                            throwable.printStackTrace ();
                        }));


    }


    public void installApk(Context context, String name) {
        //调用系统安装页面
        Intent install = new Intent (Intent.ACTION_VIEW);
        // The APK is expected at DOWNLOAD_PATH followed by name, the same location downloadApk
        // writes to.
        String path = AppConfig.DOWNLOAD_PATH;

        Uri apkUri;
//        系统版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File (path + name);
            apkUri = FileProvider.getUriForFile (context,
                    app.audio.base.ui.BasePresenter.getContext ().getPackageName () + ".fileprovider", file);

            // setFlags replaces all flags, so it must run before addFlags; in the other order the
            // read grant would be lost.
            install.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            //设置安装包
            install.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
            apkUri = Uri.parse ("file://" + path + name);
        }
        install.setDataAndType (apkUri, "application/vnd.android.package-archive");
        context.startActivity (install);
    }

    /**
     * If storage access is already granted, the click goes straight to the view. Otherwise it goes
     * through the dialog and request flow, which hands the same view back once permission is
     * granted.
     */
    public void onClick(View view) {
        if (PermissionHelper.isStorageGranted ()) {
            mView.handleViewClick (view);
        } else {
            showPermissionDialog (view);
        }
    }


    public void downloadApk(Context context, String url) {


        //filename
        String filename = FileUtils.getFileName (url);
        // The local file name is taken from the last path part of the URL, and any earlier file
        // with that name is deleted so the download starts fresh.
        String filepath = AppConfig.DOWNLOAD_PATH + filename;
        //filepath exists?
        if (FileUtils.isFileExists (filepath)) {
            FileUtils.delete (filepath);
        }

        mView.showToast ("正在下载...");

        addDisposable (
                app.task.presenter.AppRes.downloadFile (url)
                        .compose (RxUtils.flowableSchedulers ())
                        .subscribe (progress -> {


                            // Progress emissions are ignored until current equals total, which is
                            // taken as completion.
                            if (progress.getCurrent () == progress.getTotal ()) {

                                mView.showToast ("下载完成");

                                //apk  install
                                if (FileUtils.getFileExtension (filename).equals ("apk")) {
                                    installApk (context, filename);
                                }
                            }

                        }, t -> {
                            t.printStackTrace ();

                            mView.showToast ("下载失败");
                        })
        );
    }

    /**
     * Left empty; this presenter does its setup in attachView.
     */
    @Override
    public void init(Context context) {
    }

}
