/*
 * Signs in through AccountTestBase.signIn, then drives AppSetActivity to log out or to delete the
 * account, confirming each step on confirmDialog. Results are read from UserPrefs, view visibility
 * and the next started activity. For deletion they also come from a fresh login against the
 * server.
 */
package cn.calnotec.speechtotext.mvp.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.user.prefs.UserPrefs;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MainActivity;
import cn.calnotec.speechtotext.mvp.ui.user.activitys.AppSetActivity;
import cn.calnotec.speechtotext.mvp.ui.user.activitys.UnsubscribeActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;

/** Log out and delete the account from the settings page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignOutAndDeleteTest extends AccountTestBase {

    @Test
    public void logOutClearsTheUser() {
        signIn();
        // Built after signIn, so the page starts in the signed-in state and shows btnLogout.
        AppSetActivity settings = Robolectric.buildActivity(AppSetActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.btnLogout.getVisibility());
        settings.btnLogout.performClick();
        // The right button of confirmDialog confirms the log out.
        settings.confirmDialog.rightView.performClick();
        idle();

        assertEquals("", UserPrefs.getPreference("token", ""));
        // user_id falls back to UserPrefs.TMP_VALUE, not to an empty string.
        assertEquals(UserPrefs.TMP_VALUE, UserPrefs.getPreference("user_id", ""));
        assertTrue(settings.isFinishing());
        // Signed out, the settings page offers neither log out nor delete.
        AppSetActivity again = Robolectric.buildActivity(AppSetActivity.class).setup().get();
        assertEquals(View.GONE, again.btnLogout.getVisibility());
        assertEquals(View.GONE, again.llItemUnsubscribe.getVisibility());
    }

    @Test
    public void deletingTheAccountRemovesTheUserOnTheServer() {
        signIn();
        String userId = (String) UserPrefs.getPreference("user_id", "");
        AppSetActivity settings = Robolectric.buildActivity(AppSetActivity.class).setup().get();
        settings.llItemUnsubscribe.performClick();
        // Replays the intent the settings row started, the way the app opens UnsubscribeActivity.
        UnsubscribeActivity unsubscribe = Robolectric.buildActivity(UnsubscribeActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        unsubscribe.findViewById(R.id.btn_submit).performClick();
        unsubscribe.confirmDialog.rightView.performClick();
        idle();

        assertEquals("", UserPrefs.getPreference("token", ""));
        // After deletion the app returns to MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(unsubscribe).getNextStartedActivity().getComponent().getClassName());
        // The same sign-in now makes a new user: the old one is gone.
        app.proxy.BasePresenter api = app.proxy.BasePresenter.getInstance();
        // Logs in again directly with a fixed openid; a user_id different from the saved one shows
        // the server no longer holds the old user.
        LoginBean again = api.login("2", "demo", "男", "", "", "", "DEMO_OPEN_ID", "DEMO_UNION_ID").blockingFirst().getData();
        assertNotEquals(userId, again.getUser_id());
    }
}
