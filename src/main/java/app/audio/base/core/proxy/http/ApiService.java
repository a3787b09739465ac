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

import u2bf.u8001u5b50u5403u706bu9505u4f60u5403u706bu9505u5e95u6599.ufe73;

import u2cb.uff9euff9e;

/**
 * Every call returns a ufe73 that wraps its result. Most results are wrapped in BaseResponse, but
 * the two Tx calls at the end return their beans directly.
 */
public interface ApiService {

    /**
     * All login fields are sent as strings, including identifiers that look numeric. The parameter
     * order must match the callers, since every argument is a String and a swap would not be
     * caught at compile time.
     */
    ufe73<BaseResponse<LoginBean>> login(
            String mobile,
            String smsCode,
            String deviceId,
            String deviceModel,
            String imei,
            String osVersion,
            String channelId,
            String insurance
    );

    ufe73<BaseResponse<List<VoiceCloudBean>>> getVoiceCloud(String type);

    ufe73<BaseResponse<List<VoiceCloudListBean>>> getVoiceCloudList();

    /**
     * A raw BaseResponse is used for calls whose reply carries no typed payload. Callers can read
     * only the wrapper fields.
     */
    ufe73<BaseResponse> logout();

    ufe73<BaseResponse> bindPhone(
            String openId,
            String phoneNum
    );

    ufe73<BaseResponse<List<GetAdBean>>> getAdList(String type);

    ufe73<BaseResponse<GetAdTypeRateBean>> getAdTypeRate();

    /**
     * Here the page is a String, while getVoiceTextOrderList and getTxTalkList take an int page.
     * Each caller has to convert to the type its method expects.
     */
    ufe73<BaseResponse<List<UserFeedbackListBean>>> getUserFeedbackList(
            String page
    );

    ufe73<BaseResponse> updateVoiceName(String sid, String name );

    ufe73<BaseResponse<List<CommonListBean>>> getCommonList();

    ufe73<BaseResponse<GetVoiceShareUrlBean>> getVoiceShareUrl(
            String voiceId
    );

    ufe73<BaseResponse<SoftUpdateBean>> getSoftUpdate();

    ufe73<BaseResponse<AddUserAppNumBean>> addUserAppNum(
            String currency
    );

    ufe73<BaseResponse> refreshToken();

    ufe73<BaseResponse<UserDetailBean>> getUserDetail();

    ufe73<BaseResponse> cancelAccount();

    /**
     * Several feedback ids travel as one String, so the caller builds the list text itself.
     */
    ufe73<BaseResponse> deleteFeedback(
            String idList
    );

    ufe73<BaseResponse> removeVoice(
            String sid
    );

    ufe73<BaseResponse<List<GetAdTimePeriodConfigBean>>> getAdTimePeriodConfig();

    ufe73<BaseResponse<GoodListBean>> getGoodList(String belong);

    ufe73<BaseResponse<GetMarketingResultBean>> getMarketingResult();

    ufe73<BaseResponse<GoodList2Bean>> getGoodList2(String type);

    ufe73<BaseResponse<LoginAuditModelBean>> checkLoginAudit(
            String phoneNum,
            String session
    );

    ufe73<BaseResponse<GetCommentRandomBean>> getCommentRandom();

    /**
     * Size, duration and dimensions are passed as strings, so any number formatting is the
     * caller's job.
     */
    ufe73<BaseResponse<VoiceCloudAddBean>> addVoiceCloud(
            String voiceAddr,
            String voiceUrl,
            String charWidth,
            String charHeight,
            String voiceDuration,
            String voiceSize,
            String voiceImg,
            String voiceName
    );

    ufe73<BaseResponse<VoiceTextOrderDetailBean>> getVoiceTextOrderDetail(
            String phoneNum,
            String platform
    );

    ufe73<BaseResponse<VoiceCloudDelBean>> deleteVoiceCloud(
            String sid
    );

    ufe73<BaseResponse> submitComment(
            String seatId,
            String outParam,
            String directionDevice
    );

    ufe73<BaseResponse<MakeOrderBean>> makeOrder(
            String type,
            String appName
    );

    ufe73<BaseResponse<List<VoiceTextOrderListBean>>> getVoiceTextOrderList(
            int page
    );

    ufe73<BaseResponse<VoiceTextOrderAddBean>> addVoiceTextOrder(
            String name
    );

    ufe73<BaseResponse<GetStsAccountBean>> getStsAccount();

    ufe73<BaseResponse<CallbackGetOrderDetailBean>> callbackGetOrderDetail(
            String orderId
    );

    /**
     * Six String parameters in a row. Their order is the only thing that keeps the values apart.
     */
    ufe73<BaseResponse> submitOrder(
            String seatNo,
            String inReason,
            String boxMatchCount,
            String flightDate,
            String boxBindCount,
            String workday
    );

    ufe73<BaseResponse> submitFeedback(
            String feedbackContent,
            String contact
    );

    ufe73<BaseResponse<MakeOrderBean>> makeVoiceOrder(
            String type,
            String orderId
    );

    ufe73<BaseResponse<UnReadFeedbackCountBean>> getUnReadFeedbackCount();

    /**
     * This is the only method here that takes a prepared uff9euff9e request object rather than
     * separate fields.
     */
    ufe73<TxServiceBean> getTxToken(
            uff9euff9e request
    );

    ufe73<TxTalkBean> getTxTalkList(
            String cardCode,
            int page,
            String openId
    );
}
