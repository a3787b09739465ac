/*
 * Backs OkHttp's cookie handling with one static CookieStore shared by every instance, so requests
 * get the cookies stored for their exact host.
 */
package app.proxy.api.cookie;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Cookie;
import okhttp3.CookieJar;

import androidx.annotation.NonNull;

public class CookieJarImpl implements CookieJar {

    /**
     * Built when the class loads, so the Android context that BasePresenter supplies must already
     * exist by then.
     */
    public static final CookieStore COOKIE_STORE = new CookieStore();

    public static void clear() {
        COOKIE_STORE.clear();
    }

    public static List<Cookie> getAllCookies() {
        return COOKIE_STORE.getAllCookies();
    }

    @Override
    public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
        if (cookies.size() > 0) {
            for (Cookie item : cookies) {
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        // getCookies builds a new list on each call, so OkHttp may keep it without affecting the
        // store.
        List<Cookie> cookies = COOKIE_STORE.getCookies(url);
        return cookies;
    }

    public static boolean removeCookie(HttpUrl httpUrl, Cookie cookie) {
        return COOKIE_STORE.removeCookie(httpUrl, cookie);
    }
}
