/*
 * Shows a popup listing up to six payment options, or skips it and pays at once when only one
 * option is enabled. The constructor reads six enable flags from fitPayWay, attaches a click
 * handler to each option row, and shows or hides each row by its flag. Each handler closes the
 * popup, for most options checks that the needed app is installed, and then calls the matching
 * PayCallback method on payListener. showPopupWindow, also reached through confirmPay, chooses
 * between the direct call and the real popup. showTip puts a recommendation text on one option.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import razerdp.basepopup.BasePopupWindow;

import cn.calnotec.speechtotext.R;
import app.audio.ui.common.widget.popup.CallSuper;
import com.blankj.utilcode.util.AppUtils;
import app.common.ui.decor.DebouncedClickListener;

public class PayPopup extends BasePopupWindow {
    /**
     * Set through setOnPayClickListener. The click handlers read it only when a click happens, so
     * it can be set after construction but must be set before the user taps.
     */
    public PayCallback payListener;
    public Context context;
    /**
     * These six flags decide which rows are visible and whether showPopupWindow pays directly.
     * They are set once in the constructor, and later changes do not update row visibility.
     */
    public boolean showWechat = false;
    public boolean showWechatH5 = false;
    public boolean showAli = false;
    public boolean showAliH5 = false;
    public boolean showWechatMini = false;
    public boolean showAliScan = false;
    // recommendation tip containers and texts, one per payment method
    public LinearLayout wechatContainer;
    public TextView wechatText;
    public LinearLayout wechatH5Container;
    public TextView wechatH5Text;
    public LinearLayout aliContainer;
    public TextView aliText;
    public LinearLayout aliH5Container;
    public TextView aliH5Text;
    public LinearLayout wechatMiniContainer;
    public TextView wechatMiniText;
    public LinearLayout aliScanContainer;
    public TextView aliScanText;
    /**
     * The root view from onCreateContentView, which the show and dismiss animators use.
     */
    public View popupView;

    /**
     * fitPayWay is read by index: 0 showWechat, 1 showWechatH5, 2 showAli, 3 showAliH5, 4
     * showWechatMini, 5 showAliScan.
     */
    public PayPopup(Context context, Boolean[] fitPayWay) {
        super(context);
        this.context = context;
        // These lookups run right after super(context) returns, so they depend on the popup_pay
        // layout already being in place. The row views stay local because only their listeners and
        // visibility are needed.
        final LinearLayout wechat = (LinearLayout) findViewById(R.id.ll_wetchat);
        final LinearLayout wechatH5 = (LinearLayout) findViewById(R.id.ll_wetchat_h5);
        final LinearLayout ali = (LinearLayout) findViewById(R.id.ll_ali);
        final LinearLayout aliH5 = (LinearLayout) findViewById(R.id.ll_ali_h5);
        final LinearLayout aliScan = (LinearLayout) findViewById(R.id.ll_ali_scan);
        final LinearLayout wechatMini = (LinearLayout) findViewById(R.id.ll_wetchat_mini);
        // recommendation tip views
        wechatContainer = (LinearLayout) findViewById(R.id.ll_container_recommend_wetchat);
        wechatText = (TextView) findViewById(R.id.tv_recommend_wetchat);
        wechatH5Container = (LinearLayout) findViewById(R.id.ll_container_recommend_wetchat_h5);
        wechatH5Text = (TextView) findViewById(R.id.tv_recommend_wetchat_h5);
        aliContainer = (LinearLayout) findViewById(R.id.ll_container_recommend_ali);
        aliText = (TextView) findViewById(R.id.tv_recommend_ali);
        aliH5Container = (LinearLayout) findViewById(R.id.ll_container_recommend_ali_h5);
        aliH5Text = (TextView) findViewById(R.id.tv_recommend_ali_h5);
        wechatMiniContainer = (LinearLayout) findViewById(R.id.ll_container_recommend_wetchat_mini);
        wechatMiniText = (TextView) findViewById(R.id.tv_recommend_wetchat_mini);
        aliScanContainer = (LinearLayout) findViewById(R.id.ll_container_recommend_ali_scan);
        aliScanText = (TextView) findViewById(R.id.tv_recommend_ali_scan);

        final TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        // Elements past the sixth are ignored. A null array, or one with fewer than six elements,
        // falls to the defaults below rather than being partly applied.
        if (fitPayWay != null && fitPayWay.length >= 6) {
            this.showWechat = fitPayWay[0].booleanValue();
            this.showWechatH5 = fitPayWay[1].booleanValue();
            this.showAli = fitPayWay[2].booleanValue();
            this.showAliH5 = fitPayWay[3].booleanValue();
            this.showWechatMini = fitPayWay[4].booleanValue();
            this.showAliScan = fitPayWay[5].booleanValue();
        } else {
            // Default: only the wechat and ali rows show. Because two flags are on,
            // showPopupWindow opens the real popup instead of paying directly.
            this.showWechat = true;
            this.showWechatH5 = false;
            this.showAli = true;
            this.showAliH5 = false;
            this.showWechatMini = false;
            this.showAliScan = false;
        }
        // dismiss() comes first, so the popup closes even when the install check then fails and
        // only a toast appears.
        wechat.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                // The same installed-app check guards the wechatH5 and wechatMini rows. The user
                // gets a short toast and no callback is made.
                boolean appInstalled = AppUtils.isAppInstalled("com.tencent.mm");
                if (!appInstalled) {
                    Toast.makeText(context, "你未安装微信APP，暂无法进行微信支付。请改用其他支付方式！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A null listener means the click only closes the popup.
                if (getPayListener(PayPopup.this) != null)
                    getPayListener(PayPopup.this).onWechatPay();
            }
        });
        wechatH5.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                boolean appInstalled = AppUtils.isAppInstalled("com.tencent.mm");
                if (!appInstalled) {
                    Toast.makeText(context, "你未安装微信APP，暂无法进行微信支付。请改用其他支付方式！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getPayListener(PayPopup.this) != null)
                    getPayListener(PayPopup.this).onWechatH5Pay();
            }
        });
        // Unlike the other rows, ali and aliH5 call back without checking whether any app is
        // installed.
        ali.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (getPayListener(PayPopup.this) != null)
                    getPayListener(PayPopup.this).onAliPay();
            }
        });
        aliH5.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (getPayListener(PayPopup.this) != null)
                    getPayListener(PayPopup.this).onAliH5Pay();
            }
        });
        wechatMini.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                boolean appInstalled = AppUtils.isAppInstalled("com.tencent.mm");
                if (!appInstalled) {
                    Toast.makeText(context, "你未安装微信APP，暂无法进行微信支付。请改用其他支付方式！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getPayListener(PayPopup.this) != null)
                    getPayListener(PayPopup.this).onWechatMiniPay();
            }
        });
        // The aliScan row checks the com.eg.android.AlipayGphone package instead of
        // com.tencent.mm.
        aliScan.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                boolean appInstalled = AppUtils.isAppInstalled("com.eg.android.AlipayGphone");
                if (!appInstalled) {
                    Toast.makeText(context, "你未安装支付宝APP，暂无法进行支付宝支付。请改用其他支付方式！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getPayListener(PayPopup.this) != null)
                    getPayListener(PayPopup.this).onAliScanPay();
            }
        });

        // Cancel only closes the popup and makes no callback.
        tv_cancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });

        // Rows are hidden with GONE, not INVISIBLE, so they take no space in the layout.
        if (showWechat) wechat.setVisibility(View.VISIBLE);
        else wechat.setVisibility(View.GONE);

        if (showWechatH5) wechatH5.setVisibility(View.VISIBLE);
        else wechatH5.setVisibility(View.GONE);

        if (showWechatMini) wechatMini.setVisibility(View.VISIBLE);
        else wechatMini.setVisibility(View.GONE);

        if (showAli) ali.setVisibility(View.VISIBLE);
        else ali.setVisibility(View.GONE);

        if (showAliH5) aliH5.setVisibility(View.VISIBLE);
        else aliH5.setVisibility(View.GONE);

        if (showAliScan) aliScan.setVisibility(View.VISIBLE);
        else aliScan.setVisibility(View.GONE);
    }

    /**
     * Replaces any earlier callback. Passing null makes the option rows only close the popup.
     */
    public void setOnPayClickListener(PayCallback payCallback) {
        this.payListener = payCallback;
    }

    /**
     * Both animators use popupView, which is assigned in onCreateContentView.
     */
    @Override
    public Animator onCreateShowAnimator() {
        return CallSuper.createShowAnimator(popupView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return CallSuper.createDismissAnimator(popupView);
    }

    // With exactly one payment method enabled, pay with it directly instead of showing the popup
    @Override
    public void showPopupWindow() {
        // Each branch matches only when its flag is the only one true. For example, flags
        // {false,false,true,false,false,false} take the ali branch and call onAliPay without ever
        // showing the popup. If none of the six flags is true, no branch matches and the popup is
        // shown with every row hidden.
        if (showWechat && !showAli && !showWechatH5 && !showAliH5 && !showWechatMini && !showAliScan) {
            boolean appInstalled = AppUtils.isAppInstalled("com.tencent.mm");
            if (!appInstalled) {
                Toast.makeText(context, "你未安装微信APP，暂无法进行微信支付。", Toast.LENGTH_SHORT).show();
                return;
            }
            if (payListener != null) {
                payListener.onWechatPay();
            } else {
                return;
            }
        } else if (!showWechat && showAli && !showWechatH5 && !showAliH5 && !showWechatMini && !showAliScan) {
            // This direct path for ali also skips any installed-app check, matching the ali row's
            // click handler.
            if (payListener != null) {
                payListener.onAliPay();
            } else {
                return;
            }
        } else if (!showWechat && !showAli && showWechatH5 && !showAliH5 && !showWechatMini && !showAliScan) {
            // The toast here is shorter than the one the row click handler shows.
            boolean appInstalled = AppUtils.isAppInstalled("com.tencent.mm");
            if (!appInstalled) {
                Toast.makeText(context, "你未安装微信APP，暂无法进行微信支付。", Toast.LENGTH_SHORT).show();
                return;
            }
            // When payListener is null, this branch ends with nothing shown and no call made, just
            // like the branches that return explicitly.
            if (payListener != null) {
                payListener.onWechatH5Pay();
            }
        } else if (!showWechat && !showAli && !showWechatH5 && showAliH5 && !showWechatMini && !showAliScan) {
            // The aliH5 row's click handler has no install check, but this direct path does check
            // the package first.
            boolean appInstalled = AppUtils.isAppInstalled("com.eg.android.AlipayGphone");
            if (!appInstalled) {
                Toast.makeText(context, "你未安装支付宝APP，暂无法进行支付宝支付。请改用其他支付方式！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (payListener != null) {
                payListener.onAliH5Pay();
            } else {
                return;
            }
        } else if (!showWechat && !showAli && !showWechatH5 && !showAliH5 && showWechatMini && !showAliScan) {
            boolean appInstalled = AppUtils.isAppInstalled("com.tencent.mm");
            if (!appInstalled) {
                Toast.makeText(context, "你未安装微信APP，暂无法进行微信支付。", Toast.LENGTH_SHORT).show();
                return;
            }
            if (payListener != null) {
                payListener.onWechatMiniPay();
            } else {
                return;
            }
        } else if (!showWechat && !showAli && !showWechatH5 && !showAliH5 && !showWechatMini && showAliScan) {
            boolean appInstalled = AppUtils.isAppInstalled("com.eg.android.AlipayGphone");
            if (!appInstalled) {
                Toast.makeText(context, "你未安装支付宝APP，暂无法进行支付宝支付。请改用其他支付方式！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (payListener != null) {
                payListener.onAliScanPay();
            } else {
                return;
            }
        } else {
            // Reached whenever zero, or two or more, flags are true. Only then does the actual
            // popup appear.
            super.showPopupWindow();
        }
    }

    /**
     * Relies on the tip views found in the constructor. It may be called before or after the popup
     * is shown.
     */
    public void showTip(int orderType, String text) {
        // Every tip is hidden first, so at most one stays visible. An orderType not handled below,
        // such as 3, leaves all tips hidden and the text unused.
        wechatContainer.setVisibility(View.GONE);
        wechatH5Container.setVisibility(View.GONE);
        wechatMiniContainer.setVisibility(View.GONE);
        aliContainer.setVisibility(View.GONE);
        aliH5Container.setVisibility(View.GONE);
        aliScanContainer.setVisibility(View.GONE);
        // Maps orderType to tips in the order 1, 6, 2, 7, 9, 10, which is the order of the checks
        // below, not number order.
        if (orderType == 1) {
            // Wechat payment
            wechatContainer.setVisibility(View.VISIBLE);
            wechatText.setText(text);
        } else if (orderType == 6) {
            // Wechat H5 payment
            wechatH5Container.setVisibility(View.VISIBLE);
            wechatH5Text.setText(text);
        } else if (orderType == 2) {
            // Ali payment
            aliContainer.setVisibility(View.VISIBLE);
            aliText.setText(text);
        } else if (orderType == 7) {
            // Ali H5 payment
            aliH5Container.setVisibility(View.VISIBLE);
            aliH5Text.setText(text);
        } else if (orderType == 9) {
            // Wechat Mini program payment
            wechatMiniContainer.setVisibility(View.VISIBLE);
            wechatMiniText.setText(text);
        } else if (orderType == 10) {
            // Ali Scan payment
            aliScanContainer.setVisibility(View.VISIBLE);
            aliScanText.setText(text);
        }
    }

    /**
     * Static access used by the anonymous click handlers. It reads the field at call time, so a
     * listener set later is still picked up.
     */
    public static PayCallback getPayListener(PayPopup popup) {
        return popup.payListener;
    }

    @Override
    public View onCreateContentView() {
        // Saved so the animators can animate the same root view that the library shows.
        popupView = createPopupById(R.layout.popup_pay);
        return popupView;
    }

    /**
     * Exactly one method is called per successful selection, either from a row click or from the
     * direct path in showPopupWindow.
     */
    public interface PayCallback {
        void onWechatPay();

        void onWechatH5Pay();

        void onAliScanPay();

        void onAliH5Pay();

        void onAliPay();

        void onWechatMiniPay();
    }

    /** The combo pages' name for showing the chooser (or paying at once with the only channel). */
    public void confirmPay() {
        // Behaves the same as showPopupWindow, including the direct-pay shortcut and its install
        // checks.
        showPopupWindow();
    }
}
