/*
 * On login success, opens MainActivity with CLEAR_TOP and SINGLE_TOP. An existing MainActivity in
 * the task is then brought forward with the activities above it closed, instead of a second one
 * being stacked. It then broadcasts ACTION_UPDATE_BLACK_LIST. If the session reports a login, it
 * passes the stored tailored-deals preference to the MainActivity found in the activity stack, and
 * it finishes the login screen last.
 */
package unnamed;

import androidx.core.util.Consumer;

import android.content.Intent;
import android.text.TextUtils;

import com.peltavan.android.full.user.main.ui.activity.LoginActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;

import java.util.concurrent.ThreadPoolExecutor;

public final class LoginSuccessConsumer implements Consumer<Object> {
    public final LoginActivity loginActivity;

    public LoginSuccessConsumer(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void accept(Object obj) {
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("onLoginSuccess====\u767b\u9646\u6210\u529f\uff01");
        LoginActivity localLoginActivity = this.loginActivity;
        Intent intent = new Intent(localLoginActivity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        localLoginActivity.startActivity(intent);
        Intent intent2 = new Intent("ACTION_UPDATE_BLACK_LIST");
        localLoginActivity.sendBroadcast(intent2);
        MainActivity mainActivity;
        if (LoginSession.getInstance().isLoggedIn()) {
            ActivityStack stack = ActivityStack.instance;
            // The lookup can return null, and in that case the push type is left unchanged.
            mainActivity = (MainActivity) ActivityStack.findActivity(MainActivity.class);
            if (mainActivity != null) {
                mainActivity.updatePushType(PrefsCache.getInstance().getTailoredDeals());
            }
        }
        localLoginActivity.finish();
    }
}
