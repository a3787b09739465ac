/*
 * Imports an outside audio file for the current user and asks for storage read and write
 * permission before that. attachView builds the RxPermissions helper from the view's activity, and
 * checkPermission depends on it. importAudio copies the file into the music directory and stores
 * an AudioFileBean record off the calling chain, then reports the result to the view.
 * addSubscription holds both reactive chains.
 */
package app.audio.main.ui.presenter.ui.view;

import android.Manifest;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import cn.calnotec.speechtotext.R;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.main.ui.presenter.contract.view.AudioImportContract;
import app.audio.core.common.rx.BaseObserver;
import app.util.AudioFileChecker;
import app.util.AudioMetaUtils;
import app.util.RxUtils;
import app.util.StoragePaths;
import app.util.StringUtils;
import io.reactivex.Observable;
import lib.common.utils.file.FileUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import androidx.fragment.app.FragmentActivity;

/**
 * 导入音频 Presenter类
 */
public class AudioImportPresenter extends BasePresenter<AudioImportContract.View> implements AudioImportContract.Presenter {

    /**
     * Built in attachView, so it is null until a view is attached and checkPermission must not run
     * before then.
     */
    public RxPermissions mRxPermissions;

    @Override
    public void attachView(AudioImportContract.View view) {
        super.attachView(view);
        // The cast fails if the view's activity is not a FragmentActivity.
        mRxPermissions = new RxPermissions((FragmentActivity) view.getActivity());
    }

    @Override
    public void importAudio(String originFilePath) {
        mView.showLoading();
        Observable<Integer> importAudioObservable = Observable.create(emitter -> {
            String userid = app.voice.text.core.util.settings.BasePresenter.getUserId();
            String fileExt = StringUtils.getExtension(originFilePath);
            //文件复制到本地存储目录
            String destFilePath = StoragePaths.getMusicDir() + "." + AuthCode.encode(userid) + "." + System.currentTimeMillis() + "." + fileExt;
            // If the copy fails, no database record is written.
            if (FileUtils.copyFile(originFilePath, destFilePath)) {
                //文件保存到数据库
                int duration = AudioMetaUtils.getDuration(originFilePath);
                AudioFileBean audioFileBean = new AudioFileBean();
                audioFileBean.setUserId(app.voice.text.core.util.settings.BasePresenter.getUserId());
                // Create and modified times come from two separate clock reads, so they can differ
                // by a few milliseconds.
                audioFileBean.setCreateTime(System.currentTimeMillis());
                audioFileBean.setModifiedTime(System.currentTimeMillis());
                // The title is the origin file name with its extension removed.
                String audioTitle = StringUtils.getFileName(originFilePath);
                audioTitle = StringUtils.removeExtension(audioTitle);
                audioFileBean.setTitle(audioTitle);
                audioFileBean.setFileSize(AudioFileChecker.getFileSize(originFilePath));
                audioFileBean.setDuration(duration);
                audioFileBean.setUploadCloudStatus(0);
                audioFileBean.setFileName(StringUtils.getFileName(destFilePath));
                audioFileBean.setFileLocalPath(destFilePath);
                // An exception thrown here is passed to onError by Observable.create, so the
                // failure toast is shown.
                DBAudioFileUtils.insertFile(audioFileBean);
            } else {
                emitter.onError(new Exception("copy failed"));
                // The return stops onNext and onComplete from following the error.
                return;
            }
            emitter.onNext(1);
            emitter.onComplete();
        });
        addSubscription(importAudioObservable.compose(RxUtils.ioToMain())
                .subscribe(file -> {
                    mView.hideLoading();
                    mView.showToast("导入成功");
                    mView.refresh();
                }, error -> {
                    mView.hideLoading();
                    mView.showToast("执行失败");
                }));
    }

    public void checkPermission(View view) {
        // requestEach emits one Permission for each of the two permissions, so onNext and the
        // callbacks in it run once per permission.
        addSubscription(mRxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs first, then the view is told the permission was
                        // denied.
                        AudioImportPresenter.this.mView.showDenied(view);
                    }

                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            AudioImportPresenter.this.mView.showGranted(view);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            AudioImportPresenter.this.mView.showDenied(view);
                        } else {
                            // Any other denial leads to the settings dialog instead.
                            app.audio.base.ui.util.AgreementNavigator.showSettingsDialog(AudioImportPresenter.this.mView.getContext(),
                                    AudioImportPresenter.this.mView.getContext().getResources().getString(R.string.permission_refuse_write_and_read));
                        }
                    }
                })
        );
    }
}
