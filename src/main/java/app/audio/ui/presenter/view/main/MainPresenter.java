/*
 * Drives the main screen: once a view is attached it turns login, logout, user-info and ad-dislike
 * events into view callbacks, runs the storage permission flow, and loads user details, update
 * info, the unread feedback count and a service talk list. Network calls go through the model, are
 * switched to the main thread by RxUtils.ioToMain(), and are registered with addSubscription. The
 * talk list and the token request call each other: an error or no usable messages from the list
 * asks for a new token, and a new token reloads the list, with retryCount shared between them to
 * end the cycle. attachView must run before any permission method, since it creates rxPermissions.
 */
package app.audio.ui.presenter.view.main;

import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UnReadFeedbackCountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent.TxServiceBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent.TxTalkBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.adevent.MyFragmentAdDislikeEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LogoutEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import cn.calnotec.speechtotext.R;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.ui.presenter.contract.main.DensityUtils;
import app.util.RxUtils;
import app.audio.base.ui.util.AgreementNavigator;
import app.user.prefs.UserPrefs;
import app.audio.core.common.rx.BaseObserver;
import com.almefen.text.app.ui.permission.PermissionDialog;
import com.almefen.text.app.ui.permission.PermissionHelper;
import app.base.library.common.app.EventBus;

import com.blankj.utilcode.util.GsonUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.fragment.app.FragmentActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainPresenter extends BasePresenter<DensityUtils.OrderSubmitView>
        implements DensityUtils.OrderSubmitPresenter {

    /** 授权对话框 */
    public PermissionDialog permissionDialog;
    /**
     * Null until attachView builds it from the view's activity, so the permission methods depend
     * on attachView having run.
     */
    public RxPermissions rxPermissions;
    /**
     * Shared by requestTxToken and loadTalkList: raised on each token attempt, cleared only when
     * the talk list returns at least one kept message.
     */
    public int retryCount = 0;

    /**
     * Called from attachView; each call registers four more subscriptions. observeOn moves every
     * callback to the main thread, so the view is only touched from the UI thread whatever thread
     * posts the event.
     */
    private void subscribeEvents() {
        addSubscription(EventBus.getDefault()
                .observe(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent loginEvent) {
                        view.onLogin();
                    }
                }));

        addSubscription(EventBus.getDefault()
                .observe(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdataUserInfoEvent>() {
                    @Override
                    public void accept(UpdataUserInfoEvent updataUserInfoEvent) {
                        view.showUserInfo();
                    }
                }));

        addSubscription(EventBus.getDefault()
                .observe(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LogoutEvent>() {
                    @Override
                    public void accept(LogoutEvent logoutEvent) {
                        view.onLogout();
                    }
                }));

        addSubscription(EventBus.getDefault()
                .observe(MyFragmentAdDislikeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyFragmentAdDislikeEvent>() {
                    @Override
                    public void accept(MyFragmentAdDislikeEvent myFragmentAdDislikeEvent) {
                        view.onAdDislike();
                    }
                }));

    }

    /**
     * 请求写权限
     */
    private void requestWritePermission() {
        // requestEach emits one Permission per requested name, so onNext runs once here for the
        // single storage permission.
        addSubscription(rxPermissions.requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<Permission>(view) {
                    @Override
                    public void onNext(Permission permission) {
                        // Both denial branches set the refusal flag, but only the last one, a
                        // denial without a rationale (the "don't ask again" case in
                        // RxPermissions), shows the explanation dialog right away.
                        if (permission.granted) {
                            view.onPermissionGranted();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 点拒绝记录一下
                            UserPrefs.savePreference("is_refuse_write_permission", true);
                        } else {
                            AgreementNavigator.dialogFragment(view.getContext(),
                                    view.getContext().getResources().getString(R.string.permission_refuse_write_and_read));
                            UserPrefs.savePreference("is_refuse_write_permission", true);
                        }
                    }
                }));
    }

    /**
     * Once the user has refused and the permission is still not granted, only the explanation
     * dialog is shown and the system prompt is skipped. Otherwise the permission dialog is shown,
     * and its click starts the real request.
     */
    public void checkWritePermission() {
        // The stored value comes back as Object, so it is cast; a missing key gives false, and the
        // system prompt is offered.
        boolean isRefuse = (Boolean) UserPrefs.getPreference("is_refuse_write_permission", false);
        if (!rxPermissions.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) && isRefuse) {
            AgreementNavigator.dialogFragment(view.getContext(),
                    view.getContext().getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }
        // Built once and reused; the listener is set again on each call, which replaces the
        // previous one.
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(view.getContext(), PermissionHelper.storagePermissions());
        }
        permissionDialog.setOnDialogClickListener(new PermissionDialog.OnDialogClickListener() {
            @Override
            public void onClick() {
                requestWritePermission();
            }
        });
        permissionDialog.show();
    }

    // 检测权限
    @Override
    public void checkPermission() {
        // When storage is already granted the dialogs are skipped entirely and the view is told at
        // once.
        if (PermissionHelper.isStorageGranted()) {
            view.onPermissionGranted();
        } else {
            checkWritePermission();
        }
    }

    @Override
    public void loadUserInfo() {
        addSubscription(model.getUserDetail()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.<UserDetailBean>handleResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(view) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        // The detail is stored before showUserInfo runs, so the stored detail is
                        // already current when the view refreshes.
                        UserPrefs.saveUserDetail(userDetailBean);
                        view.showUserInfo();
                    }
                }));
    }

    @Override
    public void loadSoftUpdate() {
        addSubscription(model.getSoftUpdate()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.<SoftUpdateBean>handleResponse())
                .subscribeWith(new BaseObserver<SoftUpdateBean>(null) {
                    @Override
                    public void onNext(SoftUpdateBean softUpdateBean) {
                        view.showSoftUpdate(softUpdateBean);
                    }
                }));
    }

    /**
     * Trace from zero: the first call sets retryCount to 1 and proceeds, the second sets 2 and
     * proceeds, the third sets 3 and returns. The counter rises even when no request is sent.
     */
    public void requestTxToken(boolean isRefresh) throws JSONException {
        // The counter is incremented here and reset when the talk list returns messages, so at
        // most two token requests are made in a row; the third and later calls return before any
        // network work.
        retryCount++;
        if (retryCount >= 3) {
            return;
        }
        String tx_yzf_url = (String) UserPrefs.getPreference("tx_yzf_url", "");
        // The sign is everything after the first '=': for a stored value "x?sign=abc" it is "abc".
        // With no '=' indexOf gives -1, so substring(0) keeps the whole string.
        int i = tx_yzf_url.indexOf("=");
        String sign = tx_yzf_url.substring(i + 1, tx_yzf_url.length());
        JSONObject jsonObject = new JSONObject();
        // An empty stored URL yields an empty sign, and then no request is made and the list is
        // not reloaded.
        if (!TextUtils.isEmpty(sign)) {
            jsonObject.put("sign", sign);
            jsonObject.put("userid", app.voice.text.core.util.settings.BasePresenter.getUserId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            addSubscription(model.getTxToken(requestBody)
                    .compose(RxUtils.ioToMain())
                    .subscribeWith(new BaseObserver<TxServiceBean>(null) {
                        // Errors are ignored here, so a failed token request ends the retry cycle
                        // without reloading the list.
                        @Override
                        public void onError(Throwable throwable) {
                        }

                        @Override
                        public void onNext(TxServiceBean txServiceBean) {
                            UserPrefs.savePreference("tx_yzf_token", txServiceBean.getData().getToken());
                            // A fresh token is stored before the list is reloaded, so the reload
                            // reads the new value from UserPrefs.
                            loadTalkList(isRefresh);
                        }
                    }));
        }
    }


    @Override
    public void loadUnreadFeedbackCount() {
        // The handleResponse step runs before onNext, so onNext receives the unwrapped bean.
        addSubscription(model.getUnreadFeedbackCount()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.<UnReadFeedbackCountBean>handleResponse())
                .subscribeWith(new BaseObserver<UnReadFeedbackCountBean>(view) {
                    @Override
                    public void onNext(UnReadFeedbackCountBean unReadFeedbackCountBean) {
                        // The count goes straight to the view; nothing is stored.
                        view.showUnreadFeedbackCount(unReadFeedbackCountBean.getUser_unread_feedback_count());
                    }

                    // An empty onError keeps failures silent on the screen for this call.
                    @Override
                    public void onError(Throwable throwable) {
                    }
                }));
    }

    @Override
    public void loadTalkList(boolean isRefresh) {
        // Without a login token nothing is requested, and requestTxToken is never reached from
        // here.
        if (!app.voice.text.core.util.settings.BasePresenter.hasToken()) { // 未登录
            return;
        }
        // The token is read from UserPrefs at the moment this call is built, so a token saved by
        // requestTxToken before calling back here is the one used.
        addSubscription(model.getTxTalkList((String) UserPrefs.getPreference("tx_yzf_token", ""), 10, app.voice.text.core.util.settings.BasePresenter.getUserId())
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<TxTalkBean>(null) {
                    // Any list error triggers a token request, which on success calls loadTalkList
                    // again; retryCount limits this to two token attempts in a row.
                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            requestTxToken(isRefresh);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(TxTalkBean txTalkBeanList) {
                        // The time is saved on every response that reaches onNext, including ones
                        // with no data or no kept messages.
                        UserPrefs.savePreference("click_service_sucess_time", System.currentTimeMillis());
                        List<String> txHuaList = new ArrayList<>();
                        //  腾讯返回的消息列表
                        if (txTalkBeanList == null || txTalkBeanList.getData() == null
                                || txTalkBeanList.getData().getMsgs() == null) {
                            return;
                        }
                        List<String> msgsList = txTalkBeanList.getData().getMsgs();
                        // Each entry is a JSON string parsed on its own; an entry missing msgType
                        // or from is skipped.
                        for (int i = 0; i < msgsList.size(); i++) {
                            // Each entry is parsed into its own TalkBean; msgId is taken as is and
                            // not checked for null.
                            TxTalkBean.TalkBean valueBean = GsonUtils.fromJson(msgsList.get(i), TxTalkBean.TalkBean.class);
                            String msgId = valueBean.getMsgId();
                            String msgType = valueBean.getMsgType();
                            String from = valueBean.getFrom();
                            // 只保留非系统、非机器人发出的文本消息
                            if ("text".equals(msgType) && from != null && !from.equals("sys") && !from.equals("ai") && !from.equals("AI") && !from.equals("SYS")) {
                                txHuaList.add(msgId);
                            }
                        }
                        // 有新消息
                        if (txHuaList.size() > 0) {
                            // Clearing the counter here lets a later empty list or error start a
                            // new run of up to two token attempts.
                            retryCount = 0;
                            // Only the first kept id is used in either branch: on refresh it is
                            // stored as the last id, otherwise it is passed to the view.
                            if (isRefresh) { // 刷新信息的时候
                                UserPrefs.savePreference("tx_yzf_last_id_1", txHuaList.get(0));
                            } else {
                                view.showTalkMessage(txHuaList.get(0));
                            }
                        } else { // 无新消息，需要重新请求下令牌再请求消息列表
                            try {
                                requestTxToken(isRefresh);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }));
    }

    @Override
    public void attachView(DensityUtils.OrderSubmitView view) {
        super.attachView(view);
        // The cast needs the view's context to be a FragmentActivity; any other context throws
        // ClassCastException before the events are subscribed.
        rxPermissions = new RxPermissions((FragmentActivity) view.getContext());
        subscribeEvents();
    }

    @Override
    public void release() {

    }
}
