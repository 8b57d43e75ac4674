/*
 * Signs a plain user in through the login API and marks WeChat as installed. It then taps the
 * consumer page's apply entry before and after tapping its bind-WeChat entry: the first tap starts
 * no activity, and the second starts ListenerApplyActivity. tap clears the app's click throttles
 * so every click is handled. waitFor runs the main looper between short real sleeps until the page
 * shows the expected user state.
 */
package com.peltavan.android.full.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.mine.ui.activity.ListenerApplyActivity;
import com.peltavan.android.full.user.mine.ui.activity.MineConsumerActivity;

import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppRouter;
import unnamed.ClickUtils;
import unnamed.GeiliApi;
import unnamed.LoginSession;
import unnamed.MapSupport;
import unnamed.PrefsCache;
import unnamed.UserConfigStore;
import unnamed.UserInfo;

/** docs/mine2.md, job 1: 申请成为倾听师 on MineConsumerActivity is refused without WeChat, and opens the application once it is bound there. */
@RunWith(RobolectricTestRunner.class)
public class ListenerApplyJobTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void theApplicationOpensOnceWeChatIsBoundOnThePage() throws InterruptedException {
        // The three singletons are cleared so they are rebuilt for this test's Application, and
        // privacy consent is written before any page opens.
        PrefsCache.instance = null;
        LoginSession.instance = null;
        UserConfigStore.instance = null;
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).commit();
        // a plain user with a phone (the one-click login's answer, as the app keeps it)
        TreeMap<String, Object> params = MapSupport.signedMap(System.currentTimeMillis());
        params.put("token", "token-13811110009");
        UserInfo answer = (UserInfo) GeiliApi.wrapFlowable(GeiliApi.apiService.login("https://api.mindcare.example/cgibinv5/umenglogin", params)).blockingFirst();
        // The login answer's user data goes to onLogin, which is how the session learns who is
        // signed in.
        LoginSession.getInstance().onLogin(answer.getData());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        // Registering a package record makes the app find WeChat installed. The gate's refusal
        // therefore comes from the unbound account, not from a missing app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        MineConsumerActivity page = Robolectric.buildActivity(MineConsumerActivity.class).setup().get();
        // The page loads its user asynchronously, and taps made before then would meet no user.
        waitFor(() -> page.getCurrentUser() != null);
        // no WeChat yet: the gate refuses, nothing opens
        tap(page.getListenApplyView());
        // No started activity means the apply entry was refused.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        tap(page.getBindWxView());
        // The binding is done when the reloaded user reports isBandWeixin true.
        waitFor(() -> page.getCurrentUser().isBandWeixin());
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        // With the binding in place, the same entry now opens the application.
        tap(page.getListenApplyView());
        assertEquals(ListenerApplyActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static void tap(View view) {
        // Both click throttles are reset so that taps made back to back are not dropped as
        // repeats.
        ClickUtils.clearClickGuard();
        AppRouter.lastCallTime = 0;
        view.performClick();
        // Idling runs whatever the click posted before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of idling and a 10 ms real sleep, about three seconds in all.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the wait ran out.
        assertTrue(done.getAsBoolean());
    }
}
