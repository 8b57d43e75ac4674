/*
 * Moves on from the welcome screen: starts the splash screen when the cached IS_OPEN_SPLASH flag
 * is false or unset, otherwise the main screen, and then finishes the welcome screen.
 */
package com.peltavan.android.full.user.main.runnable;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.main.ui.activity.SplashActivity;
import com.peltavan.android.full.user.main.ui.activity.WelcomeActivity;

import unnamed.ActivityStack;
import unnamed.PrefsCache;

public class FinishWelcomeRunnable implements Runnable {
    @Override
    public void run() {
		if (!PrefsCache.getInstance().prefs.getBoolean("IS_OPEN_SPLASH", false)) {
			SplashActivity.onStartActivity();
		}else {
			MainActivity.onStartActivity();
		}

        ActivityStack.finishActivity(WelcomeActivity.class);
    }
}
