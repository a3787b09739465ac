/*
 * Opens a page in an in-app WebView from two extras that buildArgs packs under the same keys
 * initView reads back. Back presses walk the page history before leaving the activity, while the
 * back icon closes it at once.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.audio.core.common.ui.activity.BaseMvpActivity2;
import cn.calnotec.speechtotext.R;

/**
 * Shows a web page: extra "key_title" is the title, "key_link" the address.
 */
public class CommonWebviewActivity extends BaseMvpActivity2 {

    public WebView webView;

    /**
     * Build the extras with this so the keys match what initView reads, and set the bundle as the
     * intent's extras.
     */
    public static Bundle buildArgs(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("key_link", url);
        bundle.putString("key_title", title);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        // With no extras both values are null: the title is left blank and no page loads.
        String title = extras == null ? null : extras.getString("key_title");
        String link = extras == null ? null : extras.getString("key_link");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        if (link != null) {
            webView.loadUrl(link);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
