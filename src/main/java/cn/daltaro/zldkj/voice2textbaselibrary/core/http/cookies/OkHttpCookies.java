/*
 * Makes an OkHttp Cookie serializable by writing its fields one at a time, because the Cookie
 * objects themselves sit in transient fields. writeObject saves the wrapped cookie's name, value,
 * expiry, domain, path and four flags. readObject reads them back in the same order and rebuilds a
 * new cookie into overrideCookies. getCookies returns that rebuilt cookie when there is one, else
 * the cookie given to the constructor.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.http.cookies;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * des:对 Cookie 进行序列化操作
 */
public class OkHttpCookies implements Serializable {
    public final transient Cookie cookies;
    /**
     * Set only by readObject. After deserialization the final cookies field is null because it is
     * transient, so this field carries the restored cookie.
     */
    public transient Cookie overrideCookies;

    public OkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    /**
     * Reads must follow writeObject's order exactly. A hostOnly cookie is rebuilt with
     * hostOnlyDomain so that it still matches only its exact host.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        // writeObject stores the persistent flag before hostOnly; it is not needed to rebuild the cookie
        in.readBoolean();
        boolean hostOnly = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        overrideCookies = builder.build();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.persistent());
        out.writeBoolean(cookies.hostOnly());
    }

    public Cookie getCookies() {
        // Prefers the deserialized copy, so callers get a cookie whether this instance was built
        // directly or read from a stream.
        Cookie bestCookies = cookies;
        if (overrideCookies != null) {
            bestCookies = overrideCookies;
        }
        return bestCookies;
    }
}
