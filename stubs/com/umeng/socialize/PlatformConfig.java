// Stand-in for Umeng share / sign-in (com.umeng.socialize), not served by any registry: only the members this app calls.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/** Holds the app ids / keys / file providers the app registers for each platform. */
public class PlatformConfig {

    private static final Map<SHARE_MEDIA, APPIDPlatform> CONFIGS = new EnumMap<>(SHARE_MEDIA.class);

    static {
        for (SHARE_MEDIA media : SHARE_MEDIA.values()) {
            CONFIGS.put(media, new APPIDPlatform());
        }
    }

    private PlatformConfig() {
    }

    /** WeChat chat and WeChat moments share one app. */
    public static void setWeixin(String appId, String appSecret) {
        set(SHARE_MEDIA.WEIXIN, appId, appSecret);
        set(SHARE_MEDIA.WEIXIN_CIRCLE, appId, appSecret);
    }

    public static void setWXFileProvider(String fileProvider) {
        CONFIGS.get(SHARE_MEDIA.WEIXIN).fileProvider = fileProvider;
        CONFIGS.get(SHARE_MEDIA.WEIXIN_CIRCLE).fileProvider = fileProvider;
    }

    /** QQ and QZone share one app. */
    public static void setQQZone(String appId, String appKey) {
        set(SHARE_MEDIA.QQ, appId, appKey);
        set(SHARE_MEDIA.QZONE, appId, appKey);
    }

    public static void setQQFileProvider(String fileProvider) {
        CONFIGS.get(SHARE_MEDIA.QQ).fileProvider = fileProvider;
        CONFIGS.get(SHARE_MEDIA.QZONE).fileProvider = fileProvider;
    }

    public static Platform getPlatform(SHARE_MEDIA media) {
        return CONFIGS.get(media);
    }

    private static void set(SHARE_MEDIA media, String appId, String appKey) {
        APPIDPlatform platform = CONFIGS.get(media);
        platform.appId = appId;
        platform.appkey = appKey;
    }

    public interface Platform {
        String getAppid();
    }

    public static class APPIDPlatform implements Platform {
        public String appId;
        public String appkey;
        public String fileProvider;

        @Override
        public String getAppid() {
            return appId;
        }
    }
}
