// Stand-in for Umeng share / sign-in (com.umeng.socialize), not served by any registry: only the members this app calls.
package com.umeng.socialize.bean;

/** The third-party platforms the app names. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, DINGTALK
}
