/*
 * Test helpers that drive the exam web page under Robolectric. signIn asks the backend named by
 * the app.server system property for the user id tied to a phone number, then writes that user
 * into the login preferences. startExam opens the page through JsWebActivity.startWeb, builds the
 * activity from the intent that call queued, and calls the page's proctor.proctorExam handler over
 * the DWebView bridge. It then polls the main looper for an activity the page starts. The tests
 * call signIn before startExam.
 */
package com.peltavan.android.full.user.proctor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.DeepLinkData;
import unnamed.LoginSession;
import unnamed.PrefsCache;
import wendu.dsbridge.DWebView;
import java.util.function.BooleanSupplier;

/** The exam page (JsWebActivity on m.app.example) as a signed-in user, and its script's call to start an exam. */
final class ExamPage {

    private ExamPage() {
    }

    /** Signs the phone in as the backend's account of that number (the one-click login's token). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds; on timeout the loop just ends, so callers assert the
        // condition themselves afterwards.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs queued main-thread callbacks that may change the condition, and the
            // sleep gives background threads time to post them.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void signIn(String mobile) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.server")
                + "/cgibinv5/umenglogin?token=token-" + mobile).openConnection();
        http.setRequestMethod("POST");
        String userId;
        try (InputStream in = http.getInputStream()) {
            // The body must be JSON with data.userid; if that key is missing, getString throws and
            // sign-in fails.
            userId = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("userid");
        }
        // The cached instances and the shell's open counter are reset before the new login is
        // written.
        PrefsCache.instance = null;
        LoginSession.instance = null;
        ReflectionHelpers.setStaticField(DataUserPreferences.class, "instance", null);
        ExamShellActivity.openCount = 0;
        // commit writes synchronously, so the login is stored before signIn returns.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.preferences.dbs.user", Context.MODE_PRIVATE).edit()
                .putBoolean("IsLogin", true).putString("CurrentUserId", userId).commit();
    }

    /** The page's script calls proctor.proctorExam for the category; returns the screen the bridge then opened. */
    static Intent startExam(int certCateId) throws Exception {
        return startExam("https://m.app.example/pages/start2/bridge.html", certCateId);
    }

    /** The same call from the page of that url (null: no screen opened). */
    static Intent startExam(String url, int certCateId) throws Exception {
        DeepLinkData data = new DeepLinkData();
        data.applinkurl = url;
        JsWebActivity.startWeb(data, 1, true);
        // startWeb queues its intent on the application, and this line takes that intent to build
        // the page.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JsWebActivity page = Robolectric.buildActivity(JsWebActivity.class, next).setup().get();
        DWebView web = page.findViewById(R.id.webview);
        // The argument nests JSON in a string, so certCateId 1 becomes
        // {"data":"{\"certCateId\":1}"}.
        web.call("proctor.proctorExam", new JSONObject().put("data", "{\"certCateId\":" + certCateId + "}").toString());
        long end = System.currentTimeMillis() + 10_000;
        Intent opened = null;
        // The loop polls the page for up to ten seconds and returns null if no screen was started.
        while (opened == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            opened = shadowOf(page).getNextStartedActivity();
        }
        return opened;
    }
}
