/*
 * Checks WebimScanActivity, the flow that reads a web login's QR code from the camera. A test
 * first has PeerSteps prepare a picture holding the QR text. scan() then grants camera permission,
 * builds the screen, and polls until a dialog or a toast appears. The test confirms the dialog and
 * checks either the server's state over HTTP or the toast shown. PrefsCache is rebuilt with the
 * privacy consent before each test, and the camera.image property is cleared after each one.
 */
package com.peltavan.android.full.user.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.peltavan.android.full.user.PeerSteps;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.conversation.ui.activity.WebimScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.LoginSession;
import unnamed.PrefsCache;

/** Job 5: the web login's QR code is read from a picture, confirmed, and the server takes it. */
@RunWith(RobolectricTestRunner.class)
public class WebLoginJobTest {
    /**
     * Each test method gets its own server, because JUnit creates a new test-class instance per
     * method.
     */
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void agreedOnFirstStart() {
        // the launcher's privacy consent, which the screens' messages wait for (PrefsCache is process-wide)
        PrefsCache.instance = null;
        // Nulling the instance first makes getInstance() build a new PrefsCache over this test's
        // application before the consent is written.
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).commit();
    }

    @After
    public void forgetPicture() {
        // System properties outlive a test. Clearing camera.image keeps one test's picture from
        // feeding the next test's camera.
        System.clearProperty("camera.image");
    }

    /** What the camera sees: a picture of a QR code holding text. */
    private static void cameraSees(String text) throws Exception {
        // A fresh temporary .png path goes to the peer script together with the text the QR code
        // is to hold.
        PeerSteps.play("peer qr " + File.createTempFile("qrcode", ".png") + " " + text);
    }

    /**
     * Plain GET against the app.server address. It returns the whole body decoded as UTF-8.
     */
    private static String get(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("app.server") + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static WebimScanActivity scan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        WebimScanActivity activity = Robolectric.buildActivity(WebimScanActivity.class).setup().get();
        // Up to 50 rounds of a 20 ms sleep followed by a main-looper idle. It stops at whichever
        // outcome appears first: the confirm dialog or a toast. Both are watched because the tests
        // expect either one.
        for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void aScannedTicketIsConfirmedOnTheServer() throws Exception {
        // the counsellor signed in on the phone confirms: the web page signs in as that account
        LoginSession.instance = null;
        // LoginSession.instance was nulled above, so the session built next reads this sign-in
        // from the preferences file.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.preferences.dbs.user", Context.MODE_PRIVATE).edit()
                .putBoolean("IsLogin", true).putString("CurrentUserId", "10001").commit();
        // The regex keeps only the value of "ticket" in the JSON body. For example,
        // {"ticket":"abc"} yields abc. If the body has no such field, replaceAll returns it
        // unchanged.
        String ticket = get("/cgibinv5/webim_ticket").replaceAll(".*\"ticket\":\"([^\"]+)\".*", "$1");
        cameraSees("webim://login?ticket=" + ticket);
        WebimScanActivity activity = scan();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The positive button confirms the login. The test then polls until the screen finishes,
        // for up to 50 rounds of 20 ms.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        // The server now reports the ticket as confirmed, for user 10001.
        String state = get("/cgibinv5/webim_state?ticket=" + ticket);
        assertTrue(state.contains("confirmed"));
        assertTrue(state.contains("\"userid\":\"10001\""));
    }

    @Test
    public void aConfirmAnsweredWithAnErrorPageIsReported() throws Exception {
        // a gateway in front of the server answers with its own page instead of JSON
        server.backend.route("/cgibinv5/webim_confirm", r -> "<html><body>502 Bad Gateway</body></html>");
        // The ticket is never fetched from the server, because the confirm call that would use it
        // is rerouted above.
        cameraSees("webim://login?ticket=T1");
        WebimScanActivity activity = scan();

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until a toast appears, for up to 50 rounds of 20 ms.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(ShadowToast.getLatestToast());
        // The error is reported while the screen stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCodeThatIsNoLoginCodeIsReported() throws Exception {
        cameraSees("https://example.com/not-a-login");
        scan();

        // A code that is not a web login link is reported by this exact toast text.
        assertEquals("不是网页版登录二维码", ShadowToast.getTextOfLatestToast());
    }
}
