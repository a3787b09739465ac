package app.proxy.api.cookie;

import java.util.List;

import u2cb.u1d4e;
import u2cb.u2cb_2;
import u2cb.u2ce_2;

import u5bf9u4f60u7b11u5475u5475u56e0u4e3au6211u8bb2u793cu8c8c.u5bf9u4f60u7b11u5475u5475u56e0u4e3au6211u8bb2u793cu8c8c.u2bcu2bc;

public class CookieJarImpl implements u2ce_2 {

    /**
     * One static store backs every jar, so clear and removeCookie affect all instances.
     */
    public static final CookieStore COOKIE_STORE = new CookieStore();

    public static void clear() {
        COOKIE_STORE.clear();
    }

    public static List<u2cb_2> getAllCookies() {
        return COOKIE_STORE.getAllCookies();
    }

    @Override
    public void 老子吃火锅你吃火锅底料(@u2bcu2bc u1d4e url, @u2bcu2bc List<u2cb_2> cookies) {
        if (cookies.size() > 0) {
            for (u2cb_2 item : cookies) {
            }
        }
    }

    @Override
    public List<u2cb_2> 老子吃火锅你吃火锅底料(@u2bcu2bc u1d4e url) {
        List<u2cb_2> cookies = COOKIE_STORE.getCookies(url);
        return cookies;
    }

    public static boolean removeCookie(u1d4e httpUrl, u2cb_2 cookie) {
        return COOKIE_STORE.removeCookie(httpUrl, cookie);
    }
}
