/*
 * Runs the cloud voice-file actions (share link, list, delete, edit) through mApi and reports
 * results to the attached view. Each request is registered with addSubscription and reports
 * through a BaseObserver bound to mView. Delete and edit also change local database records, then
 * reload the list without a loading dialog. attachView subscribes to UpdataCloudFileListEvent, so
 * any posted event triggers the same silent reload.
 */
package app.audio.ui.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudDelBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UpdataCloudFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;

import java.util.List;

import app.audio.core.common.rx.BaseObserver;
import app.audio.ui.contract.AppRes;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.util.RxUtils;
import app.user.prefs.UserPrefs;
import io.reactivex.functions.Consumer;
import app.base.library.common.app.EventBus;

public class CloudFilePresenter extends BasePresenter<AppRes.OrderPresenter> implements AppRes.DialogBuilder {

    /**
     * 获取分享链接
     */
    @Override
    public void getVoiceShareUrl(String bill_id,String fileName) {
        // The loading dialog opened here is closed in both onError and onNext.
        mView.showLoading();
        addSubscription(mApi.getVoiceShareUrl(bill_id)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the dialog is
                        // hidden.
                        super.onError(e);
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(GetVoiceShareUrlBean getVoiceShareUrlBean) {
                        mView.hideLoading();
                        // fileName comes from the caller through the closure, because the response
                        // bean is passed alongside it rather than carrying it.
                        mView.showShareUrl(fileName,getVoiceShareUrlBean);
                    }
                })
        );
    }

    /**
     * 订阅刷新
     */
    public void subscribeUpdateEvent() {
        // Each call adds one more subscription to the event stream, so calling it twice would
        // reload the list twice per event.
        addSubscription(EventBus.getDefault()
                .ofType(UpdataCloudFileListEvent.class)
                .compose(RxUtils.mainThread())
                .subscribe((Consumer<UpdataCloudFileListEvent>) event -> {
                    // Passing false keeps event-driven refreshes from showing or hiding the
                    // loading dialog.
                    loadCloudFiles(false);
                }));
    }

    /**
     * 加载云文件列表
     *
     * @param bps 是否显示加载框
     */
    @Override
    public void loadCloudFiles(boolean bps) {
        // bps gates both showing and hiding, so a silent reload never closes a dialog opened by
        // another request, such as a delete still in progress.
        if (bps) {
            mView.showLoading();
        }

        addSubscription(mApi.getVoiceCloudList()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<List<VoiceCloudListBean>>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (bps) {
                            mView.hideLoading();

                        }
                    }

                    @Override
                    public void onNext(List<VoiceCloudListBean> voiceCloudListBeans) {
                        if (bps) {
                            mView.hideLoading();

                        }
                        // The list goes to the view only after the dialog state has been handled.
                        mView.showCloudFiles(voiceCloudListBeans);
                    }
                })
        );
    }

    /**
     * 删除掉云端的文件
     */
    @Override
    public void deleteCloudFile(String fileId) {
        mView.showLoading();
        addSubscription(mApi.deleteVoiceCloud(fileId)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<VoiceCloudDelBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();

                    }

                    @Override
                    public void onNext(VoiceCloudDelBean bean) {
                        mView.hideLoading();
                        // The local record whose server file id matches the returned voice id is
                        // updated through updataUpStatus0ByServerFileId.
                        DBAudioFileUtils.updataUpStatus0ByServerFileId(bean.getVoice_id());
                        // The delete result is saved to preferences before UpdataUserInfoEvent is
                        // posted, so listeners can read it.
                        UserPrefs.saveCloudDelInfo(bean);
                        EventBus.getDefault()
                                .post(new UpdataUserInfoEvent());
                        mView.showMessage("删除成功");
                        // The list is reloaded directly; no UpdataCloudFileListEvent is posted
                        // here.
                        loadCloudFiles(false);
                    }
                }));
    }

    @Override
    public void attachView(AppRes.OrderPresenter view) {
        super.attachView(view);
        // Each attach registers a new event subscription after the base attach has run.
        subscribeUpdateEvent();
    }


    /**
     * 修改云端文件信息
     *
     * @param type    1表示标题
     *                2表示文件夹
     */
    @Override
    public void updateFile(int type, String voiceId, String text, String foldName) {
        mView.showLoading();
        // Unlike the other requests, this one skips handleResponse, so onNext receives the raw
        // BaseResponse and checks its status itself.
        addSubscription(mApi.updateVoiceFile(voiceId, text, foldName)
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.hideLoading();
                        // Any status other than 1 shows the server's message and skips both the
                        // reload and the local database changes.
                        if (response.getStatus() != 1) {
                            mView.showMessage(response.getMsg());
                            return;
                        }
                        mView.showMessage("修改成功");
                        // The reload starts before the local record is changed; both happen only
                        // on status 1.
                        loadCloudFiles(false);
                        // For type 1, text becomes the local title; for type 2, the folder is
                        // matched by name; any other type only reloads the list.
                        if (type == 1) {
                            DBAudioFileUtils.updataTitle(voiceId, text);
                        } else if (type == 2) {
                            // If no local folder has this name, the lookup gives null and the
                            // local record keeps its old folder.
                            Long id = DBFolderUtils.queryFolderIdByFolderName(foldName);
                            if (id != null) {
                                DBAudioFileUtils.updataFolderByServerFileId(voiceId, id, foldName);
                            }
                        }
                    }
                })
        );
    }


}
