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

import java.util.List;

import app.proxy.api.AppRes;
import app.proxy.api.HttpHelper;
import app.proxy.api.BaseMvpActivity2;

import u2bf.u8001u5b50u5403u706bu9505u4f60u5403u706bu9505u5e95u6599.ufe73;

import ClickListener.TxTokenRequest;

/**
 * Pass-through implementation of HttpHelper: every interface method forwards its arguments
 * unchanged to the wrapped httpHelper and returns its result as is, so this class adds no request
 * logic of its own.
 */
public class BasePresenter implements HttpHelper {

    /**
     * Public and non-final, so any caller can replace the delegate after construction; later calls
     * then forward to the new helper, including calls made through the shared instance.
     */
    public HttpHelper httpHelper;

    /**
     * Public and mutable: assigning null here makes the next getInstance() build a fresh
     * presenter, and assigning another presenter bypasses createApi() entirely.
     */
    public static BasePresenter instance = null;

    /**
     * The helper is stored as given with no null check; a null helper only fails later, with a
     * NullPointerException on the first forwarded call.
     */
    public BasePresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    // Lazily creates the shared instance on first use.
    public static BasePresenter getInstance() {
        // Every call takes the class lock, even after the instance exists, so the null check and
        // creation happen as one step and at most one presenter is built through this path.
        synchronized (BasePresenter.class) {
            // The inner block re-locks the same monitor, which Java allows because monitors are
            // reentrant, so it changes nothing beyond what the outer lock already guarantees.
            synchronized (BasePresenter.class) {
                if (instance == null) {
                    // createApi() runs while the class lock is held; a slow or blocking
                    // AppRes.getInstance().getApi() stalls every other thread calling
                    // getInstance() until it returns.
                    instance = new BasePresenter(createApi());
                }
            }
            // Returning inside the lock means the caller sees the value written under that lock,
            // and never a partly published presenter.
            return instance;
        }
    }

    /**
     * A new helper is built on every call, so callers using this directly get a separate helper
     * from the one held by the shared instance.
     */
    public static HttpHelper createApi() {
        return new BaseMvpActivity2(AppRes.getInstance().getApi());
    }

    @Override
    public ufe73<BaseResponse<VoiceCloudAddBean>> addVoiceCloud(String orderId, String title, String picture, String url, String mz, String dw, String color, String delete_id) {
        return httpHelper.addVoiceCloud(orderId, title, picture, url, mz, dw, color, delete_id);
    }

    @Override
    public ufe73<BaseResponse<VoiceCloudDelBean>> deleteVoiceCloud(String id) {
        return httpHelper.deleteVoiceCloud(id);
    }

    @Override
    public ufe73<BaseResponse<List<VoiceCloudListBean>>> getVoiceCloudList() {
        return httpHelper.getVoiceCloudList();
    }

    @Override
    public ufe73<BaseResponse<MakeOrderBean>> createOrder(String muc_id, String type) {
        return httpHelper.createOrder(muc_id, type);
    }

    @Override
    public ufe73<BaseResponse<CallbackGetOrderDetailBean>> getOrderDetail(String id) {
        return httpHelper.getOrderDetail(id);
    }

    @Override
    public ufe73<BaseResponse> saveOrder(String header, String order_id) {
        return httpHelper.saveOrder(header, order_id);
    }

    @Override
    public ufe73<BaseResponse<MakeOrderBean>> makeOrder(String muc_id, String order_id) {
        return httpHelper.makeOrder(muc_id, order_id);
    }

    @Override
    public ufe73<BaseResponse<List<CommonListBean>>> getCommonList() {
        return httpHelper.getCommonList();
    }

    @Override
    public ufe73<BaseResponse> logout() {
        return httpHelper.logout();
    }

    @Override
    public ufe73<BaseResponse> updateAuth(String id, String authorization) {
        return httpHelper.updateAuth(id, authorization);
    }

    @Override
    public ufe73<BaseResponse<AddUserAppNumBean>> addUserAppNum(String type) {
        return httpHelper.addUserAppNum(type);
    }

    @Override
    public ufe73<BaseResponse<SoftUpdateBean>> getSoftUpdate() {
        return httpHelper.getSoftUpdate();
    }

    @Override
    public ufe73<BaseResponse<GetMarketingResultBean>> getMarketingResult() {
        return httpHelper.getMarketingResult();
    }

    @Override
    public ufe73<BaseResponse<GetStsAccountBean>> getStsAccount() {
        return httpHelper.getStsAccount();
    }

    @Override
    public ufe73<BaseResponse<GetAdTypeRateBean>> getAdTypeRate() {
        return httpHelper.getAdTypeRate();
    }

    @Override
    public ufe73<BaseResponse<List<GetAdBean>>> getAds(String type) {
        return httpHelper.getAds(type);
    }

    @Override
    public ufe73<BaseResponse<List<GetAdTimePeriodConfigBean>>> getAdTimePeriodConfig() {
        return httpHelper.getAdTimePeriodConfig();
    }

    @Override
    public ufe73<BaseResponse<GetCommentRandomBean>> getCommentRandom() {
        return httpHelper.getCommentRandom();
    }

    @Override
    public ufe73<BaseResponse> deleteAccount(String deleceAccount_) {
        return httpHelper.deleteAccount(deleceAccount_);
    }

    @Override
    public ufe73<BaseResponse> submit(String value) {
        return httpHelper.submit(value);
    }

    @Override
    public ufe73<BaseResponse<UnReadFeedbackCountBean>> getUnReadFeedbackCount() {
        return httpHelper.getUnReadFeedbackCount();
    }

    @Override
    public ufe73<BaseResponse> reset() {
        return httpHelper.reset();
    }

    @Override
    public ufe73<BaseResponse<UserDetailBean>> getUserDetail() {
        return httpHelper.getUserDetail();
    }

    @Override
    public ufe73<BaseResponse<GoodListBean>> getGoodList(String type) {
        return httpHelper.getGoodList(type);
    }

    @Override
    public ufe73<BaseResponse<GoodList2Bean>> getGoodList2(String type) {
        return httpHelper.getGoodList2(type);
    }

    @Override
    public ufe73<BaseResponse> updateField(String filed, String value) {
        return httpHelper.updateField(filed, value);
    }

    @Override
    public ufe73<BaseResponse<LoginBean>> login(String areaCode, String mobile, String source_from, String registration_id, String app_type, String app_version, String os, String countryCode) {
        return httpHelper.login(areaCode, mobile, source_from, registration_id, app_type, app_version, os, countryCode);
    }

    @Override
    public ufe73<BaseResponse> clearCache() {
        return httpHelper.clearCache();
    }

    @Override
    public ufe73<BaseResponse<List<UserFeedbackListBean>>> getUserFeedbackList(String page) {
        return httpHelper.getUserFeedbackList(page);
    }

    @Override
    public ufe73<BaseResponse<VoiceTextOrderAddBean>> addVoiceTextOrder(String mucId) {
        return httpHelper.addVoiceTextOrder(mucId);
    }

    @Override
    public ufe73<BaseResponse> deleteVoiceText(String id, String video_url, String account_id) {
        return httpHelper.deleteVoiceText(id, video_url, account_id);
    }

    @Override
    public ufe73<BaseResponse<List<VoiceTextOrderListBean>>> getVoiceTextOrderList(int page) {
        return httpHelper.getVoiceTextOrderList(page);
    }

    @Override
    public ufe73<BaseResponse<List<VoiceCloudBean>>> getVoiceCloud(String orderId) {
        return httpHelper.getVoiceCloud(orderId);
    }

    @Override
    public ufe73<BaseResponse<GetVoiceShareUrlBean>> getVoiceShareUrl(String orderId) {
        return httpHelper.getVoiceShareUrl(orderId);
    }

    @Override
    public ufe73<BaseResponse<VoiceTextOrderDetailBean>> getVoiceTextOrderDetail(String muc_id, String order_id) {
        return httpHelper.getVoiceTextOrderDetail(muc_id, order_id);
    }

    @Override
    public ufe73<BaseResponse<LoginAuditModelBean>> getLoginAuditModel(String appType, String appVersion) {
        return httpHelper.getLoginAuditModel(appType, appVersion);
    }

    @Override
    public ufe73<BaseResponse> updateVoiceText(String url, String type, String size, String dur, String voice_version, String order_id) {
        return httpHelper.updateVoiceText(url, type, size, dur, voice_version, order_id);
    }

    @Override
    public ufe73<TxServiceBean> getTxToken(TxTokenRequest request) {
        return httpHelper.getTxToken(request);
    }

    @Override
    public ufe73<TxTalkBean> getTxTalkList(String appid, int page, String sortId) {
        return httpHelper.getTxTalkList(appid, page, sortId);
    }
}
