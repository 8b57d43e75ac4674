package com.peltavan.android.full.user.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.peltavan.android.full.user.main.db.DataUserPreferences;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.LoginSession;
import unnamed.PrefsCache;

/** What the home part's job tests share: a signed-in user, waiting on the requests, the screen opened next. */
final class HomeJobSupport {

    private HomeJobSupport() {
    }

    /** What the privacy dialog and a login leave in the preferences. */
    static void logIn(String uid) {
        // each test is a fresh process: the singletons read this test's app's preferences
        PrefsCache.instance = null;
        LoginSession.instance = null;
        ReflectionHelpers.setStaticField(DataUserPreferences.class, "instance", null);
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).commit();
        LoginSession.getInstance().plainPrefs.edit().putBoolean("IsLogin", true).putString("CurrentUserId", uid).commit();
    }

    /** The requests run on RxJava's io threads and answer on the main looper. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that the screen started last. */
    static Intent launched() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }
}
