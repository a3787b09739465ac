/*
 * Runs the account-cancellation screen: the back button closes it, and the submit button opens a
 * confirmation dialog. Confirming removes the stored Umeng authorizations for WeChat and QQ, then
 * asks the presenter to unsubscribe. The presenter's result comes back through goToMain, which
 * opens MainActivity. Taps go through isFastClick, and the dialog is built once and reused.
 */
package cn.calnotec.speechtotext.mvp.ui.user.activitys;

import android.view.View;

import butterknife.OnClick;

import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MainActivity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.ui.mvp.module.view.base.FolderDialog;
import lib.common.base.core.mvp.contract.user.ChannelUtils;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.util.StatusBarUtils;

public class UnsubscribeActivity extends BaseMvpActivity2<FolderDialog> implements ChannelUtils.OrderDetailCallback {

    public ConfirmDialog confirmDialog;

    /**
     * 第三方登录授权监听
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    @Override
    public void goToMain() {
        jumpTo(MainActivity.class);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this,getWindow());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initPresenter() {
        // Creates the presenter only when none exists, so a repeated initPresenter keeps the same
        // instance.
        if (presenter == null) {
            presenter = new FolderDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unsubscribe;
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Drops taps that isFastClick reports as too quick, so a double tap cannot open the dialog
        // or finish the screen twice.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.btn_submit:
                showUnsubscribeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 注销弹窗
     */
    private void showUnsubscribeDialog() {
        // Built lazily on the first submit; later submits show the same dialog with the same
        // listener.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, "确认注销吗？", "取消", "注销");
            confirmDialog.setStyle(1);
            confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    // The dialog is dismissed first, then WeChat and QQ authorizations are
                    // removed, and only then is the server-side unsubscribe requested.
                    confirmDialog.dismiss();
                    UMShareAPI.get(UnsubscribeActivity.this).deleteOauth(UnsubscribeActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    UMShareAPI.get(UnsubscribeActivity.this).deleteOauth(UnsubscribeActivity.this, SHARE_MEDIA.QQ, authListener);
                    presenter.unsubscribe();
                }

                @Override
                public void onCancel() {
                    confirmDialog.dismiss();
                }
            });
        }
        confirmDialog.show();
    }

}
