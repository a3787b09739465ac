/*
 * Builds a bottom share sheet whose six target rows each forward a debounced click to an external
 * OnShareClickListener. The base popup calls onCreateContentView() during construction, which
 * stores the inflated layout in popupView. The field initializers then look up the rows in that
 * layout, and the constructor attaches a handler to each row. Each handler first checks that the
 * target app's package is installed, showing a toast and stopping if not, and only then calls the
 * matching listener method.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

import cn.calnotec.speechtotext.R;
import app.audio.ui.common.widget.popup.CallSuper;
import app.util.PackageUtils;
import app.util.ToastUtils;
import app.common.ui.decor.DebouncedClickListener;

public class SharePopup extends BasePopupWindow {

    // Set by onCreateContentView() while the super constructor runs, before the field initializers below.
    public View popupView;

    /**
     * These initializers run only after super(context) returns, so they depend on popupView
     * already holding the inflated layout. Each id must exist in popup_share, or the lookup yields
     * null and the constructor's setOnClickListener call throws.
     */
    public LinearLayout wechatLayout = (LinearLayout) popupView.findViewById(R.id.ll_wetchat);
    public LinearLayout circleLayout = (LinearLayout) popupView.findViewById(R.id.ll_circle);
    public LinearLayout qqLayout = (LinearLayout) popupView.findViewById(R.id.ll_qq);
    public LinearLayout zoomLayout = (LinearLayout) popupView.findViewById(R.id.ll_zoom);
    public LinearLayout weiboLayout = (LinearLayout) findViewById(R.id.ll_sina);
    public LinearLayout dingLayout = (LinearLayout) findViewById(R.id.ll_ding);
    public TextView cancelView = (TextView) popupView.findViewById(R.id.tv_cancel);

    /**
     * Stays null until setOnShareClickListener is called. Until then, clicks that pass the install
     * check do nothing.
     */
    public OnShareClickListener shareListener;

    public SharePopup(Context context) {
        super(context);
        // Cancel only dismisses the popup. It makes no install check and calls no listener.
        cancelView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                SharePopup.this.dismiss();
            }
        });

        wechatLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The install check comes before the listener null check, so a missing app still
                // shows a toast even when no listener is set.
                if (!PackageUtils.isAppInstalled(context, "com.tencent.mm")) {
                    ToastUtils.showToast("你未安装微信APP，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.shareToWeChat();
                }
            }
        });

        circleLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The moments target checks the same package as the chat target, so both rows fail
                // or pass together.
                if (!PackageUtils.isAppInstalled(context, "com.tencent.mm")) {
                    ToastUtils.showToast("你未安装微信APP，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.shareToWeChatCircle();
                }
            }
        });

        qqLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The check passes if either of the two packages is installed. The toast appears
                // only when both are absent.
                if (!PackageUtils.isAppInstalled(context, "com.tencent.mobileqq")
                        && !PackageUtils.isAppInstalled(context, "com.tencent.tim")) {
                    ToastUtils.showToast("你未安装QQ或者TIM，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.shareToQQ();
                }
            }
        });

        zoomLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // This uses the same two-package rule as the row above, so a device with only the
                // second package can still reach shareToZoom.
                if (!PackageUtils.isAppInstalled(context, "com.tencent.mobileqq")
                        && !PackageUtils.isAppInstalled(context, "com.tencent.tim")) {
                    ToastUtils.showToast("你未安装QQ或者TIM，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.shareToZoom();
                }
            }
        });

        dingLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!PackageUtils.isAppInstalled(context, "com.alibaba.android.rimet")) {
                    ToastUtils.showToast("你未安装钉钉APP，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.shareToDingTalk();
                }
            }
        });

        weiboLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!PackageUtils.isAppInstalled(context, "com.sina.weibo")) {
                    ToastUtils.showToast("你未安装微博APP，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.shareToWeibo();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. Passing null silences every share row but leaves cancel
     * working.
     */
    public void setOnShareClickListener(OnShareClickListener shareClickListener) {
        this.shareListener = shareClickListener;
    }

    @Override
    public Animator onCreateShowAnimator() {
        // The show and dismiss animators are both built on the same stored content view.
        return CallSuper.showAnim(popupView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return CallSuper.hideAnim(popupView);
    }

    @Override
    public View onCreateContentView() {
        // Assigning the field here, before the field initializers run, is what lets them find the
        // rows. Returning the same view hands it to the base class as the popup content.
        popupView = createPopupById(R.layout.popup_share);
        return popupView;
    }

    /**
     * Each method is called only after its row's install check succeeds, on the thread that
     * delivered the click.
     */
    public interface OnShareClickListener {
        void shareToWeChat();
        void shareToQQ();
        void shareToWeChatCircle();
        void shareToZoom();
        void shareToDingTalk();
        void shareToWeibo();
    }
}
