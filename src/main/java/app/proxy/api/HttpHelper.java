/*
 * Lists the calls the data layer makes to the server, each returning an RxJava Observable.
 * Retrofit Observables are cold, so nothing is sent until a caller subscribes. Most results are
 * wrapped in BaseResponse typed by their payload bean; a raw BaseResponse carries no typed
 * payload. Parameters hold only the values of each call: the request code, the page size and any
 * fixed fields are added by the implementation.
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
import java.util.List;
import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * The app's HTTP calls as the data manager (app.proxy.BasePresenter) forwards them. Each call fills
 * in the request code itself, so callers pass only the values of the call. Implemented over the
 * Retrofit interface ZldApis by {@link BaseMvpActivity2}.
 */
public interface HttpHelper {

    /**
     * The values are sent by position, so their order must stay in step with the endpoint's
     * fields.
     */
    Observable<BaseResponse<VoiceCloudAddBean>> addVoiceCloud(String orderId, String title, String picture, String url, String mz, String dw, String color, String delete_id);

    Observable<BaseResponse<VoiceCloudDelBean>> deleteVoiceCloud(String id);

    Observable<BaseResponse<List<VoiceCloudListBean>>> getVoiceCloudList();

    /**
     * Differs from makeOrder only in its second value: a goods type here, an existing order id
     * there.
     */
    Observable<BaseResponse<MakeOrderBean>> createOrder(String muc_id, String type);

    Observable<BaseResponse<CallbackGetOrderDetailBean>> getOrderDetail(String id);

    Observable<BaseResponse> saveOrder(String header, String order_id);

    Observable<BaseResponse<MakeOrderBean>> makeOrder(String muc_id, String order_id);

    Observable<BaseResponse<List<CommonListBean>>> getCommonList();

    Observable<BaseResponse> logout();

    Observable<BaseResponse> updateAuth(String id, String authorization);

    Observable<BaseResponse<AddUserAppNumBean>> addUserAppNum(String type);

    Observable<BaseResponse<SoftUpdateBean>> getSoftUpdate();

    Observable<BaseResponse<GetMarketingResultBean>> getMarketingResult();

    /**
     * Takes no argument because its one extra field is fixed by the implementation.
     */
    Observable<BaseResponse<GetStsAccountBean>> getStsAccount();

    Observable<BaseResponse<GetAdTypeRateBean>> getAdTypeRate();

    Observable<BaseResponse<List<GetAdBean>>> getAds(String type);

    /**
     * Takes no argument; the implementation sends an empty second field.
     */
    Observable<BaseResponse<List<GetAdTimePeriodConfigBean>>> getAdTimePeriodConfig();

    Observable<BaseResponse<GetCommentRandomBean>> getCommentRandom();

    Observable<BaseResponse> deleteAccount(String deleceAccount_);

    Observable<BaseResponse> submit(String value);

    Observable<BaseResponse<UnReadFeedbackCountBean>> getUnReadFeedbackCount();

    Observable<BaseResponse> reset();

    Observable<BaseResponse<UserDetailBean>> getUserDetail();

    Observable<BaseResponse<GoodListBean>> getGoodList(String type);

    Observable<BaseResponse<GoodList2Bean>> getGoodList2(String type);

    Observable<BaseResponse> updateField(String filed, String value);

    /**
     * All eight values are sent by position after the code.
     */
    Observable<BaseResponse<LoginBean>> login(String areaCode, String mobile, String source_from, String registration_id, String app_type, String app_version, String os, String countryCode);

    Observable<BaseResponse> clearCache();

    /**
     * The page is text; the page size is fixed by the implementation, not chosen by the caller.
     */
    Observable<BaseResponse<List<UserFeedbackListBean>>> getUserFeedbackList(String page);

    Observable<BaseResponse<VoiceTextOrderAddBean>> addVoiceTextOrder(String mucId);

    Observable<BaseResponse> deleteVoiceText(String id, String video_url, String account_id);

    /**
     * Unlike getUserFeedbackList, the page is an int and is turned into text before sending.
     */
    Observable<BaseResponse<List<VoiceTextOrderListBean>>> getVoiceTextOrderList(int page);

    Observable<BaseResponse<List<VoiceCloudBean>>> getVoiceCloud(String orderId);

    Observable<BaseResponse<GetVoiceShareUrlBean>> getVoiceShareUrl(String orderId);

    Observable<BaseResponse<VoiceTextOrderDetailBean>> getVoiceTextOrderDetail(String muc_id, String order_id);

    Observable<BaseResponse<LoginAuditModelBean>> getLoginAuditModel(String appType, String appVersion);

    Observable<BaseResponse> updateVoiceText(String url, String type, String size, String dur, String voice_version, String order_id);

    /**
     * One of the two calls that carry no request code. The caller supplies the full body, and the
     * result is not wrapped in BaseResponse.
     */
    Observable<TxServiceBean> getTxToken(RequestBody request);

    /**
     * Also sent without the request code, with an unwrapped result.
     */
    Observable<TxTalkBean> getTxTalkList(String appid, int page, String sortId);
}
