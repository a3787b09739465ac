/*
 * Logs the user out, then refreshes the common list before closing the view. logout shows loading
 * and sends a logout request. Whether that request succeeds or fails, it clears the stored user
 * info and calls loadUserInfo. loadUserInfo fetches the common list and saves it on success. In
 * either case it then hides loading, shows a message and finishes the view.
 */
package app.audio.voice.ui.main.presenter.settings;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;

import java.util.List;

import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.voice.ui.main.contract.settings.EventBus;
import app.audio.core.ui.util.sp.SpHelper;
import app.user.prefs.UserPrefs;
import app.audio.core.common.rx.BaseObserver;
import app.util.RxUtils;

public class AppSettingsOpener extends BasePresenter<EventBus.AudioFileListCallback> implements EventBus.AudioFileTaskCallback {


    /** 退出登录 */
    @Override
    public void logout() {
        // logout never hides this indicator itself; the observer in loadUserInfo hides it on both
        // of its paths.
        mView.showLoading();
        addSubscription(
                api.logoutRequest() // 注销
                        .compose(RxUtils.ioToMain())
                        .subscribe(baseResponse -> {
                                // 注销之后.
                                UserPrefs.resetUserInfo();
                                loadUserInfo();
                        }, throwable -> {
                                // The error path matches the success path, so a failed logout
                                // request still clears local user info and moves on.
                                UserPrefs.resetUserInfo();
                                loadUserInfo();
                        })
        );
    }

    /**
     * 退出登录成功需要重新获取数据
     */
    public void loadUserInfo() {
        addSubscription(
                api.getCommonList()
                        .compose(RxUtils.ioToMain())
                        .compose(RxUtils.handleResponse())
                        .subscribeWith(new BaseObserver<List<CommonListBean>>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Even when the list fetch fails, the view reports a successful
                                // logout and closes; only saving the list is skipped.
                                mView.hideLoading();
                                mView.showMessage("退出登录成功");
                                mView.finish();
                            }

                            @Override
                            public void onNext(List<CommonListBean> commonListBeans) {
                                mView.hideLoading();
                                SpHelper.saveCommonList(commonListBeans);
                                mView.showMessage("退出登录成功");
                                mView.finish();
                            }
                        })
        );
    }

}
