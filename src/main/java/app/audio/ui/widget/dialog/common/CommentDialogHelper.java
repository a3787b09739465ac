/*
 * Drives a chain of VIP prompt dialogs for an activity that must be a BaseMvpActivity2. The
 * constructor builds a non-cancelable confirm dialog, and its cancel button calls showDialog.
 * Unless a user-state flag rules it out, showDialog opens either VipDialog or PeriodDialog
 * depending on the distribution channel. The VipDialog path fetches a random comment, copies it to
 * the clipboard and opens the agreement screen. The PeriodDialog path opens that screen directly,
 * and both paths send users without a token to login first.
 */
package app.audio.ui.widget.dialog.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;

import com.umeng.analytics.MobclickAgent;

import cn.calnotec.speechtotext.R;
import app.audio.ui.base.activity.BaseMvpActivity2;
import app.audio.core.common.rx.BaseObserver;
import app.audio.base.ui.util.AgreementNavigator;
import app.audio.ui.util.ChannelUtils;
import app.util.DeepLinkRouter;
import app.util.RxUtils;
import app.voice.text.core.util.settings.BasePresenter;

import io.reactivex.disposables.Disposable;

public class CommentDialogHelper {
    public Context context;
    public BaseMvpActivity2 activity;
    public String message;
    public ConfirmDialog confirmDialog;

    public PeriodDialog periodDialog;
    public VipDialog vipDialog;

    public Disposable disposable;

    public CommentDialogHelper(Context context,String message){
        this.context = context;
        // The cast throws ClassCastException unless context is a BaseMvpActivity2; the activity is
        // needed for toasts, loading state and the clipboard service.
        activity = (BaseMvpActivity2) context;
        this.message = message;

        // A null or empty message falls back to the default string resource, the same rule
        // setMessage applies.
        if (TextUtils.isEmpty(this.message)){
            this.message = context.getResources().getString(R.string.dialog_content_vip_hit1);
        }
        initConfirmDialog();
    }

    private void showVipDialog(){
        if (vipDialog == null) {
            vipDialog = new VipDialog(context);
        }

        // The dialog is created once and reused, but its listener is replaced on every call.
        vipDialog.setOnDialogClickListener(new VipDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                vipDialog.dismiss();
            }

            @Override
            public void onCancel() {
                vipDialog.dismiss();
                // Without a token no request is sent; the user gets a toast and is routed to login
                // instead.
                if (!BasePresenter.hasToken()){
                    activity.showToast(context.getString(R.string.toast_login_send_vip));
                    DeepLinkRouter.openLogin(context);
                    return;
                }
                requestComment();
            }
        });
        vipDialog.show();
    }

    private void requestComment(){
        // The subscription is kept in disposable so dispose can cancel a request still in flight.
        disposable = app.proxy.BasePresenter.getInstance().getApiService().getCommentRandomBean(app.voice.text.core.util.settings.BasePresenter.createRequest(app.voice.text.core.util.settings.BasePresenter.getTokenString()))
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<GetCommentRandomBean>(null){
                    @Override
                    public void onNext(GetCommentRandomBean commentRandomBean) {
                        activity.showToast(app.audio.base.ui.BasePresenter.getContext().getString(R.string.toast_copy_comment_suc));
                        // The agreement screen opens either way and the success toast is shown
                        // first, but only a non-empty comment is copied to the clipboard.
                        if (TextUtils.isEmpty(commentRandomBean.getContent())){
                            AgreementNavigator.open(activity);
                        }else{
                            ClipboardManager cm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("", commentRandomBean.getContent());
                            cm.setPrimaryClip(mClipData);
                            AgreementNavigator.open(activity);
                        }
                    }
                });
    }

    private void initConfirmDialog() {
        if (confirmDialog == null) {
            // The null guard means the dialog and its listener are built once; because
            // setCancelable(false) is set, the user must pick one of the two buttons.
            confirmDialog = new ConfirmDialog(context, message, "没兴趣", "去了解");
            confirmDialog.setCancelable(false);
            confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    confirmDialog.dismiss();
                    DeepLinkRouter.openVip(activity);
                    MobclickAgent.onEvent(context,"num_period_go_vip");
                }

                @Override
                public void onCancel() {
                    // Declining does more than close the dialog: showDialog dismisses it and may
                    // open a second dialog.
                    showDialog();
                    MobclickAgent.onEvent(context,"num_period_cansel");
                }
            });
        }
    }

    private void showPeriodDialog(){
        if (periodDialog == null) {
            periodDialog = new PeriodDialog(context);
        }
        periodDialog.setOnDialogClickListener(new PeriodDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                periodDialog.dismiss();
            }

            @Override
            public void onCancel() {
                periodDialog.dismiss();
                if (!BasePresenter.hasToken()){
                    activity.showToast(context.getString(R.string.toast_login_send_vip));
                    DeepLinkRouter.openLogin(context);
                    return;
                }

                // With a token, the loading indicator is turned on and the current time is stored
                // on the activity before the agreement screen opens.
                activity.showLoading(true);
                activity.setCurrentTime(System.currentTimeMillis());
                AgreementNavigator.open(context);
            }
        });
        periodDialog.show();
    }

    public void dispose(){
        // Does nothing when no request was made or it is already disposed, so repeated calls are
        // harmless.
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    public void setMessage(String message){
        this.message = message;
        if (TextUtils.isEmpty(this.message)){
            this.message = context.getResources().getString(R.string.dialog_content_vip_hit1);
        }
        // confirmDialog is never null here because the constructor built it.
        confirmDialog.setMessage(this.message);
    }

    public void hideDialog(){
        confirmDialog.hide();
    }

    public void showDialog() {
        confirmDialog.dismiss();
        // If any of the five flags is set, the only effect is dismissing the confirm dialog;
        // otherwise one channel value picks the VipDialog path and every other channel the
        // PeriodDialog path.
        if (BasePresenter.isDeviceBanned()|| BasePresenter.isExpired() || BasePresenter.isTrySwitchTextEnabled() || BasePresenter.isVip() || BasePresenter.isOverLimit()) {

        } else {
            if (ChannelUtils.getChannel(app.audio.base.ui.BasePresenter.getContext()).equals("huawei")){
                showVipDialog();
            }else {
                showPeriodDialog();
            }
        }
    }
}
