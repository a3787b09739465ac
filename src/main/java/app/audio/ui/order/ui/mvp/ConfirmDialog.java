/*
 * Fetches an order's detail by order number and hands it to the view with showOrder. When the
 * order's pay status equals 2, the user detail is fetched first, saved to UserPrefs, and
 * UpdataUserInfoEvent and PaySuccessEvent are posted before the order is shown. loadOrder is the
 * entry point, and payOrder runs only from its success path. Only types one to three show and hide
 * a loading indicator on the inherited view across these requests.
 */
package app.audio.ui.order.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.PaySuccessEvent;

import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.ui.order.contract.mvp.FileOperator;
import app.user.prefs.UserPrefs;
import app.audio.core.common.rx.BaseObserver;
import app.base.library.common.app.EventBus;
import app.util.RxUtils;

public class ConfirmDialog extends BasePresenter<FileOperator.OrderTimePresenter> implements FileOperator.OrderTimeView {
    /**
     * Types one to three turn on the loading indicator in both methods. TYPE_ZERO, or any other
     * value, skips it and goes straight to showOrder.
     */
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    /**
     * The order passed in is the one already fetched by loadOrder, and type is passed on unchanged
     * so the loading it started gets hidden here. Both success and failure end in showOrder, so a
     * failed user-detail request still shows the order.
     */
    public void payOrder(final CallbackGetOrderDetailBean order, final int type) {
        subscribe(
                api.getUserDetail()
                        // 使用io线程去做耗时操作
                        .compose(RxUtils.ioToMain())
                        // 统一处理返回的结果
                        .compose(RxUtils.handleResponse())
                        // 提供响应
                        .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                            // The subscriber is built with a null view and super.onError is not
                            // called, so a failure here hides loading and shows the order already
                            // loaded.
                            @Override
                            public void onError(Throwable e) {
                                if (type == TYPE_ONE || type == TYPE_TWO || type == TYPE_THREE) {
                                    view.hideLoading();
                                }
                                view.showOrder(order, type);
                            }

                            @Override
                            public void onNext(UserDetailBean data) {
                                // The fresh detail is stored before either event is posted.
                                UserPrefs.saveUserDetail(data);
                                EventBus.getDefault().post(new UpdataUserInfoEvent());
                                EventBus.getDefault().post(new PaySuccessEvent());
                                if (type == TYPE_ONE || type == TYPE_TWO || type == TYPE_THREE) {
                                    view.hideLoading();
                                }
                                view.showOrder(order, type);
                            }
                        })
        );
    }

    @Override
    public void loadOrder(String orderNo, final int type) {
        // Each exit path below repeats this type check, so every showLoading is matched by one
        // hideLoading.
        if (type == TYPE_ONE || type == TYPE_TWO || type == TYPE_THREE) {
            view.showLoading();
        }
        subscribe(
                api.getOrderDetail(orderNo)
                        // 使用io线程去做耗时操作
                        .compose(RxUtils.ioToMain())
                        // 统一处理返回的结果
                        .compose(RxUtils.handleResponse())
                        // 提供响应
                        .subscribeWith(new BaseObserver<CallbackGetOrderDetailBean>(view) {
                            @Override
                            public void onError(Throwable e) {
                                // This observer is given the view and calls the base onError
                                // first, then hides loading; no order is shown on failure.
                                super.onError(e);
                                if (type == TYPE_ONE || type == TYPE_TWO || type == TYPE_THREE) {
                                    view.hideLoading();
                                }
                            }

                            @Override
                            public void onNext(CallbackGetOrderDetailBean data) {
                                // With pay status 2, hiding loading and showing the order are left
                                // to payOrder. For example, with type 2 the indicator stays up
                                // across both the order and user-detail requests.
                                if (data.getPay_status() == 2) {
                                    payOrder(data, type);
                                } else {
                                    if (type == TYPE_ONE || type == TYPE_TWO || type == TYPE_THREE) {
                                        view.hideLoading();
                                    }
                                    view.showOrder(data, type);
                                }
                            }
                        })
        );
    }
}
