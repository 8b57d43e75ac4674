/*
 * Covers WebActivity and JsWebActivity against the test server. The open helper starts WebActivity
 * on a DeepLinkData url. The login test follows the agreement button to the page the web view
 * loads, then fetches that url over HTTP. The bridge helper starts JsWebActivity through its
 * static startWeb. The navigation tests call the page client's shouldOverrideUrlLoading directly
 * and check the loaded url, the history list and any intent started outside.
 */
package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;
import com.peltavan.android.full.user.publics.ui.activity.WebActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.AppRouter;
import wendu.dsbridge.DWebView;
import unnamed.DeepLinkData;
import unnamed.LoginSession;
import unnamed.PrefsCache;

/** Job 1: WebActivity shows a page the server serves, and goes back through the pages it opened. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * JUnit applies this rule around each test; the page urls are checked against the app.server
     * system property.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * Wraps the url in DeepLinkData with an empty title and passes it under extra_is_share_data.
     */
    private static WebActivity open(String url) {
        DeepLinkData data = new DeepLinkData();
        data.applinkurl = url;
        data.pagetitle = "";
        data.isDirectFinish = false; // DeepLinkData starts as a page that back closes at once
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("extra_is_share_data", data);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * Fetches the whole body and decodes it as UTF-8.
     */
    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void loginScreensAgreementOpensThePageTheServerServes() throws Exception {
        // Cleared singletons make the login screen start from fresh preferences and no session.
        PrefsCache.instance = null;
        LoginSession.instance = null;
        LoginFirstActivity login = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
        AppRouter.lastCallTime = 0; // a person taps later than the fast-click window
        login.findViewById(R.id.bt_user_agreement).performClick();
        // The agreement tap's next screen is read from the application's queue.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        String loaded = shadowOf(activity.webView).getLastLoadedUrl();
        // The query's fontScale value is left unchecked; only the prefix must match.
        assertTrue(loaded, loaded.startsWith(System.getProperty("app.server") + "/pages/user_agreement.html?fontScale="));
        // Fetching that same url shows the served page is the agreement.
        assertTrue(read(loaded).contains("用户协议"));
    }

    /** The exam notes page, opened as the app opens it, in the web view with the script bridges. */
    private static JsWebActivity openBridgePage() {
        DeepLinkData data = new DeepLinkData();
        data.applinkurl = "https://m.app.example/pages/start2/bridge.html";
        data.pagetitle = "考试说明";
        // startWeb's result is read from the application's queue, not from any activity.
        JsWebActivity.startWeb(data, 1, false);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JsWebActivity activity = Robolectric.buildActivity(JsWebActivity.class, next).setup().get();
        return activity;
    }

    @Test
    public void jsPageCallsTheAppThroughItsBridge() throws Exception {
        JsWebActivity activity = openBridgePage();
        DWebView web = activity.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/pages/start2/bridge.html"));
        // What the page's script calls on load: the signed-in parameters, signed with md5check.
        JSONObject answer = new JSONObject(web.call("loginParameters", "{}"));
        assertEquals(0, answer.getInt("code"));
        assertTrue(new JSONObject(answer.getString("data")).has("md5check"));
    }

    @Test
    public void backReturnsToThePreviousPageThenCloses() {
        WebActivity activity = open("https://m.app.example/pages/start2/web.html");
        // The page client is called the way the web view would call it on a link tap.
        activity.new WebPageClient().shouldOverrideUrlLoading(activity.webView, "https://m.app.example/pages/start2/bridge.html");
        // The reloaded url gains a query string, so the match includes the "?".
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().contains("/pages/start2/bridge.html?"));
        // History now holds the start page and the linked page.
        assertEquals(2, activity.history.size());

        // The first back reloads the previous url and keeps the activity. The second, with one
        // entry left, closes it.
        activity.back();
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().contains("/pages/start2/web.html?"));
        assertFalse(activity.isFinishing());
        activity.back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideThePage() {
        WebActivity activity = open("https://m.app.example/pages/start2/web.html");
        // A foreign host leaves the current page and history as they were and hands the link to a
        // view intent with the exact url.
        activity.new WebPageClient().shouldOverrideUrlLoading(activity.webView, "https://www.example.org/");
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().contains("/pages/start2/web.html?"));
        assertEquals(1, activity.history.size());
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://www.example.org/", outside.getDataString());
    }

    @Test
    public void jsPagesLinkToAnotherSiteOpensInTheBrowser() {
        JsWebActivity activity = openBridgePage();
        DWebView web = activity.findViewById(R.id.webview);
        // The activity sets its own client, so the test takes it from the web view's shadow.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.org/");
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/pages/start2/bridge.html"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Here the link is wrapped in a chooser, and the view intent is carried in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://www.example.org/", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }
}
