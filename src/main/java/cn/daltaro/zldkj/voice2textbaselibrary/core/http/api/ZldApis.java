/*
 * Declares the backend's HTTP calls as a Retrofit service interface, so a Retrofit instance built
 * elsewhere turns each abstract method into a request and returns an RxJava Observable that sends
 * it on subscription. Apart from getTxToken and getTxTalkList, every method is a form-encoded POST
 * whose first field is code. Each reply is parsed into BaseResponse, typed with a bean where a
 * payload type is declared and raw where none is. The two Tx calls instead send a JSON RequestBody
 * or query parameters, carry fixed extra headers and return their bean directly without the
 * BaseResponse wrapper.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.http.api;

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

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Paths carry no leading slash, so Retrofit appends each to the base URL's path instead of
 * replacing it. Numeric-looking values such as page, page_size, voice_size and voice_time are
 * typed String and sent exactly as passed, so callers must format them; limit in getTxTalkList is
 * the only int parameter. goodsList and goodsList2 hit the same path and differ only in the bean
 * the reply is parsed into. In voiceCloudAdd the Java parameter voice_type is sent under the form
 * name type. Returning io.reactivex Observable requires an RxJava 2 call adapter on the Retrofit
 * instance.
 */
public interface ZldApis {

    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant; no
     * method here refers to it, and the choice of base for a Retrofit instance is made where that
     * instance is built. Because it ends in a slash after a path segment, a relative path such as
     * anneim/logic/getH5UserHistoryMsg would resolve beneath that segment rather than at the host
     * root.
     */
    String YZF_BASE_URL = "https://yzf.qq.com/xv/";
    /**
     * Also an implicit constant; with this as base, the relative api/... paths resolve directly
     * under the host root, so api/login/login becomes the host followed by /api/login/login. The
     * trailing slash is required: Retrofit rejects a base URL whose path does not end in one.
     */
    String API_BASE_URL = "https://api.voice.example/";


    //第三方登录
    @FormUrlEncoded
    @POST("api/login/login")
    Observable<BaseResponse<LoginBean>> login(@Field("code") String code, @Field("type") String type, @Field("nickname") String nickname, @Field("sex") String sex, @Field("avator_url") String avator_url, @Field("province_name") String province_name, @Field("city_name") String city_name, @Field("openid") String openid, @Field("unionid") String unionid);

    //登出
    @FormUrlEncoded
    @POST("api/login/logout")
    Observable<BaseResponse> logout(@Field("code") String code);

    //获取登录存储screct接口
    @FormUrlEncoded
    @POST("api/common/getStsAccount")
    Observable<BaseResponse<GetStsAccountBean>> getStsAccount(@Field("code") String code, @Field("type") String type);

    //获取用户信息
    @FormUrlEncoded
    @POST("api/user/userDetail")
    Observable<BaseResponse<UserDetailBean>> userDetail(@Field("code") String code);

    //用户注销
    @FormUrlEncoded
    @POST("api/user/userDel")
    Observable<BaseResponse> useDel(@Field("code") String code);

    //执行计算后的营销结果
    @FormUrlEncoded
    @POST("api/user/getMarketingResult")
    Observable<BaseResponse<GetMarketingResultBean>> getMarketingResult(@Field("code") String code);

    //获取用户未读的反馈总数
    @FormUrlEncoded
    @POST("api/user/userUnreadFeedbackCount")
    Observable<BaseResponse<UnReadFeedbackCountBean>> userUnreadFeedbackCount(@Field("code") String code);

    //编辑用户所有未读反馈
    @FormUrlEncoded
    @POST("api/user/editUserAllUnreadFeedback")
    Observable<BaseResponse> editUserAllUnreadFeedback(@Field("code") String code);

    //用户反馈意见列表
    @FormUrlEncoded
    @POST("api/user/userFeedbackList")
    Observable<BaseResponse<List<UserFeedbackListBean>>> userFeedbackList(@Field("code") String code, @Field("page") String page, @Field("page_size") String page_size);

    //绑定registration_id
    @FormUrlEncoded
    @POST("api/user/bindRegistrationID")
    Observable<BaseResponse> bindRegistrationID(@Field("code") String code, @Field("registration_id") String registration_id, @Field("phone_info") String phone_info);

    //用户添加应用数量
    @FormUrlEncoded
    @POST("api/user/addUserAppNum")
    Observable<BaseResponse<AddUserAppNumBean>> addUserAppNum(@Field("code") String code, @Field("type") String type);

    //通用列表
    @FormUrlEncoded
    @POST("api/common/commonList")
    Observable<BaseResponse<List<CommonListBean>>> getCommonList(@Field("code") String code);

    //app更新
    @FormUrlEncoded
    @POST("api/common/softUpdate")
    Observable<BaseResponse<SoftUpdateBean>> softUpdate(@Field("code") String code);

    //用户反馈意见添加
    @FormUrlEncoded
    @POST("api/common/feedBackAdd")
    Observable<BaseResponse> feedBackAdd(@Field("code") String code, @Field("content") String content, @Field("contact") String contact);

    //获取广告业务规则
    @FormUrlEncoded
    @POST("api/ad/getAdBusinessRule")
    Observable<BaseResponse<List<GetAdTimePeriodConfigBean>>> getAdConfigList(@Field("code") String code, @Field("region")String region);

    //获取广告类型比例
    @FormUrlEncoded
    @POST("api/ad/getAdTypeRate")
    Observable<BaseResponse<GetAdTypeRateBean>> getAdTypeRate(@Field("code") String code);


    //获取广告基本信息
    @FormUrlEncoded
    @POST("api/ad/getAd")
    Observable<BaseResponse<List<GetAdBean>>> getAd(@Field("code") String code, @Field("position") String position);

    //随机获取一条名言
    @FormUrlEncoded
    @POST("api/common/getCommentRandom")
    Observable<BaseResponse<GetCommentRandomBean>> getCommentRandomBean(@Field("code") String code);



    //执行语音文件上传接口方法
    @FormUrlEncoded
    @POST("api/voicecloud/voiceCloudAdd")
    Observable<BaseResponse<VoiceCloudAddBean>> voiceCloudAdd(@Field("code") String code, @Field("type") String voice_type, @Field("voice_folder_name") String voice_folder_name, @Field("voice_file_name") String voice_file_name, @Field("voice_size") String voice_size,
                                                              @Field("voice_time") String voice_time, @Field("voice_format") String voice_format, @Field("voice_rate") String voice_rate, @Field("voice_url_true") String voice_url_true);

    //获取语音文件列表接口方法
    @FormUrlEncoded
    @POST("api/voicecloud/voiceCloudList")
    Observable<BaseResponse<List<VoiceCloudListBean>>> voiceCloudList(@Field("code") String code);


    //TXtoken
    @Headers({"Domain-Name:tx_token", "Content-Type: application/json", "Accept: application/json"})
    @POST("web/user_manage/h5_channel/get_h5_channel_info_by_appid")
    Observable<TxServiceBean> getTxToken(@Body RequestBody request);

    //获取H5用户历史消息
    @Headers({"Domain-Name:tx_token", "Content-Type: application/json", "Accept: application/json"})
    @GET("anneim/logic/getH5UserHistoryMsg")
    Observable<TxTalkBean> getTxTalkList(@Query("token") String token, @Query("limit") int limit, @Query("userid") String userid);


    //创建转文字订单
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderAdd")
    Observable<BaseResponse<VoiceTextOrderAddBean>> voiceTextOrderAdd(@Field("code") String code, @Field("voice_id") String voice_id);

    //更新旧的转文字内容到数据库
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderEdit")
    Observable<BaseResponse> voiceTextOrderEdit(@Field("code") String code, @Field("voicetextorder_id") String voicetextorder_id, @Field("third_voicetext_content_edit") String third_voicetext_content_edit);

    //编辑语音文件列表名称
    @FormUrlEncoded
    @POST("api/voicecloud/voiceCloudEdit")
    Observable<BaseResponse> voiceCloudEdit(@Field("code") String code, @Field("voice_id") String voice_id, @Field("voice_folder_name") String voice_folder_name,@Field("voice_file_name") String voice_file_name);

    //批量编辑语音文件列表名称
    @FormUrlEncoded
    @POST("api/voicecloud/voiceCloudEditBatch")
    Observable<BaseResponse> voiceCloudEditBatch(@Field("code") String code, @Field("voice_filejson") String voice_filejson);

    //获取语音转文字订单详情接口
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderDetail")
    Observable<BaseResponse<VoiceTextOrderDetailBean>> voiceTextOrderDetail(@Field("code") String code, @Field("voice_id") String voice_id, @Field("voicetextorder_id") String voicetextorder_id);


    //执行转文字删除接口方法
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderDel")
    Observable<BaseResponse> voiceTextOrderDel(@Field("code") String code, @Field("voicetextorder_id") String voicetextorder_id);

    //执行删除语音文件接口方法
    @FormUrlEncoded
    @POST("api/voicecloud/voiceCloudDel")
    Observable<BaseResponse<VoiceCloudDelBean>> voiceCloudDel(@Field("code") String code, @Field("voice_id") String voice_id);

    //获取转文字订单列表
    @FormUrlEncoded
    @POST("api/voicetextorder/voiceTextOrderList")
    Observable<BaseResponse<List<VoiceTextOrderListBean>>> voiceTextOrderList(@Field("code") String code, @Field("page") String page, @Field("page_size") String page_size);

    //检查用户转文字资格
    @FormUrlEncoded
    @POST("api/voicetextorder/checkUserVoiceToTextQualifications")
    Observable<BaseResponse> checkUserVoiceToTextQualifications(@Field("code") String code, @Field("voice_folder_name") String voice_folder_name, @Field("voice_file_name") String voice_file_name,
                                                                @Field("voice_size") String voice_size, @Field("voice_time") String voice_time, @Field("voice_format") String voice_format, @Field("voice_rate") String voice_rate);

    //获取语音云分享链接接口
    @FormUrlEncoded
    @POST("api/voicecloudshare/getVoiceShareUrl")
    Observable<BaseResponse<GetVoiceShareUrlBean>> getVoiceShareUrl(@Field("code") String code, @Field("voice_id") String voice_id);

    //根据语音文件名称模糊搜索语音文件
    @FormUrlEncoded
    @POST("api/voicecloud/voiceCloudSearchList")
    Observable<BaseResponse<List<VoiceCloudBean>>> voiceCloudSearchList(@Field("code") String code, @Field("voice_file_name") String voice_file_name);

    //开关支付接口-获取订单信息
    @FormUrlEncoded
    @POST("api/pay.voicetext.pay/makeOrder")
    Observable<BaseResponse<MakeOrderBean>> makeOrderOfSwitch(@Field("code") String code, @Field("goods_id") String goods_id, @Field("pay_channel") String pay_channel);

    //会员支付接口-获取订单信息
    @FormUrlEncoded
    @POST("api/pay.vip.pay/makeOrder")
    Observable<BaseResponse<MakeOrderBean>> makeOrderOfVip(@Field("code") String code, @Field("goods_id") String goods_id, @Field("pay_channel") String pay_channel);

    //回调支付接口-调单
    @FormUrlEncoded
    @POST("api/pay.vip.callback/getOrderDetail")
    Observable<BaseResponse<CallbackGetOrderDetailBean>> callbackGetOrderDetail(@Field("code") String code, @Field("order_sn") String order_sn);

    //获取支付商品列表
    @FormUrlEncoded
    @POST("api/goods/goodsList")
    Observable<BaseResponse<GoodListBean>> goodsList(@Field("code") String code, @Field("goods_type") String goods_type);

    //获取支付商品列表2
    @FormUrlEncoded
    @POST("api/goods/goodsList")
    Observable<BaseResponse<GoodList2Bean>> goodsList2(@Field("code") String code, @Field("goods_type") String goods_type);


    //sh登录
    @FormUrlEncoded
    @POST("api/sh.user/login")
    Observable<BaseResponse<LoginAuditModelBean>> loginAuditModel(@Field("code") String code, @Field("user_name") String user_name, @Field("password") String password);

}
