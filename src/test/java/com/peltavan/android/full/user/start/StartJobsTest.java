package com.peltavan.android.full.user.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.main.ui.activity.LoginActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.main.ui.activity.SplashActivity;
import com.peltavan.android.full.user.main.ui.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppRouter;
import unnamed.ComposeDialog;
import unnamed.LoginSession;
import unnamed.PrefsCache;

/** The start's jobs: the privacy dialog of the first start, login's checks, the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Rule
    public TestServer server = new TestServer();

    /** The app's singletons hold the preferences of the previous test's Application: each test starts fresh. */
    @Before
    public void freshProcess() {
        PrefsCache.instance = null;
        LoginSession.instance = null;
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void firstStartAgreeGoesToTheGuidePages() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ComposeDialog dialog = (ComposeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.handleOkClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(PrefsCache.getInstance().isPrivacyAgreed());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void firstStartDenyKeepsTheUserOut() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ComposeDialog dialog = (ComposeDialog) ShadowDialog.getLatestDialog();
        dialog.cancel();
        dialog.cancelListener.onBtCancelClick(null);
        assertTrue(welcome.isFinishing());
        assertFalse(PrefsCache.getInstance().isPrivacyAgreed());
        assertEquals(text(R.string.privacy_deny_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneLoginRefusesAnEmptyOrMalformedNumber() {
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).apply();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRouter.lastCallTime = 0; // a person taps later than the fast-click window
        login.findViewById(R.id.bt_verification_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(R.string.login_phone_number_hint), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText("1380013");
        AppRouter.lastCallTime = 0; // a person taps later than the fast-click window
        login.findViewById(R.id.bt_verification_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(R.string.login_phone_number_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainActivitySwitchesTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_MSG, MainActivity.currentTabIndex);
        main.findViewById(R.id.rb_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_HOME, MainActivity.currentTabIndex);
    }
}
