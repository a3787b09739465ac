/*
 * Presenter for an audio list screen that runs database and file work on background threads and
 * reports back to the attached view. It loads all stored audio records, converts a file's format
 * with FFmpeg while reporting progress, copies a file out for export, and deletes a record
 * together with its file. Each job is an Observable built with Observable.create, moved between
 * threads by RxUtils.ioToMain, and kept through addSubscription. Event bus subscriptions made in
 * attachView reload the list on list-update events and start conversions on format-switch events.
 * A successful conversion, a deletion and a list-update event all end in a silent
 * loadAudioList(false).
 */
package app.audio.core.ui.main.presenter.impl;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AudioSwitchFormatEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;

import com.arthenica.mobileffmpeg.Config;

import java.util.List;

import app.base.library.common.app.EventBus;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.ui.main.contract.audiolist.CallSuper;
import app.audio.core.common.rx.BaseObserver;
import app.util.FFmpegCommands;
import app.util.AudioMetaUtils;
import app.util.RxUtils;
import app.util.StringUtils;

import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import lib.common.utils.file.FileUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MapOrderPresenterImpl extends BasePresenter<CallSuper.MapOrderPresenter> implements CallSuper.MapOrderView{
    /**
     * Runs on every attachView call, so each attach adds its own pair of subscriptions. Both
     * deliver on the main thread because their handlers reach the view.
     */
    private void registerEvents(){
        addSubscription(EventBus.getDefault().toObservable(UpdataAudioFileListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdataAudioFileListEvent>() {
                    @Override
                    public void accept(UpdataAudioFileListEvent updataAudioFileListEvent) throws Exception {
                        loadAudioList(false);
                    }
                }));

        addSubscription(EventBus
                .getDefault()
                .toObservable(AudioSwitchFormatEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AudioSwitchFormatEvent>() {
                    @Override
                    public void accept(AudioSwitchFormatEvent event) throws Exception {
                        // Only events whose fromType is 2 start a conversion here, and all other
                        // values are ignored by this presenter.
                        if (event.getFromType() == 2) {
                            convertFormat(event.getSrcPath(), event.getOutPath(),event.getTitle());
                        }
                    }
                }));
    }
    /**
     * Reads size and duration from the file at srcPath, so that file must already exist.
     * convertFormat calls this only after checking that outPath exists. It returns the id from
     * insertFile, and the caller treats any value above zero as success.
     */
    private long insertAudioRecord(String title, String srcPath){
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        // A title "song" is stored as "转格式-song".
        audioFileBean.setTitle("转格式-"+title);
        long fileSize = FileUtils.getFileSize(srcPath);
        audioFileBean.setFileSize(fileSize);
        audioFileBean.setDuration(AudioMetaUtils.getDuration(srcPath));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(srcPath));
        audioFileBean.setFileLocalPath(srcPath);
        return DBAudioFileUtils.insertFile(audioFileBean);
    }
    public void convertFormat(String srcPath, String outPath,String title) {
        // Shows the progress indicator at 0 on the main thread before any background work starts.
        mView.showProgress(0,"正在转格式...");
        // emits progress fractions as Double and the final result code as Integer
        addSubscription(Observable.create(emitter -> {
                    // The media information is read before the run so that the statistics callback
                    // has a total duration to divide by.
                    MediaInformation mediaInfo = FFmpeg.getMediaInformation(srcPath);
                    // The statistics are reset and the callback is installed in the global Config
                    // before execute, so statistics from this run reach this emitter.
                    Config.resetStatistics();
                    Config.enableStatisticsCallback(new StatisticsCallback() {
                        @Override
                        public void apply(Statistics info) {
                            // A time of 15000 against a duration of 60000 gives 0.25, which the
                            // subscriber shows as 25.
                            Double progress = (((double) info.getTime() / mediaInfo.getDuration()));
                            emitter.onNext(progress);
                        }
                    });
                    // A nonzero FFmpeg return code emits -1. The subscriber treats that as a
                    // failure, as it does any Integer other than 1.
                    if(FFmpeg.execute(FFmpegCommands.passThroughArgs(srcPath, outPath))!=0){
                        emitter.onNext(-1);
                        emitter.onComplete();
                        return;
                    }
                    if(!FileUtils.isExist(outPath)){
                        emitter.onNext(app.audio.constants.EventBus.ERROR_888008);
                        emitter.onComplete();
                        return;
                    }
                    // The new record points at the converted output, not at the source file.
                    long insertId = insertAudioRecord(title,outPath);
                    if(insertId > 0){
                        emitter.onNext(1);
                        emitter.onComplete();
                    }else{
                        emitter.onNext(app.audio.constants.EventBus.ERROR_UNKNOWN);
                        emitter.onComplete();
                    }
        }).compose(RxUtils.ioToMain()).
                subscribe(object -> {
                    // An Integer marks the end of the job, so the progress indicator is hidden for
                    // any Integer. Only the value 1 counts as success.
                    if(object instanceof Integer){
                        mView.hideProgress();
                        if(((Integer)object) == 1){
                            mView.showToast("转换成功");
                            mView.onRefreshState();
                            loadAudioList(false);
                        }else{
                            mView.showToast("转格式失败");
                        }
                    }else if(object instanceof Double){
                        // The cast truncates, so 0.257 becomes 25.
                        int percent = (int) (((Double)object) * 100.00);
                        mView.showProgress(percent,"正在转格式...");

                    }
                }, throwable -> {
                    mView.hideProgress();
                    mView.showToast("执行失败");
                }));
    }
    /**
     * Copies srcPath into the outPath folder. On success it emits the new path as a String, and on
     * failure it emits an Integer error code. The type value is passed through unchanged to
     * onImportResult.
     */
    private void exportAudio(int type, String srcPath, String title, String outPath){
        mView.showLoading();
        addSubscription(Observable.create(emitter -> {
                //创建文件夹
                FileUtils.mkdirs(outPath);
                if(!FileUtils.isExist(srcPath)){
                    emitter.onNext(app.audio.constants.EventBus.ERROR_888008);
                    emitter.onComplete();
                    return;
                }
                // Keeps the source's extension, e.g. "a/b.flac" gives ".flac". outPath is joined
                // as-is, so it must end with a separator.
                String exportPath = outPath+title+"."+StringUtils.getExtension(srcPath);
                if(!FileUtils.copyFile(srcPath,exportPath)){
                    emitter.onNext(app.audio.constants.EventBus.ERROR_888005);
                    emitter.onComplete();
                    return;
                }else{
                    emitter.onNext(exportPath);
                    emitter.onComplete();
                }
        }).compose(RxUtils.ioToMain()).
                subscribe(object -> {
                    mView.hideLoading();
                    // Error codes go to the shared EventBus.handle instead of a local toast.
                    if(object instanceof Integer){
                        app.audio.constants.EventBus.handle((Integer) object);
                    }else if(object instanceof String){
                        mView.onImportResult(type,(String) object);
                    }

                }, throwable -> {
                    mView.hideLoading();
                    mView.showToast("执行失败");
                }));
    }
    @Override
    public void attachView(CallSuper.MapOrderPresenter iView) {
        // super.attachView runs first so that mView is set before any event handler registered
        // next can use it.
        super.attachView(iView);
        registerEvents();
    }

    /**
     * The subscriber ignores the emitted value. On success it always stops playback of this bean,
     * shows a toast and reloads the list silently.
     */
    private void deleteAudio(AudioFileBean bean){
        mView.showLoading();
        addSubscription(Observable.create(emitter -> {
                String filePath =bean.getFileLocalPath();
                // The row is removed before the file is checked, so the record disappears even
                // when the file is already missing.
                DBAudioFileUtils.deleteByAudioId(bean.getAudioId());
                if(!FileUtils.isExist(filePath)){
                    emitter.onNext(1);
                    emitter.onComplete();
                }
                FileUtils.deleteFile(filePath);
                emitter.onNext(1);
                emitter.onComplete();
        }).compose(RxUtils.ioToMain()).
                subscribe(object -> {
                    mView.hideLoading();
                    mView.stopIfPlaying(bean);
                    mView.showToast("删除成功");
                    loadAudioList(false);
                }, throwable -> {
                    mView.hideLoading();
                    mView.showToast("执行失败");
                }));
    }

    @Override
    public void loadAudioList(boolean showLoading) {
        if (showLoading) {
            mView.showLoading();
        }
        addSubscription(Observable.<List<AudioFileBean>>create(emitter -> {
                // The whole table is queried on the background thread, and the list reaches
                // showAudios on the main thread.
                emitter.onNext(DBAudioFileUtils.queryAllAudioFile());
                emitter.onComplete();
        }).compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<List<AudioFileBean>>(null) {
                    @Override
                    public void onError(Throwable t) {
                        // The indicator is hidden on error only if this call showed it.
                        super.onError(t);
                        if (showLoading) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(List<AudioFileBean> audioFileBeans) {
                        if (showLoading) {
                            mView.hideLoading();
                        }
                        mView.showAudios(audioFileBeans);
                    }
                }));
    }
}
