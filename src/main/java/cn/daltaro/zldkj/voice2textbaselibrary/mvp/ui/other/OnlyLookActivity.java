/*
 * Shows the page from AgreementNavigator.privacyUrl in the shared web view layout, with a fixed
 * title and a back icon that closes the screen. It reads no extras and does no back-history
 * handling, unlike CommonWebviewActivity.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.audio.base.ui.util.AgreementNavigator;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import cn.calnotec.speechtotext.R;

/**
 * The privacy policy, for reading before consent is given.
 */
public class OnlyLookActivity extends BaseMvpActivity2 {

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("隐私政策");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AgreementNavigator.privacyUrl());
    }
}
