/*
 * Builds the common request map by starting from create and chaining put calls, then turns it into
 * JSON text with toBody. The map is public and mutable, so any holder can add keys before it is
 * serialised.
 */
package app.audio.core.common.data.remote;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import app.user.prefs.UserPrefs;

/**
 * What every API call sends in its first form field, "code": the signed-in user's token and the
 * time of the call, plus any value a caller puts. toBody gives it as JSON text, e.g.
 * {"token":"ab12…","timestamp":1700000000}; an empty token means nobody is signed in.
 */
public class RequestParams {

    /**
     * Insertion order is kept, so the JSON lists the token first, then the timestamp, then the
     * caller's keys. A repeated key replaces its value but keeps its first place.
     */
    public final Map<String, Object> params = new LinkedHashMap<>();

    public static RequestParams create() {
        // The timestamp is in whole seconds: 1700000000999 ms / 1000 gives 1700000000 by integer
        // division.
        return new RequestParams()
                .put(UserPrefs.KEY_TOKEN, UserPrefs.getPreference(UserPrefs.KEY_TOKEN, ""))
                .put("timestamp", System.currentTimeMillis() / 1000);
    }

    public RequestParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public static String toBody(RequestParams requestParams) {
        // A new Gson is made on every call, and it serialises the map as it stands at that moment.
        return new Gson().toJson(requestParams.params);
    }
}
