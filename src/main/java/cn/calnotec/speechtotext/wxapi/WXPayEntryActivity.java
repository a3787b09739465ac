/*
 * Receives WeChat's callback intents, lets the SDK parse them, and turns a payment response into a
 * WXPayEvent on the app's event bus. The api is created in onCreate with the WeChat app id from
 * the share platform config. onNewIntent reuses that api, so an intent arriving while the page is
 * still open goes through the same handler.
 */
package cn.calnotec.speechtotext.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.WXPayEvent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.base.library.common.app.EventBus;

/**
 * Where WeChat hands back the result of a payment the app started: the result code goes out as a
 * WXPayEvent (0 = paid, as WeChat reports it) and the page closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from the share library's WeChat platform entry, so both SDKs use the
        // same id.
        api = WXAPIFactory.createWXAPI(this, PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid());
        // An intent the SDK does not handle closes the page at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the SDK parses it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are posted. Responses of any other type still close the page.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WXPayEvent(resp.errCode));
        }
        finish();
    }
}
