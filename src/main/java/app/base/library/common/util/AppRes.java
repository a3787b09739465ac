/*
 * Collects string keys for device brands and distribution channels, such as OFFICIAL mapped to
 * "zld".
 */
package app.base.library.common.util;

public class AppRes {
    public static final String SAMSUNG = "samsung";
    public static final String HUAWEI = "huawei";
    /**
     * HUAWEI_ALT holds the same text as HUAWEI, so a comparison against either constant matches
     * the same value.
     */
    public static final String HUAWEI_ALT = "huawei";
    public static final String XIAOMI = "xiaomi";
    public static final String OPPO = "oppo";
    public static final String VIVO = "vivo";

    /**
     * The channel names follow, where BAIDU_SEM, BAIDU_SEM2 and BAIDU_SEM3 differ only by suffix.
     */
    public static final String BAIDU = "baidu";
    public static final String BAIDU_SEM = "baidusem";
    public static final String BAIDU_SEM2 = "baidusem2";
    public static final String BAIDU_SEM3 = "baidusem3";
    public static final String QQ_YINGYONGBAO = "qqyingyongbao";
    public static final String GOOGLE = "google";
    public static final String OFFICIAL = "zld";
}
