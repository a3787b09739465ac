/*
 * Shows the payment step for an order handed over in the launch bundle, then confirms the outcome
 * with the server. createArguments packs the order and a channel code, readIntent unpacks them,
 * and setupViews picks one of four ways to show payment by channel: load a URL (with an optional
 * Referer header), render an HTML form, hand the URL to another app, or show nothing. After a
 * delay a non-cancelable dialog appears. Its buttons and every onResume ask the presenter for
 * order details with a request code, and onOrderDetailLoaded acts on that code. The paid flag is
 * shared by the resume check and the dialog handlers.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;

import java.util.HashMap;
import java.util.Map;

import cn.calnotec.speechtotext.R;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.common.ui.decor.DebouncedClickListener;
import app.audio.common.ui.mvp.contract.pay.PayConfirmContract;
import app.audio.ui.order.ui.mvp.ConfirmDialog;
import app.audio.common.ui.mvp.widget.dialog.PayConfirmDialog;

public class H5PayConfirmActivity extends BaseMvpActivity2<ConfirmDialog> implements PayConfirmContract.OrderView {
    public MakeOrderBean order;
    public TextView titleView;
    public ImageView backButton;
    public WebView webView;
    public PayConfirmDialog payDialog;

    public static final String KEY_ORDER_NO = "key_order_no";
    public static final String KEY_FORM = "key_form";
    public static final String KEY_LINK = "key_link";

    public static final String KEY_WX_REFERER = "key_wx_referer";

    public static final String KEY_CHANNEL = "key_channel";
    public String orderSn;
    public String channel;

    public static final String KEY_ORDER = "key_order";

    public String url, referer, form;
    /**
     * Set only by a code 0 reply with pay_status 2. Once true, onResume stops querying and every
     * dialog button finishes the screen without asking the server.
     */
    public boolean paid = false;

    /**
     * Reads the keys written by createArguments, and takes orderSn from the order. With no extras,
     * order, channel and orderSn all stay null.
     */
    private void readIntent() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            order = (MakeOrderBean) args.getSerializable(KEY_ORDER);
            channel = args.getString(KEY_CHANNEL);
            orderSn = order.getOrder_sn();
        }
    }

    private void setupViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = findViewById(R.id.webView);
        configureWebView();
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                H5PayConfirmActivity.this.finish();
            }
        });
        titleView.setText("订单支付");

        // Channel "6" loads the order URL, adding a Referer header only when the referer is
        // non-empty. An empty URL loads nothing, but the dialog is still scheduled.
        if (channel.equals("6")) {
            url = order.getUrl();
            referer = order.getReferer();
            if (!TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(referer)) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", referer);
                    webView.loadUrl(url, extraHeaders);
                } else {
                    webView.loadUrl(url);
                }
            }
        } else if (channel.equals("7")) {
            form = order.getForm();
            if (TextUtils.isEmpty(form)) {
                return;
            }
            // A bare form fragment is wrapped in html and body tags so it renders as a document.
            // Any other markup is passed to loadData unchanged.
            if (form.startsWith("<form")) {
                webView.loadData("<html><body>" + form + "</body></html>", "text/html", "UTF-8");
            } else {
                webView.loadData(form, "text/html", "UTF-8");
            }
        } else if (!channel.equals("9")) {
            if (channel.equals("10")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(order.getUrl());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(content_url);
                startActivity(intent);
            } else {
                webView.loadUrl(order.getUrl());
            }
        }

        // Channel 9 loads nothing, so the dialog appears almost at once; other channels get two
        // seconds for the page or the external app to start first. A page left before then shows
        // no dialog.
        int delayMillis = channel.equals("9") ? 100 : 2000;
        new Handler().postDelayed(() -> {
            if (!isFinishing()) {
                showPayDialog();
            }
        }, delayMillis);
    }

    /**
     * The dialog is built once and reused, but its listener is replaced on every call. Cancel and
     * outside-touch are off, so one of the three buttons must be pressed.
     */
    private void showPayDialog() {
        if (payDialog == null) {
            payDialog = new PayConfirmDialog(context);
            payDialog.setCancelable(false);
            payDialog.setCanceledOnTouchOutside(false);
        }
        payDialog.setOnDialogClickListener(new PayConfirmDialog.OnDialogClickListener() {
            @Override
            public void onCheck() {
                payDialog.dismiss();
                // When not yet paid, a message shows for four seconds before the code 2 query,
                // which gives the payment time to settle on the server.
                if (!paid) {
                    showMessage("正在检查订单...");
                    new Handler().postDelayed(() -> {
                        dismissMessage();
                        presenter.getOrderDetail(orderSn, 2);
                    }, 4 * 1000);
                } else {
                    showToast("支付成功");
                    finish();
                }
            }

            @Override
            public void onClose() {
                payDialog.dismiss();
                if (!paid) {
                    // A code 1 reply finishes the screen whatever the pay status, so closing the
                    // dialog never shows a result.
                    presenter.getOrderDetail(orderSn, 1);
                } else {
                    finish();
                }
            }

            @Override
            public void onPay() {
                // Unlike the other buttons, this one leaves the dialog open until the code 3 reply
                // finishes the screen.
                if (!paid) {
                    presenter.getOrderDetail(orderSn, 3);
                } else {
                    finish();
                }
            }
        });
        payDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs again when the user returns from an external payment app, so paid is refreshed
        // before any dialog button is pressed.
        if (!paid) {
            presenter.getOrderDetail(orderSn, 0);//请求订单详情、检查订单状态
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_pay_confirm;
    }

    @Override
    public void initView() {
        // setupWindow runs readIntent, which sets orderSn; with no order number the views are never
        // set up and no dialog is scheduled, though onResume still queries with the empty value.
        if (TextUtils.isEmpty(orderSn)) {
            showToast("订单数据异常");
            return;
        }
        setupViews();
    }

    @Override
    public void setupWindow() {
        readIntent();
    }

    @Override
    public void createPresenter() {
        // Creates the presenter only once, so repeated calls keep the same instance.
        if (presenter == null) {
            presenter = new ConfirmDialog();
        }
    }

    public void configureWebView() {
        // JavaScript is on for the payment pages. Wide viewport with overview mode fits the page
        // to the screen width. All file access is off.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels that load instead of proceeding, so such a page
                // stays unloaded.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Non-http schemes (payment apps) are handed to the system
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // On any exception, such as no app for the scheme, the trace is printed
                        // and true is still returned, so the WebView never tries to load that
                        // scheme itself.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Returning false lets the WebView load http and https pages itself.
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient());
    }


    /**
     * Counterpart of readIntent, and the keys must match. For example, createArguments(order, "7")
     * makes readIntent set channel to "7", and setupViews then renders order.getForm().
     */
    public static Bundle createArguments(MakeOrderBean order, String channel) {
        Bundle args = new Bundle();
        args.putString(KEY_CHANNEL, channel);
        args.putSerializable(KEY_ORDER, order);
        return args;
    }

    @Override
    public void onOrderDetailLoaded(CallbackGetOrderDetailBean order, int requestType) {
        // requestType: 0 = check on resume, 1 = dialog closed, 2/3 = user asked for the result
        if (requestType == 0) {
            // pay_status 2 counts as paid. Other values leave paid unchanged, so a later resume
            // check can still set it.
            if (order.getPay_status() == 2) {
                paid = true;
            }
        } else if (requestType == 1) {
            finish();
        } else if (requestType == 2 || requestType == 3) {
            // Codes 2 and 3 both toast the status and finish. Anything other than pay_status 2 is
            // reported as failed or cancelled.
            if (order.getPay_status() == 2) {
                showToast("支付成功");
            } else {
                showToast("支付失败/取消");
            }
            finish();
        }

    }
}
