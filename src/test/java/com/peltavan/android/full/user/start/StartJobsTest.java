/*
 * Drives the start-up screens as a user would under Robolectric, with the TestServer rule
 * answering network calls: the first start's privacy dialog, the guide pages, phone and
 * chat-client login, the main tabs and logout. Taps go through tap, which waits out the fast-click
 * gate and then runs the main looper; network answers arrive from io threads, so tests poll with
 * waitFor until a condition holds. Started activities are read from the application's queue of
 * started intents, and lastStartedBy drains that queue, opens a launcher activity and reports
 * where it went, which is how the next app start is checked.
 */
package com.peltavan.android.full.user.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.main.ui.activity.LoginActivity;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.main.ui.activity.SplashActivity;
import com.peltavan.android.full.user.main.ui.activity.WelcomeActivity;
import com.peltavan.android.full.user.mine.ui.activity.MineConsumerActivity;

import java.io.PrintStream;
import java.util.function.BooleanSupplier;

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

    /**
     * Answers every request the screens make; the login test reads its texted code from a line
     * printed to System.out.
     */
    @Rule
    public TestServer server = new TestServer();

    /** The app's singletons hold the preferences of the previous test's Application: each test starts fresh. */
    @Before
    public void freshProcess() {
        PrefsCache.instance = null;
        LoginSession.instance = null;
        // The click timestamp is reset so a test's first click is not dropped as too quick after
        // the previous test's last one, and the tab index is a static, so a tab chosen in one test
        // would otherwise carry into mainActivitySwitchesTabs.
        AppRouter.lastCallTime = 0;
        MainActivity.currentTabIndex = MainActivity.TAB_HOME;
    }

    /** The requests run on RxJava's io threads and answer on the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 s; running out returns without failing, leaving
        // the failure to the assertion that follows. Idling the main looper each round runs what
        // the io threads posted to it.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void tap(android.app.Activity activity, int id) throws InterruptedException {
        Thread.sleep(510); // a person taps later than the fast-click window
        activity.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper, such as toasts, dialogs and
        // started activities, before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(int id) {
        // Reading the app's own string resources keeps the toast checks in step with the texts the
        // app shows.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void firstStartAgreeGoesToTheGuidePages() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // setup runs the first start, which shows the privacy dialog, taken here as the latest
        // dialog.
        ComposeDialog dialog = (ComposeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // handleOkClick is called directly with a null view to take the agree path.
        dialog.handleOkClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(PrefsCache.getInstance().isPrivacyAgreed());
        // Agreeing stores the flag, starts the guide pages and finishes the welcome screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theGuidePagesShowTheBeginButtonOnTheLastPageOnly() throws Exception {
        SplashActivity guide = Robolectric.buildActivity(SplashActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = guide.findViewById(R.id.mViewPager);
        android.view.View begin = guide.findViewById(R.id.tv_begin);
        // Index 1 keeps the begin button gone and index 2 shows it; idling after each change lets
        // the pager's listener run before the check.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, begin.getVisibility());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, begin.getVisibility());
        tap(guide, R.id.tv_begin);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartDenyKeepsTheUserOut() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ComposeDialog dialog = (ComposeDialog) ShadowDialog.getLatestDialog();
        // cancel closes the dialog, and the cancel listener's handler is then called directly to
        // run the deny path.
        dialog.cancel();
        dialog.cancelListener.onBtCancelClick(null);
        assertTrue(welcome.isFinishing());
        assertFalse(PrefsCache.getInstance().isPrivacyAgreed());
        // Denying leaves the flag unset, finishes the welcome screen and shows the deny tip.
        assertEquals(text(R.string.privacy_deny_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneLoginRefusesAnEmptyOrMalformedNumber() {
        // The agreement flag is written up front, as an agreed first start leaves it, before
        // LoginActivity opens.
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).apply();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRouter.lastCallTime = 0; // a person taps later than the fast-click window
        login.findViewById(R.id.bt_verification_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty number gives the hint toast; the seven digits below give the malformed-number
        // tip instead.
        assertEquals(text(R.string.login_phone_number_hint), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText("1380013");
        AppRouter.lastCallTime = 0; // a person taps later than the fast-click window
        login.findViewById(R.id.bt_verification_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(R.string.login_phone_number_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLoadingDialogClosesWhenTheNetworkDroppedDuringTheRequest() {
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).apply();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.showLoading();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // With no active network left, dismissLoading must still close the dialog opened before.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        login.dismissLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void mainActivitySwitchesTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // These clicks use performClick without tap, so there is no wait for the fast-click
        // window.
        main.findViewById(R.id.rb_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_MSG, MainActivity.currentTabIndex);
        main.findViewById(R.id.rb_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_HOME, MainActivity.currentTabIndex);
    }

    @Test
    public void phoneLoginTakesTheTextedCodeTheNextStartGoesToMainAndLogoutBackToLogin() throws Exception {
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).apply();
        // An array cell, so the println override and the waitFor lambdas can write and read the
        // code.
        String[] texted = {null};
        PrintStream console = System.out;
        // Every line still reaches the real console; the line for this number leaves its last
        // word, the code, in texted[0].
        System.setOut(new PrintStream(console, true) {
            @Override
            public void println(String x) {
                if (x != null && x.startsWith("[sms] code for 13800138000: ")) {
                    texted[0] = x.substring(x.lastIndexOf(' ') + 1);
                }
                super.println(x);
            }
        });
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
            tap(login, R.id.bt_verification_code);
            waitFor(() -> texted[0] != null);
            tap(login, R.id.iv_check_agreement);
            ((EditText) login.findViewById(R.id.et_verification_code)).setText(texted[0].equals("000000") ? "111111" : "000000");
            // The code in the field always differs from the texted one, 111111 when the texted
            // code is 000000 and 000000 otherwise, so the server must refuse it and the session
            // stays signed out.
            tap(login, R.id.bt_login);
            waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(LoginSession.getInstance().isLoggedIn());

            ((EditText) login.findViewById(R.id.et_verification_code)).setText(texted[0]);
            // Now with the texted code: the screen finishes, the session is signed in and
            // MainActivity is started.
            tap(login, R.id.bt_login);
            waitFor(login::isFinishing);
            assertTrue(LoginSession.getInstance().isLoggedIn());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restores the real console even when an assertion above fails.
            System.setOut(console);
        }
        // Once signed in, a fresh start of WelcomeActivity goes on to MainActivity.
        assertEquals(MainActivity.class.getName(), lastStartedBy(WelcomeActivity.class));

        // logout from the mine tab's user centre, confirmed: the next start goes to the login screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.rb_mine);
        // Drains the started-intent queue so the next read returns what the user-centre tap
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        tap(main, R.id.tv_into_info);
        // The user centre is built from the intent that tap queued, so it gets whatever extras
        // MainActivity put in it.
        MineConsumerActivity centre = Robolectric.buildActivity(MineConsumerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // After the logout button, the confirm dialog's OK handler is run with the centre's decor
        // view.
        tap(centre, R.id.bt_logout);
        ((ComposeDialog) ShadowDialog.getLatestDialog()).handleOkClick(centre.getWindow().getDecorView());
        waitFor(() -> !LoginSession.getInstance().isLoggedIn());
        assertFalse(LoginSession.getInstance().isLoggedIn());
        // After logout, a fresh start goes to LoginFirstActivity instead.
        assertEquals(LoginFirstActivity.class.getName(), lastStartedBy(WelcomeActivity.class));
    }

    /**
     * Returns the class name of the last activity the launcher's start-up led to, or null if it
     * started none; earlier intents are drained first so they are not counted.
     */
    private static String lastStartedBy(Class<? extends android.app.Activity> launcher) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        Robolectric.buildActivity(launcher).setup();
        Intent next;
        String last = null;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            last = next.getComponent().getClassName();
        }
        return last;
    }


    @Test
    public void weChatLoginAsksForTheAgreementThenTheClientThenSignsIn() throws Exception {
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).apply();
        LoginFirstActivity first = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
        // Without the agreement ticked, the first tap only shows a dialog, which is dismissed
        // before ticking.
        tap(first, R.id.bt_weixin);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        tap(first, R.id.iv_check_agreement);
        tap(first, R.id.bt_weixin);
        assertEquals(text(R.string.weixin_tip_not_installed), ShadowToast.getTextOfLatestToast());
        // With this package registered in the shadow package manager, the third tap passes the
        // installed check that the second one failed, and the login then completes on the server's
        // answer.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        tap(first, R.id.bt_weixin);
        waitFor(() -> LoginSession.getInstance().isLoggedIn());
        assertTrue(LoginSession.getInstance().isLoggedIn());
    }
}
