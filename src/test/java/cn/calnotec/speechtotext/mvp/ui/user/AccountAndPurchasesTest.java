/*
 * Runs the sign-in and purchase screens end to end with Robolectric against the BackendServer
 * inherited from AccountTestBase, together with its signIn, idle and idleFor helpers. Login tests
 * fill in the password dialog, then check the stored preferences, the toast and the posted
 * LoginEvent. Purchase tests open ComboActivity through PaymentHelper.startPayment and pick a
 * channel in the pay popup. They then follow the started intent into H5PayConfirmActivity and read
 * VIP and time state from BasePresenter and UserPrefs, both before and after server.markPaid.
 * Timed steps depend on idleFor: for example, the pay dialog exists only after two seconds.
 */
package cn.calnotec.speechtotext.mvp.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.base.library.common.app.EventBus;
import app.pay.common.helper.PaymentHelper;
import app.user.prefs.UserPrefs;
import app.voice.text.core.util.settings.BasePresenter;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.auth.LoginActivity;
import cn.calnotec.speechtotext.mvp.ui.user.activitys.ComboActivity;
import cn.calnotec.speechtotext.mvp.ui.user.activitys.VipPrivilegeIntrActivity;
import cn.calnotec.speechtotext.mvp.ui.user.fragments.BVipComboFragment;
import cn.calnotec.speechtotext.mvp.ui.user.fragments.TimeComboFragment;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.H5PayConfirmActivity;

/**
 * Log in, buy VIP or transcription time, read the VIP page: the screens as the app opens them,
 * against the stand-in server (which never takes a payment; only markPaid here pays an order).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAndPurchasesTest extends AccountTestBase {

    private LoginActivity loginWithPassword(String password) {
        // Saved before the activity is built so the screen finds it when created; the next assert
        // expects the password entry visible.
        UserPrefs.savePreference("account_password_login_on", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.llLoinDialog.getVisibility());
        login.llLoinDialog.performClick();
        login.loginDialog.userName.setText("demo");
        login.loginDialog.password.setText(password);
        // Login is clicked with the agreement box ticked.
        login.loginDialog.agreementCheckBox.setChecked(true);
        login.loginDialog.dialog.findViewById(R.id.btn_login).performClick();
        // Runs the main looper so the login reply, its toast and the finish are handled before the
        // caller asserts.
        idle();
        return login;
    }

    @Test
    public void reviewAccountLoginStoresTheUserAndPostsLoginEvent() {
        List<Object> events = new ArrayList<>();
        // Subscribed before logging in so the LoginEvent posted during login is collected into
        // events.
        EventBus.getDefault().toObservable(LoginEvent.class).subscribe(events::add);

        LoginActivity login = loginWithPassword("DEMO_PASSWORD");

        assertFalse(((String) UserPrefs.getPreference("token", "")).isEmpty());
        // The default "tmp" makes an unwritten key fail this equality.
        assertEquals(server.demoUserId(), UserPrefs.getPreference("user_id", "tmp"));
        assertEquals("小智", UserPrefs.getPreference("nickname", ""));
        assertFalse(events.isEmpty());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordLeavesTheUserSignedOut() {
        LoginActivity login = loginWithPassword("wrong");

        // Token still at its empty default: nothing was stored by the failed login.
        assertEquals("", UserPrefs.getPreference("token", ""));
        assertEquals("登录失败:账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        idleFor(500);
        // Third-party sign-in has no platform here: the stand-in hands out no account.
        login.checkBox.setChecked(true);
        login.llContainerWechat.performClick();
        idle();
        assertEquals("", UserPrefs.getPreference("token", ""));
    }

    /** Opens the combo page the way the other screens do, through the payment entry. */
    private ComboActivity openCombo(String type) {
        // A bare host activity only receives the intent startPayment launches, so the combo page
        // gets exactly the extras the payment entry sets.
        Activity host = Robolectric.setupActivity(Activity.class);
        PaymentHelper.startPayment(host, type);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ComboActivity combo = Robolectric.buildActivity(ComboActivity.class, intent).setup().get();
        idle();
        return combo;
    }

    /** The page the pay choice opened (the H5 confirm page for Alipay H5), resumed. */
    private static ActivityController<H5PayConfirmActivity> confirmPage(Activity from) {
        // Fails if the pay choice opened anything else; returns the controller so callers can
        // pause and resume the page.
        Intent pay = shadowOf(from).getNextStartedActivity();
        assertEquals(H5PayConfirmActivity.class.getName(), pay.getComponent().getClassName());
        return Robolectric.buildActivity(H5PayConfirmActivity.class, pay).setup();
    }

    @Test
    public void vipOrderStaysUnpaidUntilTheTestPaysIt() {
        signIn();
        // Saved before the combo page is built, so the page reads this channel list when it opens.
        UserPrefs.savePreference("show_pay_channel", "6,7");
        ComboActivity combo = openCombo("4");
        // Type "4" must land on the VIP tab; the cast fails if another tab is current (type "2"
        // below lands on the time tab).
        BVipComboFragment vip = (BVipComboFragment) combo.fragments.get(combo.viewPager.getCurrentItem());
        assertFalse(vip.priceList.isEmpty());
        assertEquals(View.VISIBLE, vip.llContainerPay.getVisibility());

        vip.llContainerPay.performClick();
        vip.payPopup.findViewById(R.id.ll_ali_h5).performClick();
        H5PayConfirmActivity page = confirmPage(combo).get();
        assertFalse(page.paid);
        // After two seconds the pay dialog exists; its check button asks the server, which has not
        // paid the order. Four more seconds bring the failure toast and the page closes with no
        // VIP.
        idleFor(2000);
        page.payDialog.findViewById(R.id.tv_pay_check).performClick();
        idleFor(4000);
        assertEquals("支付失败/取消", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertFalse(BasePresenter.isBvip());

        // markPaid returns true for a known order; a fresh page built from the same intent asks
        // again and now sees it paid.
        assertTrue(server.markPaid(page.orderSn));
        H5PayConfirmActivity again = Robolectric.buildActivity(H5PayConfirmActivity.class, page.getIntent()).setup().get();
        assertTrue(again.paid);
        assertTrue(BasePresenter.isBvip());
        // The end time is compared with the clock in seconds, so it is stored as Unix seconds and
        // must lie in the future.
        assertTrue((Long) UserPrefs.getPreference("bvip_end_time", 0L) > System.currentTimeMillis() / 1000);
    }

    @Test
    public void timeOrderAddsTimeOnlyOncePaid() {
        signIn();
        UserPrefs.savePreference("show_pay_channel", "6,7");
        ComboActivity combo = openCombo("2");
        TimeComboFragment time = (TimeComboFragment) combo.fragments.get(combo.viewPager.getCurrentItem());
        assertFalse(time.goodsPriceList.isEmpty());
        // Time left before any order, so the checks below show it grows only after payment.
        int before = BasePresenter.getSurplusSwitchTime();

        // WeChat H5 needs the WeChat app, which is not installed.
        time.llContainerPay.performClick();
        time.payPopup.findViewById(R.id.ll_wetchat_h5).performClick();
        assertEquals("你未安装微信APP，暂无法进行微信支付。请改用其他支付方式！", ShadowToast.getTextOfLatestToast());
        // The missing app stops the flow: a toast and no started activity.
        assertEquals(null, shadowOf(combo).getNextStartedActivity());

        idleFor(600);
        time.llContainerPay.performClick();
        time.payPopup.findViewById(R.id.ll_ali_h5).performClick();
        ActivityController<H5PayConfirmActivity> page = confirmPage(combo);
        assertFalse(page.get().paid);
        // Unchanged while the order is unpaid.
        assertEquals(before, BasePresenter.getSurplusSwitchTime());

        assertTrue(server.markPaid(page.get().orderSn));
        // Pausing and resuming the same page makes it check the order again; it then sees the
        // payment and adds the time.
        page.pause().resume();
        assertTrue(page.get().paid);
        assertTrue(BasePresenter.getSurplusSwitchTime() > before);

        // left before the pay dialog's two seconds are up: no dialog is shown on the closed page
        H5PayConfirmActivity left = Robolectric.buildActivity(H5PayConfirmActivity.class, page.get().getIntent()).setup().get();
        // Back is pressed before the two-second delay ends, so the finishing page never creates
        // payDialog.
        left.backButton.performClick();
        idleFor(2000);
        assertTrue(left.isFinishing());
        assertNull(left.payDialog);
    }

    @Test
    public void vipPageListsThePrivileges() {
        // "4" is the same VIP type openCombo uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipPrivilegeIntrActivity.class)
                .putExtra("key_type", "4");
        VipPrivilegeIntrActivity page = Robolectric.buildActivity(VipPrivilegeIntrActivity.class, intent).setup().get();
        idle();
        assertEquals(View.VISIBLE, page.llContainerPrivilege.getVisibility());
        assertTrue(page.desAdapter.getItemCount() > 0);
        // No signIn in this test, so the page shows the guest label as the nickname.
        assertEquals("游客模式", page.tvNilkname.getText().toString());
    }

    @Test
    public void leavingTheComboPageAsAGuestOffersTheRatingReward() {
        ComboActivity combo = openCombo("4");
        // As a guest without VIP, back shows the rating dialog instead of closing. Its comment
        // button toasts the login reward text and starts LoginActivity.
        combo.onBackPressed();
        assertNotNull(combo.huaweiDialog);
        assertTrue(combo.huaweiDialog.dialog.isShowing());
        combo.huaweiDialog.dialog.findViewById(R.id.ll_btn_go_comment).performClick();
        idle();
        assertTrue(ShadowToast.showedToast(combo.getString(R.string.toast_login_send_vip)));
        assertEquals(LoginActivity.class.getName(), shadowOf(combo).getNextStartedActivity().getComponent().getClassName());

        // A VIP leaves at once.
        UserPrefs.savePreference("isbvip", 1);
        ComboActivity again = openCombo("4");
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(null, again.huaweiDialog);
    }
}
