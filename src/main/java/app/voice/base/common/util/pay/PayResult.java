package app.voice.base.common.util.pay;

import android.text.TextUtils;

/**
 * The string Alipay's PayTask.pay returns, "resultStatus={9000};result={...};memo={...}": its
 * resultStatus part.
 */
public class PayResult {

    public String resultStatus = "";

    public PayResult(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return;
        }
        for (String part : raw.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            if (key.equals("resultStatus")) {
                resultStatus = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
