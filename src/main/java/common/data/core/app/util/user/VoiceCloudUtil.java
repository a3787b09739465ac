package common.data.core.app.util.user;

import app.user.prefs.UserPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;

/**
 * Cloud space figures the server returns after a cloud add.
 */
public class VoiceCloudUtil {

    /** Keeps the cloud space left (total minus used) under surplus_memory. */
    public static void saveVoiceCloudAdd(VoiceCloudAddBean bean) {
        UserPrefs.savePreference(UserPrefs.KEY_SURPLUS_MEMORY, bean.getCloud_size_count() - bean.getCloud_size_use());
    }
}
