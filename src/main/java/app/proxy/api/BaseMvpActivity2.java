/*
 * Turns each HttpHelper call into one ZldApis call: it prepends a freshly built request code and
 * adds any fixed fields the endpoint expects. The helper's method name often differs from the
 * endpoint it reaches, so read the api call before reusing a method for a new purpose. The two
 * Tencent calls skip the request code and return their beans unwrapped.
 */
package app.proxy.api;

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

import app.audio.core.common.data.remote.RequestParams;
import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * The HttpHelper over the Retrofit interface: each call puts the request code (the user's token and
 * time, see RequestParams) in the first form field and passes its values on in the order the
 * endpoint lists its fields.
 */
public class BaseMvpActivity2 implements HttpHelper {

    /** Page size of the paged lists (feedback, transcription orders). */
    public static final String PAGE_SIZE = "10";

    /**
     * Every method goes through this one Retrofit interface; the class keeps no other state.
     */
    public final ZldApis api;

    public BaseMvpActivity2(ZldApis api) {
        this.api = api;
    }

    /** The first form field of every call. */
    public static String code() {
        // Evaluated as an argument when a method is called, not when its Observable is subscribed.
        // A request subscribed later, or subscribed again, therefore sends the code from the time
        // of the call.
        return RequestParams.toBody(RequestParams.create());
    }

    @Override
    public Observable<BaseResponse<VoiceCloudAddBean>> addVoiceCloud(String orderId, String title, String picture, String url, String mz, String dw, String color, String delete_id) {
        // The eight values follow the code in the listed order, with delete_id last.
        return api.voiceCloudAdd(code(), orderId, title, picture, url, mz, dw, color, delete_id);
    }

    @Override
    public Observable<BaseResponse<VoiceCloudDelBean>> deleteVoiceCloud(String id) {
        return api.voiceCloudDel(code(), id);
    }

    @Override
    public Observable<BaseResponse<List<VoiceCloudListBean>>> getVoiceCloudList() {
        return api.voiceCloudList(code());
    }

    @Override
    public Observable<BaseResponse<MakeOrderBean>> createOrder(String muc_id, String type) {
        // Reaches makeOrderOfVip. makeOrder below reaches makeOrderOfSwitch with the same layout,
        // but with an order id where this call has the type.
        return api.makeOrderOfVip(code(), muc_id, type);
    }

    @Override
    public Observable<BaseResponse<CallbackGetOrderDetailBean>> getOrderDetail(String id) {
        // Reaches callbackGetOrderDetail with the id as its only field after the code.
        return api.callbackGetOrderDetail(code(), id);
    }

    @Override
    public Observable<BaseResponse> saveOrder(String header, String order_id) {
        // Reaches voiceTextOrderEdit, sending header and then order_id.
        return api.voiceTextOrderEdit(code(), header, order_id);
    }

    @Override
    public Observable<BaseResponse<MakeOrderBean>> makeOrder(String muc_id, String order_id) {
        return api.makeOrderOfSwitch(code(), muc_id, order_id);
    }

    @Override
    public Observable<BaseResponse<List<CommonListBean>>> getCommonList() {
        return api.getCommonList(code());
    }

    @Override
    public Observable<BaseResponse> logout() {
        return api.logout(code());
    }

    @Override
    public Observable<BaseResponse> updateAuth(String id, String authorization) {
        // Reaches bindRegistrationID, sending id and then authorization after the code.
        return api.bindRegistrationID(code(), id, authorization);
    }

    @Override
    public Observable<BaseResponse<AddUserAppNumBean>> addUserAppNum(String type) {
        // The type is passed through unchanged as the only field after the code.
        return api.addUserAppNum(code(), type);
    }

    @Override
    public Observable<BaseResponse<SoftUpdateBean>> getSoftUpdate() {
        return api.softUpdate(code());
    }

    @Override
    public Observable<BaseResponse<GetMarketingResultBean>> getMarketingResult() {
        return api.getMarketingResult(code());
    }

    @Override
    public Observable<BaseResponse<GetStsAccountBean>> getStsAccount() {
        // The second field is always the fixed value "1"; callers cannot change it.
        return api.getStsAccount(code(), "1");
    }

    @Override
    public Observable<BaseResponse<GetAdTypeRateBean>> getAdTypeRate() {
        return api.getAdTypeRate(code());
    }

    @Override
    public Observable<BaseResponse<List<GetAdBean>>> getAds(String type) {
        return api.getAd(code(), type);
    }

    @Override
    public Observable<BaseResponse<List<GetAdTimePeriodConfigBean>>> getAdTimePeriodConfig() {
        // The second field is always empty.
        return api.getAdConfigList(code(), "");
    }

    @Override
    public Observable<BaseResponse<GetCommentRandomBean>> getCommentRandom() {
        return api.getCommentRandomBean(code());
    }

    @Override
    public Observable<BaseResponse> deleteAccount(String deleceAccount_) {
        // Reaches voiceTextOrderDel with the single value after the code.
        return api.voiceTextOrderDel(code(), deleceAccount_);
    }

    @Override
    public Observable<BaseResponse> submit(String value) {
        // Sends the whole value string as one field to voiceCloudEditBatch.
        return api.voiceCloudEditBatch(code(), value);
    }

    @Override
    public Observable<BaseResponse<UnReadFeedbackCountBean>> getUnReadFeedbackCount() {
        // Reaches userUnreadFeedbackCount with only the code.
        return api.userUnreadFeedbackCount(code());
    }

    @Override
    public Observable<BaseResponse> reset() {
        // Reaches useDel with only the code.
        return api.useDel(code());
    }

    @Override
    public Observable<BaseResponse<UserDetailBean>> getUserDetail() {
        return api.userDetail(code());
    }

    @Override
    public Observable<BaseResponse<GoodListBean>> getGoodList(String type) {
        // goodsList and goodsList2 below take the same type field and differ only in endpoint and
        // result bean.
        return api.goodsList(code(), type);
    }

    @Override
    public Observable<BaseResponse<GoodList2Bean>> getGoodList2(String type) {
        return api.goodsList2(code(), type);
    }

    @Override
    public Observable<BaseResponse> updateField(String filed, String value) {
        // Reaches feedBackAdd, sending filed and then value.
        return api.feedBackAdd(code(), filed, value);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> login(String areaCode, String mobile, String source_from, String registration_id, String app_type, String app_version, String os, String countryCode) {
        // The eight login values follow the code in the listed order, with countryCode last.
        return api.login(code(), areaCode, mobile, source_from, registration_id, app_type, app_version, os, countryCode);
    }

    @Override
    public Observable<BaseResponse> clearCache() {
        // Reaches editUserAllUnreadFeedback with only the code.
        return api.editUserAllUnreadFeedback(code());
    }

    @Override
    public Observable<BaseResponse<List<UserFeedbackListBean>>> getUserFeedbackList(String page) {
        // The page arrives as text and is sent as given, followed by the fixed page size of 10.
        return api.userFeedbackList(code(), page, PAGE_SIZE);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderAddBean>> addVoiceTextOrder(String mucId) {
        return api.voiceTextOrderAdd(code(), mucId);
    }

    @Override
    public Observable<BaseResponse> deleteVoiceText(String id, String video_url, String account_id) {
        // Reaches voiceCloudEdit, sending id, video_url and account_id in that order.
        return api.voiceCloudEdit(code(), id, video_url, account_id);
    }

    @Override
    public Observable<BaseResponse<List<VoiceTextOrderListBean>>> getVoiceTextOrderList(int page) {
        // The int page is sent as decimal text; for example, page 3 sends "3" and then "10".
        return api.voiceTextOrderList(code(), String.valueOf(page), PAGE_SIZE);
    }

    @Override
    public Observable<BaseResponse<List<VoiceCloudBean>>> getVoiceCloud(String orderId) {
        // Reaches voiceCloudSearchList, keyed only by orderId.
        return api.voiceCloudSearchList(code(), orderId);
    }

    @Override
    public Observable<BaseResponse<GetVoiceShareUrlBean>> getVoiceShareUrl(String orderId) {
        return api.getVoiceShareUrl(code(), orderId);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderDetailBean>> getVoiceTextOrderDetail(String muc_id, String order_id) {
        // muc_id is sent before order_id, matching the endpoint's field order.
        return api.voiceTextOrderDetail(code(), muc_id, order_id);
    }

    @Override
    public Observable<BaseResponse<LoginAuditModelBean>> getLoginAuditModel(String appType, String appVersion) {
        return api.loginAuditModel(code(), appType, appVersion);
    }

    @Override
    public Observable<BaseResponse> updateVoiceText(String url, String type, String size, String dur, String voice_version, String order_id) {
        // Reaches checkUserVoiceToTextQualifications, with the six values in the listed order and
        // order_id last.
        return api.checkUserVoiceToTextQualifications(code(), url, type, size, dur, voice_version, order_id);
    }

    @Override
    public Observable<TxServiceBean> getTxToken(RequestBody request) {
        // No request code here: the caller builds the whole body, and the result is the bare bean
        // rather than a BaseResponse.
        return api.getTxToken(request);
    }

    @Override
    public Observable<TxTalkBean> getTxTalkList(String appid, int page, String sortId) {
        // Also sent without the request code, and page stays an int instead of being turned into
        // text.
        return api.getTxTalkList(appid, page, sortId);
    }

}
