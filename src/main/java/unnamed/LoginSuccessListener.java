/*
 * Finishes the first-login screen once login succeeds. It opens MainActivity, may open the profile
 * setup screen, broadcasts a blacklist update, refreshes the main screen's push type and finally
 * finishes the login activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.mine.ui.activity.ProfileSetupActivity;

import java.util.concurrent.ThreadPoolExecutor;

public final class LoginSuccessListener implements androidx.core.util.Consumer<Object> {
	public final LoginFirstActivity activity;

	public LoginSuccessListener(LoginFirstActivity activity) {
		this.activity = activity;
	}

	@Override public final void accept(Object obj) {
		ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
		TextUtils.isEmpty("");
		LoginFirstActivity act = this.activity;

		Intent intent = new Intent(act, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops the activities above
		// it instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		act.startActivity(intent);

		if (LoginSession.getInstance().isLoggedIn()) {
			String userId = LoginSession.getInstance().getUserId();
			UserConfigStore.getInstance();
			UserInfo info = UserConfigStore.getUserInfo(userId);
			// The setup guide is offered only when stored info exists for the user and has no face
			// image.
			if (info != null && TextUtils.isEmpty(info.getFaceJPG())) {
				SharedPreferences sp = act.getSharedPreferences("profile_setup_guide", Context.MODE_PRIVATE);
				// The flag is keyed by user ID and written before the screen starts, so later
				// logins of the same user skip the guide unless the flag is cleared.
				String flag = "shown_" + userId;
				if (!sp.getBoolean(flag, false)) {
					sp.edit().putBoolean(flag, true).apply();
					act.startActivity(new Intent(act, ProfileSetupActivity.class));
				}
			}
		}

		act.sendBroadcast(new Intent("ACTION_UPDATE_BLACK_LIST"));

		if (LoginSession.getInstance().isLoggedIn()) {
			ActivityStack stack = ActivityStack.instance;
			// MainActivity is looked up in the activity stack and updated only if it is found;
			// otherwise the push type is left as it is.
			MainActivity main = (MainActivity) ActivityStack.findActivity(MainActivity.class);
			if (main != null) {
				main.updatePushType(PrefsCache.getInstance().getTailoredDeals());
			}
		}

		// Finishing last keeps the login activity usable as the context for the starts and
		// broadcast above.
		act.finish();
	}
}
