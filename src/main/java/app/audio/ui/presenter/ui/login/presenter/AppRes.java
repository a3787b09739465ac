/*
 * Drives the login screen: it turns a third-party code into an open id, logs in with profile data,
 * and loads the user's detail and a common list. It also moves locally stored folders, audio files
 * and marks over to the logged-in user. login and autoLogin save the token and user id, then call
 * loadUserDetail. On success, loadUserDetail saves the detail, posts events and calls
 * loadCommonList, which posts LoginEvent again. Every request is registered through
 * addSubscription, and results reach the view through mView.
 */
package app.audio.ui.presenter.ui.login.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginAuditModelBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBMarkUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;

import java.util.List;
import java.util.Map;

import app.base.library.common.app.EventBus;
import app.audio.core.common.rx.BaseObserver;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.ui.presenter.ui.contract.login.LoginContract;
import app.util.RxUtils;
import app.audio.core.ui.util.sp.SpHelper;
import app.user.prefs.UserPrefs;

import io.reactivex.Observable;

public class AppRes extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * 查询用户信息
     */
    private void loadUserDetail() {
        //查询用户详情信息
        addSubscription(apiCall.getUserDetail()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(mView) {

                    // Runs the shared BaseObserver error handling first, then closes the dialog so
                    // it does not stay open after a failed detail request.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissDialog();
                    }

                    @Override
                    public void onNext(UserDetailBean bean) {
                        // The detail is saved before LoginEvent and UpdataUserInfoEvent are
                        // posted, so any listener that reads UserPrefs on those events finds the
                        // new detail.
                        mView.dismissDialog();
                        UserPrefs.saveUserDetail(bean);
                        mView.showDone();
                        EventBus.getDefault().post(new LoginEvent());
                        EventBus.getDefault().post(new UpdataUserInfoEvent());
                        // The common list is fetched only after the detail request succeeds; if
                        // that request fails, the list is never requested.
                        loadCommonList();
                    }
                }));
    }

    @Override
    public void initFolders() {
        // The database work runs inside the emitter, which ioToMain moves off the main thread; the
        // single emitted value only signals that the work is done.
        addSubscription(Observable.create(emitter -> {
            String string = app.voice.text.core.util.settings.BasePresenter.getUserId();
            Map map = DBFolderUtils.queryDefFolderId(string);
            // A non-null map means the user already has a default folder, so only the current and
            // save folder preferences and the files need updating.
            if (map != null) {
                Long defFolderId = (Long) map.get("defFolderId");
                String defFolderName = (String) map.get("defFolderName");
                //默认文件夹,只需更新记录即可
                UserPrefs.savePreference("cur_folder_id", defFolderId);
                UserPrefs.savePreference("cur_folder_name", defFolderName);
                UserPrefs.savePreference("save_folder_id", defFolderId);
                UserPrefs.savePreference("save_folder_name", defFolderName);

                // Moves the default files into the user's existing default folder.
                DBAudioFileUtils.defFile2UserFile(string, defFolderId, defFolderName);
            } else {
                //更新临时数据的id
                DBFolderUtils.updataFolderUserId(string);
                //没有默认文件夹，需要创建默认文件夹
                DBFolderUtils.insertDefFolder(2);
                // With no existing folder, the id and name are null, so the files are moved
                // without a target folder here.
                DBAudioFileUtils.defFile2UserFile(string, null, null);
            }
            //更新标记数据的用户id
            DBMarkUtils.tmp2UserId(string);
            // An exception thrown anywhere above skips this emission and reaches the error
            // consumer, which shows the failure message instead.
            emitter.onNext(1);
            emitter.onComplete();
        }).compose(RxUtils.ioToMain())
                .subscribe(o -> {
                    // Asks the file list to refresh, then reports success and tells the view that
                    // login has finished.
                    EventBus.getDefault().post(new UpdataAudioFileListEvent(true));
                    mView.showToast("登录成功");
                    mView.onLoginFinished();
                }, e -> {
                    mView.showError("登录失败:" + e.getMessage());
                }));
    }

    @Override
    public void autoLogin() {
        // Calls the same login endpoint as login, but with fixed profile arguments instead of
        // values passed in.
        mView.showLoading();
        addSubscription(apiCall.login("2", "RecorderAC", "男", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1562010159707&di=4acd650d779bf131b742538a5dd8bc51&imgtype=0&src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F0129fe58d4e0d0a801219c7791e4b5.jpg", "渝北", "重庆", "YOUR_OPENID",
                "YOUR_UNION_ID").compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<LoginBean>(mView, "登录失败") {
                    @Override
                    public void onNext(LoginBean bean) {
                        // Same order as in login: the token and user id are stored first, then
                        // loadUserDetail runs.
                        UserPrefs.savePreference("token", bean.getToken());
                        UserPrefs.savePreference("user_id", bean.getUser_id());
                        loadUserDetail();
                    }
                }));

    }

    @Override
    public void audit(String code, String grant_type) {
        // This onError does not call super, so the audit dialog and the error message are handled
        // only here.
        mView.hideLoading();
        addSubscription(apiCall.audit(code, grant_type)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<LoginAuditModelBean>(null) {

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissAuditDialog();
                        mView.showError("登录失败:" + e.getMessage());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull LoginAuditModelBean loginAuditModelBean) {
                        mView.dismissAuditDialog();
                        // Only hands the open id to the view; this method makes no login call
                        // itself.
                        mView.bindOpenId(loginAuditModelBean.getopenid());
                    }
                })
        );
    }

    @Override
    public void login(String type, String name, String sex, String avatar, String province, String city, String openid, String union_id) {
        mView.showLoading();
        addSubscription(apiCall.login(type, name, sex, avatar, province, city, openid,
                union_id).compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<LoginBean>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        // Calls the shared handling first, then closes the dialog and shows the
                        // load-error state.
                        super.onError(e);
                        mView.dismissDialog();
                        mView.showLoadError();
                    }

                    @Override
                    public void onNext(LoginBean bean) {
                        // Both values are written before loadUserDetail is called, so they are
                        // stored before the detail request starts.
                        UserPrefs.savePreference("token", bean.getToken());
                        UserPrefs.savePreference("user_id", bean.getUser_id());
                        loadUserDetail();
                    }
                }));

    }


    /**
     * 查询通用列表
     */
    public void loadCommonList() {
        // Uses subscribeOnIo instead of ioToMain, and its onNext calls no view method.
        addSubscription(apiCall.getCommonList()
                .compose(RxUtils.subscribeOnIo())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<List<CommonListBean>>(null) {


                    @Override
                    public void onNext(List<CommonListBean> list) {
                        // The list is stored before the second LoginEvent is posted.
                        SpHelper.saveCommonList(list);
                        EventBus.getDefault().post(new LoginEvent());
                    }
                }));
    }

}
