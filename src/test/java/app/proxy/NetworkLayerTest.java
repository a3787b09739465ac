/*
 * Robolectric tests of the app's HTTP client against a local BackendServer started for each test.
 * They cover login with user detail and feedback, a call to the second token base URL,
 * BaseObserver's error path, and the JSON converter on plain and encrypted bodies. setUp points
 * both base-URL properties at the server and clears the cached AppRes and BasePresenter instances
 * so each test builds its client afresh. RecordingView counts hideLoading calls and keeps toast
 * texts.
 */
package app.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import app.audio.base.core.proxy.http.AppRes;
import app.audio.core.base.mvp.view.BaseView;
import app.audio.core.common.rx.BaseObserver;
import app.proxy.api.converter.JsonConverterFactory;
import app.user.prefs.UserPrefs;
import app.util.RxUtils;
import backend.BackendServer;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent.TxServiceBean;
import com.google.gson.reflect.TypeToken;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/** The app's own client (data manager, Retrofit factory, converter, observer) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    private BackendServer server;
    /**
     * JUnit makes a new test object for each test method, so every test starts with zero hides and
     * no toasts.
     */
    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port, and baseUrl then reports it.
        server = BackendServer.start(0);
        System.setProperty(AppRes.BASE_URL_PROPERTY, server.baseUrl());
        System.setProperty(AppRes.TX_TOKEN_URL_PROPERTY, server.customerServiceBaseUrl());
        // This is the app.audio.base.ui BasePresenter; the unqualified BasePresenter in this file
        // is app.proxy's own client class.
        app.audio.base.ui.BasePresenter.application = RuntimeEnvironment.getApplication();
        // Both cached instances are cleared so that getInstance builds them again after the
        // properties above change.
        AppRes.instance = null;
        BasePresenter.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(AppRes.BASE_URL_PROPERTY);
        System.clearProperty(AppRes.TX_TOKEN_URL_PROPERTY);
    }

    /**
     * Unwraps the envelope through RxUtils.handleResponse and blocks for the first item; an error
     * from the chain is thrown here by blockingFirst.
     */
    private static <T> T data(Observable<BaseResponse<T>> call) {
        return call.compose(RxUtils.handleResponse()).blockingFirst();
    }

    /** The review-account login as the login dialog does it: account and password give the openid to log in with. */
    private LoginBean login(BasePresenter api) {
        // audit exchanges the review account's credentials for an openid, and login takes that
        // openid.
        String openid = data(api.audit("demo", "DEMO_PASSWORD")).getopenid();
        LoginBean login = data(api.login("2", "demo", "男", "", "", "", openid, "DEMO_UNION_ID"));
        // Later calls in the same test depend on this saved token, while the error test saves an
        // empty one instead.
        UserPrefs.savePreference(UserPrefs.KEY_TOKEN, login.getToken());
        return login;
    }

    @Test
    public void loginThenUserDetailAndFeedback() {
        BasePresenter api = BasePresenter.getInstance();
        LoginBean login = login(api);
        assertFalse(login.getToken().isEmpty());

        UserDetailBean user = data(api.getUserDetail());
        // The user id from login, from the detail call and the server's demo user must all agree.
        assertEquals(login.getUser_id(), user.getId());
        assertEquals(server.demoUserId(), user.getId());

        // Only the status is read, with 1 meaning accepted. Page 1 of the list must then hold
        // exactly that entry, with content and contact in their own fields.
        assertEquals(1, api.submitFeedback("qq 12345", "导出的文字少了一段").blockingFirst().getStatus());
        List<UserFeedbackListBean> list = data(api.getFeedbackList("1"));
        assertEquals(1, list.size());
        assertEquals("导出的文字少了一段", list.get(0).content);
        assertEquals("qq 12345", list.get(0).contact);
    }

    @Test
    public void txTokenDomainGoesToTheLocalServer() {
        BasePresenter api = BasePresenter.getInstance();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"sign\":\"stand-in-sign\",\"userid\":\"" + login(api).getUser_id() + "\"}");
        TxServiceBean bean = api.getTxToken(body).blockingFirst();
        assertFalse(bean.getData().getToken().isEmpty());
    }

    @Test
    public void serverErrorGoesToTheObserversErrorPath() {
        // An empty token makes the detail call fail, which sends the result to BaseObserver's
        // error path instead of onNext.
        UserPrefs.savePreference(UserPrefs.KEY_TOKEN, "");
        BasePresenter.getInstance().getUserDetail()
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(view) {
                    @Override
                    public void onNext(UserDetailBean bean) {
                        NetworkLayerTest.this.view.toasts.add("unexpected " + bean);
                    }
                });
        // Exactly one hideLoading and one toast show that the error path ran once and onNext did
        // not run.
        assertEquals(1, view.hidden);
        assertEquals(1, view.toasts.size());
        assertEquals("登录已失效，请重新登录", view.toasts.get(0));
    }

    @Test
    public void converterPassesPlainBodiesAndFailsEncryptedOnesWithoutTheKey() throws Exception {
        // The converter is taken straight from the factory for the envelope type, with null in
        // place of Retrofit.
        @SuppressWarnings("unchecked")
        Converter<ResponseBody, BaseResponse<GetCommentRandomBean>> converter =
                (Converter<ResponseBody, BaseResponse<GetCommentRandomBean>>) JsonConverterFactory.create()
                        .responseBodyConverter(new TypeToken<BaseResponse<GetCommentRandomBean>>() {
                        }.getType(), new Annotation[0], null);
        MediaType json = MediaType.parse("application/json");

        // A plain body with status 1 is parsed directly into data.
        BaseResponse<GetCommentRandomBean> ok = converter.convert(ResponseBody.create(json,
                "{\"status\":1,\"msg\":\"成功\",\"data\":{\"content\":\"好用\"}}"));
        assertEquals("好用", ok.getData().getContent());
        // status != 1 is only rewritten for encrypted bodies: a plain one passes as it is
        BaseResponse<GetCommentRandomBean> refused = converter.convert(ResponseBody.create(json,
                "{\"status\":-1,\"msg\":\"账号或密码错误\",\"data\":{\"content\":\"x\"}}"));
        // Both status and data come through, so a plain error body reaches the caller unchanged.
        assertEquals(-1, refused.getStatus());
        assertEquals("x", refused.getData().getContent());

        // a body with code + val is decrypted with the placeholder secrets the code names, which
        // are no AES key: the call fails and the observer shows its general error text
        Observable.fromCallable(() -> converter.convert(ResponseBody.create(json, "{\"code\":\"00ff\",\"val\":\"1\"}")))
                .subscribeWith(new BaseObserver<>(view));
        // The count is 1 because this test's view is fresh, so it reflects this failure alone.
        assertEquals(1, view.hidden);
        assertEquals("请求失败，请稍后重试", view.toasts.get(0));
        // and with an error text given, that text is shown
        Observable.error(new IllegalStateException()).subscribeWith(new BaseObserver<>(view, "登录失败"));
        // Index 1 because the list still holds the earlier general failure text.
        assertEquals("登录失败", view.toasts.get(1));
    }

    /** A view that records what the observer does to it. */
    static class RecordingView implements BaseView {
        /**
         * The number of hideLoading calls, used to check that the observer ended loading exactly
         * once.
         */
        int hidden;
        final List<String> toasts = new ArrayList<>();

        @Override public void showLoading() { }
        @Override public void hideLoading() { hidden++; }
        @Override public void showToast(String message) { toasts.add(message); }
        @Override public void showEmpty() { }
        @Override public void reload() { }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public Activity getActivity() { return null; }
        @Override public void finish() { }
    }
}
