/*
 * Declares the reactive calls the app makes to its backend, one method per request, each returning
 * an RxJava Observable that emits the decoded reply. Most methods wrap their payload in
 * BaseResponse, typed with a bean when data comes back or raw when only the status matters.
 * getTxToken and getTxTalkList are the two exceptions and emit their beans directly. Parameters
 * are plain strings except for two int page numbers and one prebuilt RequestBody, so callers must
 * format numbers, ids and lists as text before calling.
 */
package app.audio.base.core.proxy.http;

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

public interface ApiService {

    /**
     * Takes eight strings, all passed positionally, so callers must keep this exact order; the
     * reply carries a LoginBean.
     */
    Observable<BaseResponse<LoginBean>> login(
            String mobile,
            String smsCode,
            String deviceId,
            String deviceModel,
            String imei,
            String osVersion,
            String channelId,
            String insurance
    );

    /**
     * Returns a list for the given type string, while getVoiceCloudList below takes no filter and
     * returns VoiceCloudListBean items.
     */
    Observable<BaseResponse<List<VoiceCloudBean>>> getVoiceCloud(String type);

    Observable<BaseResponse<List<VoiceCloudListBean>>> getVoiceCloudList();

    /**
     * Raw BaseResponse with no payload type, so callers can only read the status fields
     * BaseResponse itself defines.
     */
    Observable<BaseResponse> logout();

    Observable<BaseResponse> bindPhone(
            String openId,
            String phoneNum
    );

    Observable<BaseResponse<List<GetAdBean>>> getAdList(String type);

    Observable<BaseResponse<GetAdTypeRateBean>> getAdTypeRate();

    /**
     * The page number travels as a String here, unlike getVoiceTextOrderList and getTxTalkList,
     * which take an int.
     */
    Observable<BaseResponse<List<UserFeedbackListBean>>> getUserFeedbackList(
            String page
    );

    /**
     * Raw response: success is judged only from BaseResponse's own fields.
     */
    Observable<BaseResponse> updateVoiceName(String sid, String name );

    Observable<BaseResponse<List<CommonListBean>>> getCommonList();

    Observable<BaseResponse<GetVoiceShareUrlBean>> getVoiceShareUrl(
            String voiceId
    );

    Observable<BaseResponse<SoftUpdateBean>> getSoftUpdate();

    Observable<BaseResponse<AddUserAppNumBean>> addUserAppNum(
            String currency
    );

    Observable<BaseResponse> refreshToken();

    Observable<BaseResponse<UserDetailBean>> getUserDetail();

    Observable<BaseResponse> cancelAccount();

    /**
     * Several ids go in one String, so the caller joins them into whatever format the server
     * expects before calling.
     */
    Observable<BaseResponse> deleteFeedback(
            String idList
    );

    /**
     * Takes the same sid parameter name as updateVoiceName and deleteVoiceCloud; only
     * deleteVoiceCloud returns a typed VoiceCloudDelBean.
     */
    Observable<BaseResponse> removeVoice(
            String sid
    );

    Observable<BaseResponse<List<GetAdTimePeriodConfigBean>>> getAdTimePeriodConfig();

    /**
     * getGoodList and getGoodList2 return different beans and are selected by different strings,
     * belong and type.
     */
    Observable<BaseResponse<GoodListBean>> getGoodList(String belong);

    Observable<BaseResponse<GetMarketingResultBean>> getMarketingResult();

    Observable<BaseResponse<GoodList2Bean>> getGoodList2(String type);

    Observable<BaseResponse<LoginAuditModelBean>> checkLoginAudit(
            String phoneNum,
            String session
    );

    Observable<BaseResponse<GetCommentRandomBean>> getCommentRandom();

    /**
     * Sizes, dimensions and duration are all passed as Strings, so numeric values must be
     * converted to text by the caller.
     */
    Observable<BaseResponse<VoiceCloudAddBean>> addVoiceCloud(
            String voiceAddr,
            String voiceUrl,
            String charWidth,
            String charHeight,
            String voiceDuration,
            String voiceSize,
            String voiceImg,
            String voiceName
    );

    Observable<BaseResponse<VoiceTextOrderDetailBean>> getVoiceTextOrderDetail(
            String phoneNum,
            String platform
    );

    Observable<BaseResponse<VoiceCloudDelBean>> deleteVoiceCloud(
            String sid
    );

    Observable<BaseResponse> submitComment(
            String seatId,
            String outParam,
            String directionDevice
    );

    /**
     * makeOrder and makeVoiceOrder both reply with MakeOrderBean but take different second
     * arguments, appName versus orderId.
     */
    Observable<BaseResponse<MakeOrderBean>> makeOrder(
            String type,
            String appName
    );

    /**
     * Page is an int here, unlike the String page of getUserFeedbackList.
     */
    Observable<BaseResponse<List<VoiceTextOrderListBean>>> getVoiceTextOrderList(
            int page
    );

    Observable<BaseResponse<VoiceTextOrderAddBean>> addVoiceTextOrder(
            String name
    );

    Observable<BaseResponse<GetStsAccountBean>> getStsAccount();

    Observable<BaseResponse<CallbackGetOrderDetailBean>> callbackGetOrderDetail(
            String orderId
    );

    /**
     * Six string fields sent positionally; the reply is a raw BaseResponse, so only status is
     * available afterwards.
     */
    Observable<BaseResponse> submitOrder(
            String seatNo,
            String inReason,
            String boxMatchCount,
            String flightDate,
            String boxBindCount,
            String workday
    );

    Observable<BaseResponse> submitFeedback(
            String feedbackContent,
            String contact
    );

    Observable<BaseResponse<MakeOrderBean>> makeVoiceOrder(
            String type,
            String orderId
    );

    Observable<BaseResponse<UnReadFeedbackCountBean>> getUnReadFeedbackCount();

    /**
     * The caller supplies a fully built okhttp RequestBody, and the reply is a TxServiceBean, not
     * wrapped in BaseResponse.
     */
    Observable<TxServiceBean> getTxToken(
            RequestBody request
    );

    /**
     * Also unwrapped: emits a TxTalkBean directly, with page as an int.
     */
    Observable<TxTalkBean> getTxTalkList(
            String cardCode,
            int page,
            String openId
    );
}
