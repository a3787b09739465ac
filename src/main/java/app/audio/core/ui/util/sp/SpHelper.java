/*
 * Splits incoming config by key into three typed saves, so later reads that use a boolean or int
 * default find a value of the right type.
 */
package app.audio.core.ui.util.sp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;

import java.util.Arrays;
import java.util.List;

import app.user.prefs.UserPrefs;

/**
 * Keeps the server's config list (commonList) in the preferences, each value under its config key
 * and in the type its readers ask for: the "_on" switches as booleans, the numeric settings as ints,
 * everything else as text.
 */
public class SpHelper {
    private static final List<String> BOOLEAN_KEYS = Arrays.asList("account_password_login_on", "appeal_on", "refound_on");
    private static final List<String> INT_KEYS = Arrays.asList("audit_edit_type", "check_mode", "praise_close", "voicetext_maxtime");

    public static void put(String key, Object value) {
        UserPrefs.savePreference(key, value);
    }

    public static void saveCommonList(List<CommonListBean> list) {
        for (CommonListBean bean : list) {
            String key = bean.getConfig_key();
            String value = bean.getConfig_value();
            // Entries missing a key or a value are skipped rather than stored.
            if (key == null || value == null) {
                continue;
            }
            if (BOOLEAN_KEYS.contains(key)) {
                // Only 1 or true, in any case, count as on; 0, false or any other text is saved as
                // false.
                UserPrefs.savePreference(key, value.equals("1") || value.equalsIgnoreCase("true"));
            } else if (INT_KEYS.contains(key)) {
                try {
                    // Whitespace is trimmed first, so " 30 " stores 30. Text such as 30s fails to
                    // parse and nothing is written, which leaves any earlier value in place.
                    UserPrefs.savePreference(key, Integer.parseInt(value.trim()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                UserPrefs.savePreference(key, value);
            }
        }
    }
}
