/*
 * Builds a share sheet with six platform rows that each share one web page, plus a cancel row that
 * only closes it. The constructor captures the share type, title and content once. Each platform
 * handler dismisses the popup, checks that the target app's package is installed, then passes the
 * title, content and a thumbnail through BasePresenter into ShareHelper.shareWebPage with that
 * row's SHARE_MEDIA value. If the package is missing, a toast is shown instead. The layout comes
 * from onCreateContentView, which must run before the constructor body reads contentView, and both
 * animations act on that same view.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import razerdp.basepopup.BasePopupWindow;

import cn.calnotec.speechtotext.R;
import app.common.ui.decor.DebouncedClickListener;
import app.audio.ui.common.widget.popup.CallSuper;
import app.util.PackageUtils;
import app.util.ShareHelper;
import app.util.ToastUtils;
import app.voice.text.core.util.settings.BasePresenter;

public class UserCenterSharePopup extends BasePopupWindow {
    /**
     * Set from the constructor's context, because the share calls need an Activity rather than the
     * popup's own view.
     */
    public Activity activity;
    /**
     * Assigned only in onCreateContentView, and read by the constructor and by both animator
     * hooks.
     */
    public View contentView;
    public LinearLayout wechatButton;
    public LinearLayout circleButton;
    public LinearLayout qqButton;
    public LinearLayout qzoneButton;
    public LinearLayout weiboButton;
    public LinearLayout dingtalkButton;
    public TextView cancelButton;

    /**
     * The context must be an Activity, or the cast below throws ClassCastException. Every listener
     * captures shareType, title and content and sends them unchanged on each click, so one popup
     * always shares the same page.
     */
    public UserCenterSharePopup(Context context, int shareType, String title, String content) {
        super(context);
        activity = (Activity) context;

        // These lookups need contentView to be set already, which depends on the base constructor
        // having invoked onCreateContentView during super(context). Otherwise the first
        // findViewById call throws NullPointerException.
        wechatButton = contentView.findViewById(R.id.ll_wetchat);
        circleButton = contentView.findViewById(R.id.ll_circle);
        qqButton = contentView.findViewById(R.id.ll_qq);
        qzoneButton = contentView.findViewById(R.id.ll_zoom);
        weiboButton = contentView.findViewById(R.id.ll_sina);
        dingtalkButton = contentView.findViewById(R.id.ll_ding);
        cancelButton =  contentView.findViewById(R.id.tv_cancel);

        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                UserCenterSharePopup.this.dismiss();
            }
        });

        // The popup is dismissed before the install check, so the sheet closes whether the share
        // starts or only the missing-app toast appears.
        wechatButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                UserCenterSharePopup.this.dismiss();
                // The WeChat and Moments rows check the same package and differ only in their
                // target, WEIXIN versus WEIXIN_CIRCLE.
                if (PackageUtils.isInstalled(context, "com.tencent.mm")) {
                    // The activity is fetched through the static accessor. The title and content
                    // each pass through a BasePresenter call before sharing, and the thumbnail
                    // also comes from BasePresenter.
                    ShareHelper.shareWebPage(UserCenterSharePopup.activityOf(UserCenterSharePopup.this), shareType,
                            BasePresenter.titleOf(title),
                            BasePresenter.instance(content),
                            BasePresenter.thumbnail(),
                            SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.show("你未安装微信APP，暂无法分享。");
                }
            }
        });

        circleButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                UserCenterSharePopup.this.dismiss();
                if (PackageUtils.isInstalled(context, "com.tencent.mm")) {
                    ShareHelper.shareWebPage(UserCenterSharePopup.activityOf(UserCenterSharePopup.this), shareType,
                            BasePresenter.titleOf(title),
                            BasePresenter.instance(content),
                            BasePresenter.thumbnail(),
                            SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.show("你未安装微信APP，暂无法分享。");
                }
            }
        });

        qqButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                UserCenterSharePopup.this.dismiss();
                // Either the QQ or the TIM package is enough, and when neither is installed the
                // toast names both apps.
                if (PackageUtils.isInstalled(context, "com.tencent.mobileqq") || PackageUtils.isInstalled(context, "com.tencent.tim")) {
                    ShareHelper.shareWebPage(UserCenterSharePopup.activityOf(UserCenterSharePopup.this), shareType,
                            BasePresenter.titleOf(title),
                            BasePresenter.instance(content),
                            BasePresenter.thumbnail(),
                            SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.show("你未安装QQ或者TIM，暂无法分享。");
                }
            }
        });

        // Uses the same either-package check as the QQ row, and only the target changes to QZONE.
        qzoneButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                UserCenterSharePopup.this.dismiss();
                if (PackageUtils.isInstalled(context, "com.tencent.mobileqq") || PackageUtils.isInstalled(context, "com.tencent.tim")) {
                    ShareHelper.shareWebPage(UserCenterSharePopup.activityOf(UserCenterSharePopup.this), shareType,
                            BasePresenter.titleOf(title),
                            BasePresenter.instance(content),
                            BasePresenter.thumbnail(),
                            SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.show("你未安装QQ或者TIM，暂无法分享。");
                }
            }
        });

        // This Weibo row and the DingTalk row below follow the same pattern, each checking a
        // single package.
        weiboButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                UserCenterSharePopup.this.dismiss();
                if (PackageUtils.isInstalled(context, "com.sina.weibo")) {
                    ShareHelper.shareWebPage(UserCenterSharePopup.activityOf(UserCenterSharePopup.this), shareType,
                            BasePresenter.titleOf(title),
                            BasePresenter.instance(content),
                            BasePresenter.thumbnail(),
                            SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.show("你未安装微博APP，暂无法分享。");
                }
            }
        });

        dingtalkButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                UserCenterSharePopup.this.dismiss();
                if (PackageUtils.isInstalled(context, "com.alibaba.android.rimet")) {
                    ShareHelper.shareWebPage(UserCenterSharePopup.activityOf(UserCenterSharePopup.this), shareType,
                            BasePresenter.titleOf(title),
                            BasePresenter.instance(content),
                            BasePresenter.thumbnail(),
                            SHARE_MEDIA.DINGTALK);
                } else {
                    ToastUtils.show("你未安装钉钉APP，暂无法分享。");
                }
            }
        });
    }

    /**
     * Returns the popup's stored activity field, which the click handlers use to hand ShareHelper
     * an Activity.
     */
    public static Activity activityOf(UserCenterSharePopup popup) {
        return popup.activity;
    }

    @Override
    public Animator onCreateShowAnimator() {
        // Animates contentView, the same root built in onCreateContentView, so showing and
        // dismissing move the one layout.
        return CallSuper.showAnim(contentView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return CallSuper.hideAnim(contentView);
    }

    @Override
    public View onCreateContentView() {
        // Inflates the share layout and keeps it in the field so the constructor can find the row
        // views in it.
        contentView = createPopupById(R.layout.popup_share);
        return contentView;
    }
}
