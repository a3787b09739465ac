/*
 * Keeps cookies in memory as a map from host to a map of name@domain keys to cookies. Removals are
 * mirrored into a private SharedPreferences file, where each host entry lists its cookie keys
 * separated by commas. Lookups match the request host exactly, with no domain or expiry filtering.
 * Helpers convert between a serializable cookie wrapper and an uppercase hex string.
 */
package app.proxy.api.cookie;

import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.http.cookies.OkHttpCookies;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.audio.base.ui.BasePresenter;

import okhttp3.HttpUrl;
import okhttp3.Cookie;

/**
 * Cookie持久化
 */

public class CookieStore {
    public static final String COOKIE_STORE_NAME = "PersistentCookieStore";
    public static final String PREFS_NAME = "Cookies_Prefs";
    public final SharedPreferences prefs;
    /**
     * The outer key is the request host; the inner key is name@domain as built by cookieToKey.
     */
    public final Map<String, ConcurrentHashMap<String, Cookie>> cookies;

    public CookieStore() {
        // Mode 0 is Context.MODE_PRIVATE; the context must be available when the store is
        // constructed.
        this.prefs = BasePresenter.getContext().getSharedPreferences(PREFS_NAME, 0);
        this.cookies = new HashMap<>();
    }

    private String cookieToKey(Cookie paramCookie) {
        return paramCookie.name() + "@" + paramCookie.domain();
    }

    /**
     * Wipes both the preferences file and the in-memory map, so persisted and live state empty
     * together.
     */
    public void clear() {
        SharedPreferences.Editor ed = this.prefs.edit();
        ed.clear();
        ed.apply();
        this.cookies.clear();
    }

    public List<Cookie> getCookies(HttpUrl httpUrl) {
        ArrayList<Cookie> ret = new ArrayList<>();
        if (this.cookies.containsKey(httpUrl.host())) {
            ret.addAll(this.cookies.get(httpUrl.host()).values());
        }
        return ret;
    }

    private byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        // Each pair of hex digits forms one byte, with the high digit shifted left four bits; e.g.
        // "0A" gives (0<<4)+10 = 10. Input should have even length, since charAt(i + 1) is read
        // for every pair.
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) (
                    (Character.digit(hexString.charAt(i), 16) << 4)
                            + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    public boolean removeCookie(HttpUrl httpUrl, Cookie cookie) {
        String key = cookieToKey(cookie);
        // Returns false without touching preferences when the host or the key is unknown.
        if (this.cookies.containsKey(httpUrl.host()) && this.cookies.get(httpUrl.host()).containsKey(key)) {
            this.cookies.get(httpUrl.host()).remove(key);
            SharedPreferences.Editor ed = this.prefs.edit();
            if (this.prefs.contains(key)) {
                ed.remove(key);
            }
            // The host's key list is rewritten from the remaining keys, so a host whose last
            // cookie is removed is stored as an empty string.
            ed.putString(httpUrl.host(), TextUtils.join(",", this.cookies.get(httpUrl.host()).keySet()));
            ed.apply();
            return true;
        } else {
            return false;
        }
    }

    public List<Cookie> getAllCookies() {
        ArrayList<Cookie> ret = new ArrayList<>();
        for (String key : this.cookies.keySet()) {
            ret.addAll(this.cookies.get(key).values());
        }
        return ret;
    }

    private String serializeCookie(OkHttpCookies cookie) {
        if (cookie == null) {
            return null;
        } else {
            ByteArrayOutputStream os = new ByteArrayOutputStream();

            try {
                ObjectOutputStream out = new ObjectOutputStream(os);
                out.writeObject(cookie);
            } catch (IOException e) {
                return null;
            }
            return this.bytesToHex(os.toByteArray());
        }
    }

    private Cookie deserializeCookie(String cookie) {
        byte[] bytes = hexToBytes(cookie);
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        Cookie cookie1 = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(bis);
            // Read and class-lookup failures are swallowed and leave the result null.
            cookie1 = ((OkHttpCookies) ois.readObject()).getCookies();
        } catch (IOException | ClassNotFoundException ignored) {
        }
        return cookie1;
    }

    /**
     * 字节数组转为大写十六进制字符串
     *
     * @param bytes 字节数组
     * @return String
     */
    private String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte element : bytes) {
            // Masking with 255 maps the signed byte to 0–255, and values below 16 get a leading
            // zero so each byte takes two digits; e.g. byte -1 gives "ff" and 10 gives "0a",
            // uppercased to "FF" and "0A".
            int v = element & 255;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase(Locale.US);
    }
}
