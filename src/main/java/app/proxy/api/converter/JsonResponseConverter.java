/*
 * Turns a response body into the declared type in two passes. First, org.json inspects the raw
 * text to unwrap an encrypted envelope and record the server clock in BasePresenter.serverTime.
 * Then Gson's adapter reads whatever JSON remains. Any body that is not a JSON object fails in the
 * first pass and surfaces as an IOException.
 */
package app.proxy.api.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

import app.audio.base.ui.BasePresenter;
import app.util.AesCrypto;

import com.blankj.utilcode.util.LogUtils;

import okhttp3.ResponseBody;

public class JsonResponseConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public JsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so the text is read once here and reused by both passes.
        String json = value.string();
        LogUtils.d(new Object[]{"下面是原始json数据："});
        LogUtils.json((Object) json);
        try {
            JSONObject obj = new JSONObject(json);
            // Only the presence of both keys marks an envelope; the value under "val" is never
            // read.
            boolean isResponseEncrypt = obj.has("code");
            boolean isResponseSign = obj.has("val");
            if (isResponseEncrypt && isResponseSign) {
                // 加密的响应：解密 code 字段得到真正的数据
                String encryptCode = obj.optString("code");
                String code = AesCrypto.decrypt(encryptCode, "YOUR_SECRET_1", "YOUR_SECRET_2");
                JSONObject jsonObject = new JSONObject(code);
                int status = jsonObject.optInt("status");
                String msg = jsonObject.optString("msg");
                // optLong yields 0 when the decrypted payload lacks server_time, and that 0 still
                // overwrites the shared clock.
                long serverTime = jsonObject.optLong("server_time");
                BasePresenter.serverTime = serverTime;
                // On a non-success status the adapter sees only status and msg; e.g. status 0 with
                // msg "x" becomes {"status":0,"msg":"x"}, dropping every other field.
                if (status != 1) {
                    JSONObject object = new JSONObject();
                    object.put("status", status);
                    object.put("msg", msg);
                    json = object.toString();
                } else {
                    json = code;
                }
            } else if (obj.has("server_time")) {
                // A plain body carries the server's clock too; membership end times are compared
                // with it.
                BasePresenter.serverTime = obj.optLong("server_time");
            }
            LogUtils.json((Object) json);
            Reader reader = new StringReader(json);
            JsonReader jsonReader = gson.newJsonReader(reader);
            try {
                return adapter.read(jsonReader);
            } finally {
                reader.close();
                jsonReader.close();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IOException(e);
        }
    }
}
