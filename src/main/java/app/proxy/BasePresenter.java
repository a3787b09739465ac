/*
 * Implements the HTTP interface by forwarding every call to a wrapped HttpHelper, and adds alias
 * methods that presenters call under other names. getInstance builds one shared object through
 * createApi, which wraps the ZldApis held by AppRes in a BaseMvpActivity2. Each interface override
 * passes its arguments unchanged to httpHelper and returns that Observable as is. The aliases
 * below them call those overrides, and several reorder, fix or drop arguments on the way, so what
 * a caller passes lands in the parameter positions traced in the comments there.
 */
package app.proxy;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudDelBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginAuditModelBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetMarketingResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UnReadFeedbackCountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTimePeriodConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTypeRateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent.TxServiceBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent.TxTalkBean;

import cn.daltaro.zldkj.voice2textbaselibrary.core.http.api.ZldApis;

import java.util.List;

import app.audio.base.core.proxy.http.AppRes;
import app.proxy.api.HttpHelper;
import app.proxy.api.BaseMvpActivity2;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Implements the same HttpHelper interface it wraps, so an instance can stand wherever an
 * HttpHelper is expected while still offering the alias methods.
 */
public class BasePresenter implements HttpHelper {

    /**
     * Public and not final, so it can be replaced after construction; if it is null, every
     * override below throws NullPointerException when called.
     */
    public HttpHelper httpHelper;

    /**
     * Public and static, so code outside getInstance can read or overwrite it; getInstance only
     * creates a new object when it finds null here.
     */
    public static BasePresenter instance = null;

    /**
     * Lets a caller inject any HttpHelper; building an object this way does not touch the shared
     * instance field.
     */
    public BasePresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    // Lazily creates the shared instance on first use.
    public static BasePresenter getInstance() {
        // The check and the assignment both run while the class monitor is held, so concurrent
        // first callers create a single object; the nested block takes the same monitor again,
        // which Java's reentrant locks allow with no further effect.
        synchronized (BasePresenter.class) {
            synchronized (BasePresenter.class) {
                if (instance == null) {
                    instance = new BasePresenter(createApi());
                }
            }
            // Returned while the lock is still held, so a caller never sees the field between the
            // null check and the assignment.
            return instance;
        }
    }

    /**
     * Each call fetches the API from the AppRes singleton and builds a new BaseMvpActivity2;
     * getInstance calls it once, but a direct caller gets a fresh wrapper every time.
     */
    public static HttpHelper createApi() {
        return new BaseMvpActivity2(AppRes.getInstance().getApi());
    }

    @Override
    public Observable<BaseResponse<VoiceCloudAddBean>> addVoiceCloud(String orderId, String title, String picture, String url, String mz, String dw, String color, String delete_id) {
        // The eight strings are positional and forwarded in the same order, so callers and the
        // alias methods below must line them up exactly.
        return httpHelper.addVoiceCloud(orderId, title, picture, url, mz, dw, color, delete_id);
    }

    @Override
    public Observable<BaseResponse<VoiceCloudDelBean>> deleteVoiceCloud(String id) {
        return httpHelper.deleteVoiceCloud(id);
    }

    @Override
    public Observable<BaseResponse<List<VoiceCloudListBean>>> getVoiceCloudList() {
        return httpHelper.getVoiceCloudList();
    }

    @Override
    public Observable<BaseResponse<MakeOrderBean>> createOrder(String muc_id, String type) {
        return httpHelper.createOrder(muc_id, type);
    }

    @Override
    public Observable<BaseResponse<CallbackGetOrderDetailBean>> getOrderDetail(String id) {
        return httpHelper.getOrderDetail(id);
    }

    @Override
    public Observable<BaseResponse> saveOrder(String header, String order_id) {
        // Forwards header first and order_id second; syncOrder below relies on this order.
        return httpHelper.saveOrder(header, order_id);
    }

    @Override
    public Observable<BaseResponse<MakeOrderBean>> makeOrder(String muc_id, String order_id) {
        return httpHelper.makeOrder(muc_id, order_id);
    }

    @Override
    public Observable<BaseResponse<List<CommonListBean>>> getCommonList() {
        return httpHelper.getCommonList();
    }

    @Override
    public Observable<BaseResponse> logout() {
        return httpHelper.logout();
    }

    @Override
    public Observable<BaseResponse> updateAuth(String id, String authorization) {
        return httpHelper.updateAuth(id, authorization);
    }

    @Override
    public Observable<BaseResponse<AddUserAppNumBean>> addUserAppNum(String type) {
        return httpHelper.addUserAppNum(type);
    }

    @Override
    public Observable<BaseResponse<SoftUpdateBean>> getSoftUpdate() {
        return httpHelper.getSoftUpdate();
    }

    @Override
    public Observable<BaseResponse<GetMarketingResultBean>> getMarketingResult() {
        return httpHelper.getMarketingResult();
    }

    @Override
    public Observable<BaseResponse<GetStsAccountBean>> getStsAccount() {
        return httpHelper.getStsAccount();
    }

    @Override
    public Observable<BaseResponse<GetAdTypeRateBean>> getAdTypeRate() {
        return httpHelper.getAdTypeRate();
    }

    @Override
    public Observable<BaseResponse<List<GetAdBean>>> getAds(String type) {
        return httpHelper.getAds(type);
    }

    @Override
    public Observable<BaseResponse<List<GetAdTimePeriodConfigBean>>> getAdTimePeriodConfig() {
        return httpHelper.getAdTimePeriodConfig();
    }

    @Override
    public Observable<BaseResponse<GetCommentRandomBean>> getCommentRandom() {
        return httpHelper.getCommentRandom();
    }

    @Override
    public Observable<BaseResponse> deleteAccount(String deleceAccount_) {
        return httpHelper.deleteAccount(deleceAccount_);
    }

    @Override
    public Observable<BaseResponse> submit(String value) {
        return httpHelper.submit(value);
    }

    @Override
    public Observable<BaseResponse<UnReadFeedbackCountBean>> getUnReadFeedbackCount() {
        return httpHelper.getUnReadFeedbackCount();
    }

    @Override
    public Observable<BaseResponse> reset() {
        return httpHelper.reset();
    }

    @Override
    public Observable<BaseResponse<UserDetailBean>> getUserDetail() {
        return httpHelper.getUserDetail();
    }

    @Override
    public Observable<BaseResponse<GoodListBean>> getGoodList(String type) {
        return httpHelper.getGoodList(type);
    }

    @Override
    public Observable<BaseResponse<GoodList2Bean>> getGoodList2(String type) {
        return httpHelper.getGoodList2(type);
    }

    @Override
    public Observable<BaseResponse> updateField(String filed, String value) {
        return httpHelper.updateField(filed, value);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> login(String areaCode, String mobile, String source_from, String registration_id, String app_type, String app_version, String os, String countryCode) {
        // Eight positional strings forwarded unchanged, so a swapped pair such as areaCode and
        // countryCode would reach the server swapped.
        return httpHelper.login(areaCode, mobile, source_from, registration_id, app_type, app_version, os, countryCode);
    }

    @Override
    public Observable<BaseResponse> clearCache() {
        return httpHelper.clearCache();
    }

    @Override
    public Observable<BaseResponse<List<UserFeedbackListBean>>> getUserFeedbackList(String page) {
        return httpHelper.getUserFeedbackList(page);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderAddBean>> addVoiceTextOrder(String mucId) {
        return httpHelper.addVoiceTextOrder(mucId);
    }

    @Override
    public Observable<BaseResponse> deleteVoiceText(String id, String video_url, String account_id) {
        return httpHelper.deleteVoiceText(id, video_url, account_id);
    }

    @Override
    public Observable<BaseResponse<List<VoiceTextOrderListBean>>> getVoiceTextOrderList(int page) {
        // Takes the page as an int, while getUserFeedbackList takes it as a String.
        return httpHelper.getVoiceTextOrderList(page);
    }

    @Override
    public Observable<BaseResponse<List<VoiceCloudBean>>> getVoiceCloud(String orderId) {
        return httpHelper.getVoiceCloud(orderId);
    }

    @Override
    public Observable<BaseResponse<GetVoiceShareUrlBean>> getVoiceShareUrl(String orderId) {
        return httpHelper.getVoiceShareUrl(orderId);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderDetailBean>> getVoiceTextOrderDetail(String muc_id, String order_id) {
        return httpHelper.getVoiceTextOrderDetail(muc_id, order_id);
    }

    @Override
    public Observable<BaseResponse<LoginAuditModelBean>> getLoginAuditModel(String appType, String appVersion) {
        return httpHelper.getLoginAuditModel(appType, appVersion);
    }

    @Override
    public Observable<BaseResponse> updateVoiceText(String url, String type, String size, String dur, String voice_version, String order_id) {
        return httpHelper.updateVoiceText(url, type, size, dur, voice_version, order_id);
    }

    @Override
    public Observable<TxServiceBean> getTxToken(RequestBody request) {
        // Unlike the other calls, this one and getTxTalkList return their bean directly rather
        // than wrapped in BaseResponse.
        return httpHelper.getTxToken(request);
    }

    @Override
    public Observable<TxTalkBean> getTxTalkList(String appid, int page, String sortId) {
        return httpHelper.getTxTalkList(appid, page, sortId);
    }

    // ---- The Retrofit interface itself, and the names the presenters call the methods above by ----

    /** The Retrofit interface; the caller passes the request code (RequestParams) itself. */
    public ZldApis getApiService() {
        // Goes straight to AppRes and skips httpHelper, so an HttpHelper injected through the
        // constructor is not used here.
        return AppRes.getInstance().getApi();
    }

    public Observable<BaseResponse<UserDetailBean>> getUserInfo() {
        return getUserDetail();
    }

    public Observable<BaseResponse<List<VoiceTextOrderListBean>>> getOrderList(int page) {
        return getVoiceTextOrderList(page);
    }

    /** Starts a transcription order for an uploaded file. */
    public Observable<BaseResponse<VoiceTextOrderAddBean>> voiceOrder(String voiceId) {
        // voiceOrder, getRecordDetail and submitOrder all pass the same id to addVoiceTextOrder,
        // so the three send identical requests.
        return addVoiceTextOrder(voiceId);
    }

    public Observable<BaseResponse<VoiceTextOrderAddBean>> getRecordDetail(String voiceId) {
        // Returns the add-order result type and not a detail bean, because it calls
        // addVoiceTextOrder.
        return addVoiceTextOrder(voiceId);
    }

    public Observable<BaseResponse<VoiceTextOrderAddBean>> submitOrder(String voiceId) {
        return addVoiceTextOrder(voiceId);
    }

    /** Registers an uploaded file: type, folder, file name, size, duration, format, rate, url. */
    public Observable<BaseResponse<VoiceCloudAddBean>> saveCloudVoice(String type, String folder, String name, String size, String duration, String format, String rate, String url) {
        // Maps positionally onto addVoiceCloud: type→orderId, folder→title, name→picture,
        // size→url, duration→mz, format→dw, rate→color, url→delete_id; addCloud and addVoice do
        // the same.
        return addVoiceCloud(type, folder, name, size, duration, format, rate, url);
    }

    public Observable<BaseResponse<VoiceCloudAddBean>> addCloud(String type, String folder, String name, String size, String duration, String format, String rate, String url) {
        return addVoiceCloud(type, folder, name, size, duration, format, rate, url);
    }

    public Observable<BaseResponse<VoiceCloudAddBean>> addVoice(String type, String folder, String name, String size, String duration, String format, String rate, String url) {
        return addVoiceCloud(type, folder, name, size, duration, format, rate, url);
    }

    /** Registers an uploaded file for transcription (type 2) in the default folder. */
    public Observable<BaseResponse<VoiceCloudAddBean>> saveVoice(String name, String duration, String size, String format, String rate, String url) {
        // Takes duration before size but passes size before duration, so saveVoice("a", "60",
        // "1024", ...) sends "1024" as url and "60" as mz under the mapping above.
        return addVoiceCloud("2", "默认文件夹", name, size, duration, format, rate, url);
    }

    /** Renames a cloud file or moves it to another folder. */
    public Observable<BaseResponse> updateVoiceFile(String voiceId, String name, String folder) {
        // Sends folder in deleteVoiceText's video_url slot and name in its account_id slot;
        // updateVoiceCloud takes folder and name in the opposite order yet sends them to the same
        // slots.
        return deleteVoiceText(voiceId, folder, name);
    }

    public Observable<BaseResponse> updateVoiceCloud(String voiceId, String folder, String name) {
        return deleteVoiceText(voiceId, folder, name);
    }

    public Observable<BaseResponse> batchUpdateFiles(String fileJson) {
        // The whole JSON string goes as submit's single value, with no parsing or checking here.
        return submit(fileJson);
    }

    /** Deletes a cloud file; only the id is sent. */
    public Observable<BaseResponse<VoiceCloudDelBean>> deleteCloud(String voiceId, String ch, String idkey, String timestamp, String noncestr, String sign) {
        // The five extra parameters are never read, so any value, including null, gives the same
        // request.
        return deleteVoiceCloud(voiceId);
    }

    /** Searches the cloud files by name. */
    public Observable<BaseResponse<List<VoiceCloudBean>>> getVoiceCloudList(String name) {
        // Overloads the no-argument getVoiceCloudList but reaches a different call: the name is
        // passed as getVoiceCloud's orderId.
        return getVoiceCloud(name);
    }

    public Observable<BaseResponse<GetVoiceShareUrlBean>> getShareUrl(String voiceId) {
        return getVoiceShareUrl(voiceId);
    }

    /** Saves an edited transcript. */
    public Observable<BaseResponse> syncOrder(String orderId, String content) {
        // orderId fills saveOrder's header slot and content fills its order_id slot.
        return saveOrder(orderId, content);
    }

    /** A transcription order's detail (the single-argument getOrderDetail is a payment order's). */
    public Observable<BaseResponse<VoiceTextOrderDetailBean>> getOrderDetail(String voiceId, String orderId) {
        // Java picks between this and the single-argument getOrderDetail by argument count alone.
        return getVoiceTextOrderDetail(voiceId, orderId);
    }

    public Observable<BaseResponse> cancelOrder(String orderId) {
        // The order id is passed as deleteAccount's single argument.
        return deleteAccount(orderId);
    }

    public Observable<BaseResponse> markAllRead() {
        // Takes no argument and sends the no-argument clearCache request.
        return clearCache();
    }

    public Observable<BaseResponse> submitFeedback(String contact, String content) {
        // Swaps the order: content goes as updateField's filed and contact as its value.
        return updateField(content, contact);
    }

    public Observable<BaseResponse<List<UserFeedbackListBean>>> getFeedbackList(String page) {
        return getUserFeedbackList(page);
    }

    public Observable<BaseResponse> logoutRequest() {
        return logout();
    }

    /** Deletes (unsubscribes) the account. */
    public Observable<BaseResponse> createFolder() {
        // Takes no folder name and forwards to the no-argument reset call.
        return reset();
    }

    public Observable<BaseResponse<List<CommonListBean>>> fetchFolders() {
        // The folder list is read from getCommonList, so its result is a list of CommonListBean.
        return getCommonList();
    }

    public Observable<BaseResponse<GoodListBean>> fetchGoods(String type) {
        // Uses getGoodList, not getGoodList2, so the result is a GoodListBean.
        return getGoodList(type);
    }

    public Observable<BaseResponse<SoftUpdateBean>> getSoftUpdateInfo() {
        return getSoftUpdate();
    }

    public Observable<BaseResponse<List<GetAdTimePeriodConfigBean>>> getAdTimePeriodConfigs() {
        return getAdTimePeriodConfig();
    }

    /** The review-account login: account name and password. */
    public Observable<BaseResponse<LoginAuditModelBean>> audit(String account, String password) {
        // account fills getLoginAuditModel's appType slot and password fills its appVersion slot.
        return getLoginAuditModel(account, password);
    }
}
