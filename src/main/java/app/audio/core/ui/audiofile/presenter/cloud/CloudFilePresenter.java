/*
 * Presenter that runs cloud-file requests through api and hands results back to mView: fetching a
 * share link, listing cloud files, deleting one and editing its title or folder. Each request is
 * switched to the main thread with RxUtils.ioToMain and registered via addSubscription. Share,
 * delete and update show a loading indicator first and hide it in both onNext and onError. Delete
 * and update also change local database records and post EventBus events so other listeners
 * reload.
 */
package app.audio.core.ui.audiofile.presenter.cloud;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudDelBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UpdataCloudFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;

import java.util.List;

import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.ui.audiofile.contract.cloud.CallSuper;
import app.user.prefs.UserPrefs;
import app.util.RxUtils;
import app.audio.core.common.rx.BaseObserver;
import app.base.library.common.app.EventBus;

public class CloudFilePresenter extends BasePresenter<CallSuper.MapOrderPresenter> implements CallSuper.MapOrderView {


    //--------------------获取分享连接
    @Override
    public void getVoiceShareUrl(String id, String file_name) {
        // The indicator is hidden in both callbacks below, so it is cleared whether the request
        // succeeds or fails.
        mView.showLoading();
        addSubscription(api.getShareUrl(id)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the indicator shown
                        // before the request is hidden.
                        super.onError(e);
                        mView.hideLoading();
                    }
                    @Override
                    public void onNext(GetVoiceShareUrlBean data) {
                        mView.hideLoading();
                        // file_name comes from the method argument, not from the response, and is
                        // passed along with the share data.
                        mView.showShareUrl(file_name, data);
                    }
                }));
    }



    //--------------------获取云端文件列表
    @Override
    public void getCloudFileList() {
        addSubscription(api.getVoiceCloudList("")
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<List<VoiceCloudBean>>(null) {
                    @Override
                    public void onNext(List<VoiceCloudBean> datas) {
                        // The list goes to the view as received; no local database sync happens in
                        // this path.
                        mView.showCloudFileList(datas);
                    }
                }));
    }

    //--------------------删除云端文件
    @Override
    public void deleteCloudFile(String id, int position) {
        mView.showLoading();
        addSubscription(api.deleteVoiceCloud(id)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<VoiceCloudDelBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(VoiceCloudDelBean data) {
                        mView.hideLoading();
                        // Uses the voice_id from the response, not the id argument, to find the
                        // local record by its server file id.
                        DBAudioFileUtils.updataUpStatus0ByServerFileId(data.getVoice_id());
                        //----------删除云端空间，存放到缓存中
                        UserPrefs.saveCloudDelInfo(data);
                        // Two events follow: one for user info and one for the cloud file list, so
                        // screens listening for either refresh.
                        EventBus.getDefault().post(new UpdataUserInfoEvent());
                        EventBus.getDefault().post(new UpdataCloudFileListEvent());
                        // The row is removed at the position given by the caller, without waiting
                        // for the list reload.
                        mView.removeCloudFile(position);
                        mView.showToast("删除成功");
                    }
                }));
    }

    //--------------------修改云端文件（标题、分组）
    @Override
    public void updateCloudFile(int updateType, String id, String folder_id, String title, int position) {
        mView.showLoading();
        // This request has no handleResponse step, unlike the others. onNext therefore receives
        // the raw BaseResponse and checks its status itself.
        addSubscription(api.updateVoiceCloud(id, folder_id, title)
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                    @Override
                    public void onNext(BaseResponse data) {
                        mView.hideLoading();
                        // Only status 1 counts as success; any other status shows the server
                        // message and returns before any event, row refresh or local change.
                        if (data.getStatus() != 1) {
                            mView.showToast(data.getMsg());
                            return;
                        }
                        mView.showToast("修改成功");
                        EventBus.getDefault().post(new UpdataCloudFileListEvent());
                        // The row at position is refreshed with title for both update types.
                        mView.refreshItem(title, position);
                        //------------本地更新
                        if(updateType == 1){
                            //更新名称
                            DBAudioFileUtils.updataTitle(id, title);
                        }else if(updateType == 2){
                            // In the folder-move case, title is looked up as a local folder name;
                            // if no folder has that name, f_id is null and the local record stays
                            // as it is.
                            Long f_id = DBFolderUtils.queryFolderIdByFolderName(title);
                            if(f_id != null){
                                //移动了分组
                                DBAudioFileUtils.updataFolderByServerFileId(id, f_id, folder_id);
                            }
                        }
                    }
                }));
    }



}
