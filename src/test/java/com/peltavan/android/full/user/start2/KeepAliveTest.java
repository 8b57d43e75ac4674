/*
 * Checks FloatingWindowService and MainService. The floating window shows the page that
 * WebBridgeManager has cached, loading its path on the test server, and on close clears the
 * manager's web view and pending calls; with nothing cached it stops at once. MainService keeps a
 * static instance and a running flag, and shows its keep-alive button while the app's activity is
 * stopped, if the IsKeepAliveFloating switch is on. WebBridgeManager is a singleton, so @After
 * empties it for the next test.
 */
package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.publics.service.FloatingWindowService;
import com.peltavan.android.full.user.publics.service.MainService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import unnamed.DeepLinkData;
import unnamed.LoginSession;
import unnamed.PrefsCache;
import unnamed.WebBridgeManager;
import wendu.dsbridge.DWebView;

/** Job 8: the floating page window and the keep-alive service start, show and stop as asked. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Rule
    public TestServer server = new TestServer();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clear() {
        WebBridgeManager manager = WebBridgeManager.getInstance();
        manager.webView = null;
        manager.savedState = null;
        manager.pendingCalls.clear();
    }

    @Test
    public void floatingWindowShowsTheCachedPageAndCloses() {
        WebBridgeManager manager = WebBridgeManager.getInstance();
        // A web view, a saved state and one pending page are placed in the manager, which is the
        // cache the window service opens.
        manager.webView = new DWebView(app);
        manager.savedState = new Bundle();
        DeepLinkData page = new DeepLinkData();
        page.applinkurl = "https://m.app.example/pages/start2/web.html";
        manager.pendingCalls.add(page);

        ServiceController<FloatingWindowService> controller = Robolectric.buildService(FloatingWindowService.class).create().startCommand(0, 1);
        FloatingWindowService service = controller.get();
        assertNotNull(service.rootView);
        // The loaded URL is the test server's base from the app.server property plus the page's
        // path, not the host given in applinkurl.
        assertEquals(System.getProperty("app.server") + "/pages/start2/web.html", shadowOf(service.webView).getLastLoadedUrl());

        // Closing must stop the service and empty the manager; destroy afterwards completes the
        // service's lifecycle.
        service.rootView.findViewById(R.id.close_btn).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(manager.webView);
        assertTrue(manager.pendingCalls.isEmpty());
        controller.destroy();
    }

    @Test
    public void floatingWindowWithoutACachedPageStopsAtOnce() {
        FloatingWindowService service = Robolectric.buildService(FloatingWindowService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void keepAliveButtonFollowsTheAppAndTheSwitch() {
        // Overlay permission, the signed-in flag and the keep-alive switch are all set before the
        // service starts, and a plain activity stands for the app's screen.
        ShadowSettings.setCanDrawOverlays(true);
        LoginSession.getInstance().plainPrefs.edit().putBoolean("IsLogin", true).commit();
        PrefsCache.getInstance().prefs.edit().putBoolean("IsKeepAliveFloating", true).commit();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();

        ServiceController<MainService> controller = Robolectric.buildService(MainService.class).create().startCommand(0, 1);
        MainService service = controller.get();
        assertEquals(service, MainService.instance);
        // its notification tells the user is signed in (online)
        assertEquals(app.getString(R.string.user_state_login),
                shadowOf(service).getLastForegroundNotification().extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());

        // Stopping the only activity shows the button; restarting it hides the button again.
        screen.pause().stop();
        assertTrue(service.floatingShowing);
        screen.restart(); // a stopped activity comes back through onRestart
        assertFalse(service.floatingShowing);

        screen.stop();
        assertTrue(service.floatingShowing);
        // The settings switch turned off: the button goes away.
        PrefsCache.getInstance().prefs.edit().putBoolean("IsKeepAliveFloating", false).commit();
        // With the switch off, stopKeepAlive hides the button, and a later stop no longer shows
        // it.
        MainService.instance.stopKeepAlive();
        assertFalse(service.floatingShowing);
        screen.restart().stop();
        assertFalse(service.floatingShowing);

        // Destroying the service clears both its static instance and its running flag.
        controller.destroy();
        assertNull(MainService.instance);
        assertFalse(MainService.running);
    }
}
