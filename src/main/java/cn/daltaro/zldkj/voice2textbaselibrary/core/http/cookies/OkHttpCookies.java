package cn.daltaro.zldkj.voice2textbaselibrary.core.http.cookies;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import u2cb.u2cb_2;

/**
 * des:对 Cookie 进行序列化操作
 */
public class OkHttpCookies implements Serializable {
    /**
     * Held transient so default serialization skips it; writeObject stores its fields one by one
     * instead.
     */
    public final transient u2cb_2 cookies;
    /**
     * Set only by readObject; once set, getCookies returns it in place of cookies, which stays
     * null after deserialization.
     */
    public transient u2cb_2 overrideCookies;

    public OkHttpCookies(u2cb_2 cookies) {
        this.cookies = cookies;
    }

    /**
     * Reads fields in exactly the order writeObject wrote them; any change to one side must be
     * mirrored in the other or later fields shift.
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
        u2cb_2.u8001u5b50u5403u706bu9505u4f60u5403u706bu9505u5e95u6599_2 builder = new u2cb_2.u8001u5b50u5403u706bu9505u4f60u5403u706bu9505u5e95u6599_2();
        builder = builder.老子明天不上班(name);
        builder = builder.ʼ(value);
        builder = builder.老子吃火锅你吃火锅底料(expiresAt);
        // hostOnly selects which builder call receives the domain, so a host-only cookie keeps
        // that flag after the round trip.
        builder = hostOnly ? builder.对你笑呵呵因为我讲礼貌(domain) : builder.老子吃火锅你吃火锅底料(domain);
        builder = builder.ʻ(path);
        builder = secure ? builder.老子明天不上班() : builder;
        builder = httpOnly ? builder.对你笑呵呵因为我讲礼貌() : builder;
        overrideCookies = builder.老子吃火锅你吃火锅底料();
    }

    /**
     * Writes nine values in a fixed order: name, value, expiry, domain, path, then four booleans
     * that readObject expects in the same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.ʼ());
        out.writeObject(cookies.ˆ());
        out.writeLong(cookies.对你笑呵呵因为我讲礼貌());
        out.writeObject(cookies.老子吃火锅你吃火锅底料());
        out.writeObject(cookies.ʽ());
        out.writeBoolean(cookies.ʿ());
        out.writeBoolean(cookies.ʻ());
        out.writeBoolean(cookies.老子明天不上班());
        out.writeBoolean(cookies.ʾ());
    }

    /**
     * Prefers the rebuilt cookie after deserialization, since the final cookies field cannot be
     * assigned in readObject.
     */
    public u2cb_2 getCookies() {
        u2cb_2 bestCookies = cookies;
        if (overrideCookies != null) {
            bestCookies = overrideCookies;
        }
        return bestCookies;
    }
}
