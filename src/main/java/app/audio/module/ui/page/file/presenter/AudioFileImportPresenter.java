/*
 * Presents the audio import page. It copies picked audio files into the app's music directory and
 * records them in the audio database, converts a file through FFmpeg into a new recorded file, and
 * lists a directory's audio files and subfolders. attachView must run first, since it stores the
 * view and registers event-bus subscriptions that route file picks, audio picks, close requests
 * and format-conversion requests to the view or to convertFormat. Each operation runs as an Rx
 * observable registered with addSubscription and emits result values, which the subscriber turns
 * into view calls and follow-up bus events.
 */
package app.audio.module.ui.page.file.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.ImpotAudioSelecEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AudioSwitchFormatEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.SelecFileEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import com.arthenica.mobileffmpeg.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base.library.common.app.EventBus;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.common.rx.BaseObserver;
import app.audio.module.ui.common.file.FileListUtils;
import app.framework.base.module.filemanager.adapter.bean.FileBean;
import app.audio.module.ui.page.contract.presenter.AudioImportContract;
import app.audio.base.ui.util.AgreementNavigator;
import app.util.AudioMetaUtils;
import app.util.FFmpegCommands;
import app.util.RxUtils;
import app.util.StoragePaths;
import app.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.blankj.utilcode.util.FileUtils;

public class AudioFileImportPresenter extends BasePresenter<AudioImportContract.View> implements AudioImportContract.Presenter {

    /**
     * 订阅事件
     */
    private void subscribeEvents() {
        // 监听文件选择事件
        addSubscription(EventBus.getDefault().toObservable(SelecFileEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // 调用页面方法(文件选择)
                    view.onFilePicked(event.getPath());
                }));

        // 监听导入音频选择事件
        addSubscription(EventBus.getDefault().toObservable(ImpotAudioSelecEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // 调用页面方法(音频选择)
                    view.onAudioPicked(event.getFrom(), event.getFileBean());
                }));

        //退出页面
        addSubscription(EventBus.getDefault().toObservable(FinishActyEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Only a close request naming "FileManageActivity" finishes this view, so the
                    // "MenuActivity" request that importToFolder posts on success has no effect in
                    // this handler.
                    if ("FileManageActivity".equals(event.getActyStr())) {
                        view.finish();
                    }
                }));

        // 监听音频文件格式转换事件
        addSubscription(EventBus.getDefault().toObservable(AudioSwitchFormatEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Conversion runs only for events whose fromType is 2, and events with any
                    // other fromType are ignored here.
                    if (event.getFromType() == 2) {
                        convertFormat(event.getSrcPath(), event.getOutPath(), event.getTitle());
                    }
                }));
    }

    /**
     * 将音频记录插入数据库
     */
    private long insertAudioRecord(String title, String localPath) {

        // Builds a row for a file already at localPath. Size and duration are read from that file,
        // creation and modification times both take the current clock, upload status starts at 0,
        // and the file name comes from StringUtils.getFileName(localPath). The result is whatever
        // DBAudioFileUtils.insertFile returns, and convertFormat treats only values above zero as
        // success.
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        bean.setTitle(title);
        bean.setFileSize(FileUtils.getLength(localPath));
        bean.setDuration(AudioMetaUtils.getDuration(localPath));
        bean.setUploadCloudStatus(0);
        bean.setFileName(StringUtils.getFileName(localPath));
        bean.setFileLocalPath(localPath);

        return DBAudioFileUtils.insertFile(bean);
    }

    /**
     * 转换格式
     */
    public void convertFormat(String srcPath, String outPath, String title) {

        // 显示进度
        view.updateProgress(0, "正在转格式...");

        // The emitter sends two kinds of values: Double fractions for progress, and Integer status
        // codes (1 for success, or -1, ERROR_888008 or ERROR_UNKNOWN for failure) followed by
        // completion. The subscriber below tells them apart by type.
        addSubscription(Observable.create(emitter -> {
            MediaInformation info = FFmpeg.getMediaInformation(srcPath);

            // 注册进度监听
            Config.resetStatistics();
            // Statistics are reset before the callback is installed. Each callback divides elapsed
            // time by the source duration read above, so 15000 elapsed against a 60000 duration
            // emits 0.25.
            Config.enableStatisticsCallback(progressInfo -> {
                Double value = progressInfo.getTime() * 1.0 / info.getDuration();
                emitter.onNext(value);
            });

            // A nonzero return from FFmpeg.execute ends the stream with -1 without touching the
            // database.
            int execute = FFmpeg.execute(FFmpegCommands.passThroughArgs(srcPath, outPath));
            if (execute != 0) {
                emitter.onNext(-1);
                emitter.onComplete();
                return;
            }

            // The output file is checked before insertion, so no row is created for a path that
            // does not exist.
            if (!FileUtils.isFileExists(outPath)) {
                emitter.onNext(app.audio.constants.EventBus.ERROR_888008);
                emitter.onComplete();
                return;
            }

            // The record's title is the incoming title prefixed with "转格式-", and its path is the
            // converted output.
            long lon = insertAudioRecord("转格式-" + title, outPath);
            if (lon > 0) {

                emitter.onNext(1);
                emitter.onComplete();
            } else {
                emitter.onNext(app.audio.constants.EventBus.ERROR_UNKNOWN);
                emitter.onComplete();
            }
        }).compose(RxUtils.ioToMain())
                .subscribe(value -> {
                    // Every Integer is a final status, so progress is dismissed for all of them.
                    // Only 1 posts the list refresh and resets the view; -1, ERROR_888008 and
                    // ERROR_UNKNOWN all show the same failure message.
                    if (value instanceof Integer) {
                        view.dismissProgress();
                        Integer val = (Integer) value;
                        if (val == 1) {
                            // 发送更新列表的事件
                            EventBus.getDefault().post(new UpdataAudioFileListEvent(true));

                            view.showMessage("转换成功");
                            view.reset();
                        } else {
                            view.showMessage("转格式失败");
                        }
                    } else if (value instanceof Double) {
                        Double num = (Double) value;
                        // The fraction is scaled and truncated to a whole percentage, so 0.257
                        // becomes 25.
                        int pp = (int) (num * 100);
                        view.updateProgress(pp, "正在转格式...");
                    }
                }, throwable -> {
                    // Anything thrown inside the emitter, such as by media probing or the insert,
                    // lands here rather than in the Integer branch.
                    view.dismissProgress();
                    view.showMessage("执行失败");
                }));
    }

    /**
     * 导入音频文件
     */
    public void importAudio(String filePath) {
        // 显示加载
        view.show();

        addSubscription(Observable.just(filePath)
                .map(fp -> {
                    // The copy keeps the source extension but not the source name. Its path is the
                    // music directory followed by AuthCode.encode of a new
                    // AgreementNavigator.generateNonce() value.
                    String ex = StringUtils.getExtension(fp);

                    { // 复制文件

                        String newName = StoragePaths.getMusicDir() + AuthCode.encode(AgreementNavigator.generateNonce()) + "." + ex;

                        // A failed copy throws, which skips the insert and routes to onError.
                        if (!FileUtils.copy(fp, newName)) {
                            throw new IllegalStateException("复制文件失败");
                        }

                        // The title is taken from StringUtils.getFileName of the source, passed
                        // through removeExtension and prefixed with "导入-", while the file itself
                        // lives at the generated path.
                        String fileName = StringUtils.getFileName(fp);
                        fileName = StringUtils.removeExtension(fileName);
                        fileName = "导入-" + fileName;


                        // The returned row id goes to onNext unchecked, and onNext below does not
                        // read it, so a non-positive insert result still finishes the import as if
                        // it succeeded.
                        long lon = insertAudioRecord(fileName, newName);
                        return lon;
                    }

                })
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<Long>(view, "导入失败") {

                    @Override
                    public void onError(Throwable e) {
                        // super.onError, built with the view and the "导入失败" text, runs before the
                        // loading indicator is dismissed.
                        super.onError(e);
                        AudioFileImportPresenter.this.view.dismiss();
                    }

                    @Override
                    public void onNext(Long value) {
                        // The page is dismissed and released after any emitted id.
                        AudioFileImportPresenter.this.view.dismiss();
                        AudioFileImportPresenter.this.view.release();
                    }
                }));
    }


    @Override
    public void attachView(AudioImportContract.View view) {
        // The subscriptions use the view set by the parent, so they are registered only after
        // super.attachView. Each call registers a new set of four bus subscriptions.
        super.attachView(view); // 调用父类方法
        // 订阅事件
        subscribeEvents();
    }

    /**
     * 扫描目录下的音频文件
     *
     * @param file 待检索的目录
     */
    @Override
    public void scanDirectory(File file) {
        // 显示加载
        view.show();

        addSubscription(Observable.create(emitter -> {
            // The list stays empty when file is not a directory or listFiles returns null, and the
            // view then receives an empty list.
            List<FileBean> ss = new ArrayList<>();

            if (file.isDirectory()) {
                //列出的全部文件
                File[] children = file.listFiles();
                if (children != null) {
                    List<File> fa = new ArrayList<>();
                    Collections.addAll(fa, children);

                    // Sorting with FileListUtils.FILE_ORDER happens before filtering, so the kept
                    // entries keep that order.
                    Collections.sort(fa, FileListUtils.FILE_ORDER);

                    for (File f : fa) {
                        if (f.isHidden()) continue;

                        // Names are compared in lower case, so "TRACK.MP3" matches. Directories
                        // are kept whatever their name.
                        String name = f.getName().toLowerCase();
                        if (name.endsWith(".mp3") || name.endsWith(".wav") || name.endsWith(".aac")
                                || name.endsWith(".m4a") || name.endsWith(".amr")
                                || name.endsWith(".flac") || name.endsWith(".opus") || name.endsWith(".wma") || name.endsWith(".ogg") || f.isDirectory()) {

                            FileBean m = new FileBean();
                            m.setName(f.getName());
                            m.setPath(f.getAbsolutePath());
                            m.setModifiedTime(FileListUtils.getFileTime(f));
                            m.setFileType(FileListUtils.getFileType(f));
                            m.setSize(f.length());
                            m.setChecked(0);
                            ss.add(m);

                            // Each kept entry is followed by a bare FileBean whose only set field
                            // is checked = 1. Two matching files therefore yield a four-element
                            // list that alternates entry and extra bean.
                            FileBean ms = new FileBean();
                            ms.setChecked(1);
                            ss.add(ms);
                        }
                    }
                }
            }

            emitter.onNext(ss);
            emitter.onComplete();

        }).compose(RxUtils.ioToMain())
                .subscribe(value -> {
                    view.dismiss();
                    // The raw Observable emits Object, so the list is cast back here.
                    List<FileBean> st = (List<FileBean>) value;
                    view.showFiles(st);
                }, throwable -> {
                    view.dismiss();
                    view.showMessage("检索文件失败");
                }));
    }

    /**
     * 导入到指定文件夹
     */
    public void importToFolder(Long folderId, String folderName, LocalAudioFileBean vo) {
        // 显示加载中
        view.showLoading();

        // Uses the same copy naming as importAudio, but a failed copy emits ERROR_888005 instead
        // of throwing.
        addSubscription(Observable.create(e -> {
            {
                String ss = AgreementNavigator.generateNonce();

                String ex = StringUtils.getExtension(vo.getPath());

                // 复制文件
                String newPath = StoragePaths.getMusicDir() + AuthCode.encode(ss) + "." + ex;

                if (!FileUtils.copy(vo.getPath(), newPath)) {//复制失败
                    e.onNext(app.audio.constants.EventBus.ERROR_888005);
                    e.onComplete();
                    return;
                }

                // The row carries the target folder's id and name. Size comes from the picked
                // item's getSize(), duration is read from the new copy, and the title is the
                // picked name passed through removeExtension.
                AudioFileBean audioFileBean = new AudioFileBean();
                audioFileBean.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
                audioFileBean.setFolderId(folderId);
                audioFileBean.setFolderName(folderName);
                audioFileBean.setCreateTime(System.currentTimeMillis());
                audioFileBean.setModifiedTime(System.currentTimeMillis());
                audioFileBean.setTitle(StringUtils.removeExtension(vo.getName()));
                audioFileBean.setFileSize(vo.getSize());

                //获取时长
                int duration = AudioMetaUtils.getDuration(newPath);
                audioFileBean.setDuration(duration);
                audioFileBean.setUploadCloudStatus(0);
                audioFileBean.setFileName(StringUtils.getFileName(newPath));
                audioFileBean.setFileLocalPath(newPath);
                audioFileBean.setUpdataStatus(0);
                audioFileBean.setContentText("");
                audioFileBean.setFileCloudUrl("");
                audioFileBean.setShowStatus(1);
                audioFileBean.setSwitchTextStatus(0);

                //插入数据库
                DBAudioFileUtils.insertFile(audioFileBean);

                // The insert result is not read, so 1 is emitted whenever the copy succeeded.
                e.onNext(1);
                e.onComplete();
            }
        }).compose(RxUtils.ioToMain())
                .subscribe(value -> {
                    // 停止加载
                    view.stop();
                    // An Integer other than 1 or ERROR_888005 only stops the loading indicator.
                    if (value instanceof Integer) {
                        Integer vacl = (Integer) value;
                        if (vacl == 1) {
                            // 发送更新列表的事件
                            EventBus.getDefault().post(new UpdataAudioFileListEvent(false));

                            view.showMessage("导入成功");
                            // 发送关闭Activity的事件
                            EventBus.getDefault().post(new FinishActyEvent("MenuActivity"));
                            // After the list refresh, success asks "MenuActivity" to finish,
                            // switches to tab 1, then closes this view, in that order.
                            EventBus.getDefault().post(new TabEvent(1));
                            view.close();
                        } else if (vacl == app.audio.constants.EventBus.ERROR_888005) {
                            app.audio.constants.EventBus.showError(app.audio.constants.EventBus.ERROR_888005);
                        }
                    }
                }, throwable -> {
                    view.stop();
                    view.showMessage("执行失败");
                }));
    }

}
