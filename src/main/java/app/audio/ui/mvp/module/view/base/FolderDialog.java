/*
 * Creates a folder, then refreshes the stored folder list. start shows loading, calls createFolder
 * and toasts the server message. It then resets user info and chains into loadFolders. loadFolders
 * hides the loading indicator started by start and caches any fetched list in SpHelper. It asks
 * the view to show folders whether the fetch succeeds or fails.
 */
package app.audio.ui.mvp.module.view.base;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;

import java.util.List;

import app.audio.core.common.rx.BaseObserver;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.ui.mvp.module.presenter.base.ChannelUtils;
import app.util.RxUtils;
import app.audio.core.ui.util.sp.SpHelper;
import app.user.prefs.UserPrefs;

public class FolderDialog extends BasePresenter<ChannelUtils.OrderDetailCallback> implements ChannelUtils.OrderSyncTaskCallback {


    public void loadFolders() {
        addSubscription(api.fetchFolders()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<List<CommonListBean>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        FolderDialog.this.view.hideLoading();
                        // showFolders also runs on failure, so the view still redraws after a
                        // failed fetch.
                        FolderDialog.this.view.showFolders();
                    }

                    @Override
                    public void onNext(List<CommonListBean> commonListBeans) {
                        FolderDialog.this.view.hideLoading();
                        // The fetched list is saved before showFolders is called.
                        SpHelper.saveCommonList(commonListBeans);
                        FolderDialog.this.view.showFolders();
                    }
                }));
    }

    @Override
    public void start() {
        // Loading stays visible through both createFolder and the chained loadFolders. It is
        // hidden only in loadFolders' callbacks or in the error handler below.
        view.showLoading();
        addSubscription(api.createFolder()
                .compose(RxUtils.ioToMain())
                .subscribe(baseResponse -> {
                    view.showToast(baseResponse.getMsg());
                    UserPrefs.resetUserInfo();
                    loadFolders();
                }, e -> view.hideLoading()));
    }
}
