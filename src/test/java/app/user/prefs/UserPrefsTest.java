/*
 * Saves a user detail and checks the derived membership flag and remaining time against a fixed
 * server time. The second save shows that the flag turns off once the end time is past, and that
 * overuse yields zero rather than a negative count.
 */
package app.user.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.audio.base.ui.BasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;

@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    @Test
    public void membershipFollowsTheEndTimeAndRemainingTimeIsNeverNegative() {
        // Worked example: the end time 1_000_100 lies after the server time 1_000_000, so the user
        // is a member, and the remaining time is 600 − 100 = 500.
        BasePresenter.serverTime = 1_000_000L;
        UserDetailBean user = new UserDetailBean();
        user.setBvip_end_time(1_000_100L);
        user.setVoicetext_time_count(600);
        user.setVoicetext_time_use(100);
        UserPrefs.saveUserDetail(user);
        assertTrue(app.voice.text.core.util.settings.BasePresenter.isBvip());
        assertEquals(500, app.voice.text.core.util.settings.BasePresenter.getSurplusSwitchTime());

        // Now 999_999 lies before the server time, and 600 − 700 = −100, which the test expects to
        // come back as 0.
        user.setBvip_end_time(999_999L);
        user.setVoicetext_time_use(700);
        UserPrefs.saveUserDetail(user);
        assertFalse(app.voice.text.core.util.settings.BasePresenter.isBvip());
        assertEquals(0, app.voice.text.core.util.settings.BasePresenter.getSurplusSwitchTime());
    }
}
