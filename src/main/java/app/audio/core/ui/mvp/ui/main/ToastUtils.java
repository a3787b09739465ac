/*
 * Presenter that wires a view to app-wide events, storage permissions and three network requests.
 * Attaching a view creates the permission requester from the view's activity and subscribes to
 * five event-bus event types, and each one is forwarded to a matching view callback on the main
 * thread. The load and check methods subscribe to model observables that are moved from IO to the
 * main thread and unwrapped by the shared response handler. Every subscription goes through
 * addSubscribe. attachView must run before checkPermission, because the permission requester only
 * exists after it.
 */
package app.audio.core.ui.mvp.ui.main;

import android.Manifest;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LogoutEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AppHaveNewVersionEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataCommonListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;

import app.base.library.common.app.EventBus;
import cn.calnotec.speechtotext.R;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.ui.mvp.presenter.main.NetworkUtils;
import app.audio.core.common.rx.BaseObserver;
import app.util.RxUtils;
import app.user.prefs.UserPrefs;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import androidx.fragment.app.FragmentActivity;

public class ToastUtils extends BasePresenter<NetworkUtils.OrderEmptyDetailCallback> implements NetworkUtils.PlayerListener {

    /**
     * Stays null until attachView builds it, so checkPermission before attaching a view fails
     * here.
     */
    public RxPermissions mPermissions;

    /**
     * Each subscription observes on the main thread, so view callbacks run on the UI thread
     * whichever thread posted the event.
     */
    public void registerEvents() {
        // 登陆
        addSubscribe(EventBus.getDefault().ofType(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<LoginEvent>) event -> {
                    mView.onLogin();
                }));

        addSubscribe(EventBus.getDefault().ofType(UpdataCommonListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<UpdataCommonListEvent>) event -> {
                    mView.onUpdateCommonList();
                }));

        // 退出登陆
        addSubscribe(EventBus.getDefault().ofType(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<LogoutEvent>) event -> {
                    mView.onLogout();
                }));

        // 更新用户信息
        addSubscribe(EventBus.getDefault().ofType(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<UpdataUserInfoEvent>) event -> {
                    mView.onUpdateUserInfo();
                }));

        addSubscribe(EventBus.getDefault().ofType(AppHaveNewVersionEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<AppHaveNewVersionEvent>) event -> {
                    mView.onNewVersion();
                }));
    }


    @Override
    public void loadUserDetail() {
        // The response handler runs before subscribeWith, so onNext only sees an unwrapped detail.
        addSubscribe(mModel.getUserDetail()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(mView){

                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        // The detail is saved to preferences before the view is told to refresh,
                        // so the save always comes first.
                        UserPrefs.saveUserDetail(userDetailBean);
                        mView.refreshUserInfo();
                    }
                }));
    }

    @Override
    public void checkPermission() {
        // requestEach emits one Permission per requested name, so onNext runs twice, once for read
        // and once for write. If both are granted, the view gets onPermissionGranted twice.
        addSubscribe(mPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<Permission>(mView){

                    @Override
                    public void onError(Throwable t) {
                        // After the base observer's handling, a failed request is shown to the
                        // user as a rationale prompt.
                        super.onError(t);
                        mView.showRationale();
                    }

                    @Override
                    public void onNext(Permission permission) {
                        // A permission is either granted, or denied but still askable (rationale),
                        // or denied with no rationale allowed, which only gets a toast.
                        if(permission.granted){
                            mView.onPermissionGranted();
                        } else if(permission.shouldShowRequestPermissionRationale){
                            mView.showRationale();
                        } else {
                            app.util.ToastUtils.showToast(mView.getActivity(),mView.getActivity().getResources().getString(R.string.permission_refuse_write_and_read));
                        }
                    }
                }));
    }

    @Override
    public void checkSoftUpdate() {
        addSubscribe(mModel.getSoftUpdate()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<SoftUpdateBean>(null){

                    @Override
                    public void onNext(SoftUpdateBean softUpdateBean) {
                        // Only a successful, unwrapped response reaches the view. Unlike the other
                        // requests, no loading indicator is shown.
                        mView.showSoftUpdate(softUpdateBean);
                    }
                }));
    }

    @Override
    public void getGoodList(final String type) {
        // Both onError and onNext call hideLoading, so the indicator is cleared on either outcome
        // of a request.
        mView.showLoading();
               addSubscribe(mModel.getGoodList(type)
                       .compose(RxUtils.ioToMain())
                       .compose(RxUtils.handleResponse())
                       .subscribeWith(new BaseObserver<GoodListBean>(mView){

                           @Override
                           public void onError(Throwable t) {
                               super.onError(t);
                               mView.hideLoading();
                           }

                           @Override
                           public void onNext(GoodListBean goodListBean) {
                               mView.hideLoading();
                               // Only types "1" and "3" are passed on to the view. For any other
                               // type, for example "2", loading is hidden and nothing is shown.
                               if(type.equals("1")){
                                   mView.showGoodList(type,goodListBean);
                               } else if(type.equals("3")){
                                   mView.showGoodList(type,goodListBean);
                               }
                           }
                       }));
    }

    @Override
    public void attachView(NetworkUtils.OrderEmptyDetailCallback view) {
        super.attachView(view);
        // The view's activity must be a FragmentActivity, or this cast throws before any events
        // are registered.
        mPermissions = new RxPermissions((FragmentActivity) view.getActivity());
        // Runs after super.attachView, so the view is attached before any event callback can reach
        // it.
        registerEvents();
    }
}
