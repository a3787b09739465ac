package app.audio.constants;

/**
 * 其他APP包名
 */

public class AppPackages {
    //微信
    public static final String WECHAT = "com.tencent.mm";
    //支付宝
    public static final String ALIPAY = "com.eg.android.AlipayGphone";
    //QQ
    public static final String QQ = "com.tencent.mobileqq";
    //TIM
    public static final String TIM = "com.tencent.tim";
    //微博
    public static final String WEIBO = "com.sina.weibo";
    //钉钉
    public static final String DINGTALK = "com.alibaba.android.rimet";
}
