/*
 * Runs one countdown tick on a login screen through updateCountdown, reaching the screen only
 * through a weak reference so a pending tick cannot keep it alive.
 */
package com.peltavan.android.full.user.main.runnable;

import com.peltavan.android.full.user.main.ui.activity.LoginActivity;

import java.lang.ref.WeakReference;

public class CodeTimeTickRunnable implements Runnable {
	private WeakReference<LoginActivity> activityRef;
	private LoginActivity currentActivity;

	public CodeTimeTickRunnable(LoginActivity activity) {
		activityRef = new WeakReference<>(activity);
	}

	public void releaseActivity() {
		if (activityRef != null) {
			currentActivity = null;
			activityRef.clear();
		}
		System.gc();
	}

	@Override
	public void run() {
		// Null after the screen is collected or after releaseActivity(); the tick is then skipped.
		LoginActivity activity = activityRef.get();
		if (null == activity) {
			return;
		}

		activity.updateCountdown();
	}
}
