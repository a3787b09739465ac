/*
 * Loads ad banners for the attached view and makes showing an ad container depend on the external
 * storage write permission. attachView must run first, because it stores the view, builds the
 * permission requester from the view's activity and subscribes to the bus events. loadAds hands
 * the view the server list, or two built-in entries when the request fails. A click goes from
 * onAdClick to checkPermission, then to the permission dialog and on to requestWritePermission. A
 * refusal sets the "is_refuse_write_permission" preference, so later clicks only toast while the
 * permission stays missing.
 */
package app.voice.text.record.ui.main.presenter;

import android.Manifest;
import android.view.View;

import app.base.library.common.app.EventBus;
import cn.calnotec.speechtotext.R;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.common.rx.BaseObserver;
import com.almefen.text.app.ui.permission.PermissionDialog;
import com.almefen.text.app.ui.permission.PermissionHelper;
import app.voice.text.record.ui.contract.main.OrderTimeContract.OrderTimePresenter;
import app.voice.text.record.ui.contract.main.OrderTimeContract.OrderTimeView;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.util.ToastUtils;
import app.util.RxUtils;
import app.user.prefs.UserPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdCBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataCommonListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import com.tbruyelle.rxpermissions2.Permission;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class AdPresenter extends BasePresenter<OrderTimeView> implements OrderTimePresenter {

    public PermissionDialog permissionDialog;
    public ConfirmDialog confirmDialog;
    /**
     * Holds the attached view, not a presenter, and stays null until attachView runs, so every
     * method that reaches the view needs attachView to have run first.
     */
    public OrderTimeView presenter;
    /**
     * Built in attachView; the view's activity must be a FragmentActivity or the cast throws.
     */
    public RxPermissions rxPermissions;

    //无法获取广告数据的时候，加载本地数据
    private GetAdCBean buildAdBean() {
        GetAdCBean adBean = new GetAdCBean();
        List<GetAdBean> data = new ArrayList<>();

        // The first entry has an empty jump_url and the second has a link; ids are strings and
        // types are the given numbers.
        GetAdBean bean = new GetAdBean();
        bean.setId("1");
        bean.setType(5);
        bean.setPic_url("https://media.example/common/images/recordac/banner/banner_set.png");
        bean.setJump_url("");
        data.add(bean);

        GetAdBean bean2 = new GetAdBean();
        bean2.setId("2");
        bean2.setType(2);
        bean2.setPic_url("https://media.example/common/images/recordac/banner/banner_import.png");
        bean2.setJump_url("http://help.example/common/import/js/js_import.html");
        data.add(bean2);

        adBean.setData(data);
        return adBean;
    }

    /**
     * Each call subscribes again, so a second call would deliver every event twice; attachView is
     * the only caller here. Both handlers are observed on the main thread because they touch the
     * view.
     */
    public void registerEvents() {
        // 刷新文件列表
        addSubscription(EventBus.getDefault().toObservable(UpdataCommonListEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UpdataCommonListEvent>() {
            @Override
            public void accept(UpdataCommonListEvent event) {
                presenter.refresh();
            }
        }));

        // 按事件指定的界面名称关闭界面
        addSubscription(EventBus.getDefault().toObservable(FinishActyEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FinishActyEvent>() {
            @Override
            public void accept(FinishActyEvent event) {
                presenter.finishActy(event.getActyStr());
            }
        }));
    }

    @Override
    public void loadAds() {
        // The "2" argument is passed straight to the API; ioToMain comes before handleResponse, so
        // the view callbacks run on the main thread.
        addSubscription(api.getAds("2").compose(RxUtils.ioToMain())
            .compose(RxUtils.handleResponse()).subscribeWith(new BaseObserver<List<GetAdBean>>(presenter) {
                @Override
                public void onError(Throwable e) {
                    // Any failure, network or response, gives the view the built-in two-entry list
                    // instead of leaving it empty.
                    presenter.showAds(buildAdBean());
                }

                @Override
                public void onNext(List<GetAdBean> adList) {
                    // The raw list is wrapped in a new holder so the view gets the same type on
                    // both paths.
                    GetAdCBean adBean = new GetAdCBean();
                    adBean.setData(adList);
                    presenter.showAds(adBean);
                }
            })
        );
    }

    private void requestWritePermission(View adContainer) {
        // requestEach emits one Permission for each requested name, so onNext runs once here.
        addSubscription(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).compose(RxUtils.ioToMain())
            .subscribeWith(new BaseObserver<Permission>(null) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(Permission permission) {//返回到主线程中
                    // Granting does not clear the refusal flag; checkPermission first checks the
                    // live permission state, so a stale flag does no harm.
                    if (permission.granted) {
                        // 用户已经同意该权限
                        presenter.setAdVisible(adContainer, true);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                        UserPrefs.savePreference("is_refuse_write_permission", true);
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                        ToastUtils.showToast(presenter.getActivity(), presenter.getActivity().getResources().getString(R.string.permission_refuse_write_and_read));
                        UserPrefs.savePreference("is_refuse_write_permission", true);
                    }
                }
            }));
    }

    private void checkPermission(View adContainer) {
        // Defaults to false, so a user who has never refused always gets the dialog path.
        boolean isRefuseWritePermission = (boolean) UserPrefs.getPreference("is_refuse_write_permission", false);

        // 用户之前拒绝过权限
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && isRefuseWritePermission) {
            ToastUtils.showToast(presenter.getActivity(), presenter.getActivity().getResources().getString(R.string.permission_refuse_write_and_read));
        } else {
            // The dialog is created once and reused; the listener is set again on every call so it
            // captures the current adContainer.
            if (permissionDialog == null) {
                permissionDialog = new PermissionDialog(presenter.getActivity(), PermissionHelper.getDialogTitle());
            }

            permissionDialog.setOnDialogClickListener(() -> {
                requestWritePermission(adContainer);
            });

            permissionDialog.show();
        }
    }

    public void showConfirmDialog(View adContainer) {

        if (confirmDialog == null) {
            // Created once with fixed cancel and confirm labels; as with the permission dialog,
            // the listener below is replaced on each call.
            confirmDialog = new ConfirmDialog(presenter.getActivity(), presenter.getActivity().getString(R.string.permission_write_and_read), "取消", "好的");
        }

        confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                requestWritePermission(adContainer);
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    public void onAdClick(View captured) {
        // When PermissionHelper reports the permission granted, the container is shown at once,
        // with no dialog.
        if (PermissionHelper.isGranted()) {
            presenter.setAdVisible(captured, true);
        } else {
            checkPermission(captured);
        }
    }

    @Override
    public void attachView(OrderTimeView presenter) {
        super.attachView(presenter);
        this.presenter = presenter;
        // Needs the view's activity, so it is built only after the view is attached.
        rxPermissions = new RxPermissions((FragmentActivity) presenter.getActivity());

        registerEvents();
    }
}
