package com.peltavan.android.full.user.shotvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import unnamed.FastClickHelper;
import unnamed.LoginSession;
import unnamed.PrefsCache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/** What the part's job tests share: a signed-in user, finding a word on screen, asking the server. */
final class ShotVideoTestSupport {

    private ShotVideoTestSupport() {
    }

    /** The user the app remembers as signed in (as a login leaves it in the app's preferences). */
    static void signIn(String userId) {
        // each test is a fresh process: the singletons read the preferences of this test's app
        PrefsCache.instance = null;
        LoginSession.instance = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("com.preferences.dbs.user", Context.MODE_PRIVATE).edit()
                .putBoolean("IsLogin", true).putString("CurrentUserId", userId).putString("CurrentUserName", "用户" + userId)
                .commit();
        // the storage client that a login sets up for the uploads
        unnamed.GeiliApi.getInstance().initOssClients();
        // The user agreed to the privacy terms at the start, as the welcome screen asks.
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).commit();
        // The clock restarts with each test while the tap gate keeps the last test's tap.
        try {
            java.lang.reflect.Field last = FastClickHelper.class.getDeclaredField("lastClick");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static TextView word(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = word(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The server's answer to a path, as text. */
    static String ask(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("app.server") + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }
}
