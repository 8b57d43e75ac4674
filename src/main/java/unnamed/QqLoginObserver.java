package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.main.ui.activity.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A login the server refused: the login screen shows the server's message, drops its loading
 * dialog and gives the login button back.
 */
public final class QqLoginObserver implements Function1<String, Unit> {
    public final LoginActivity activity;
    public QqLoginObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String message) {
        activity.dismissLoading();
        if (!TextUtils.isEmpty(message)) {
            activity.showMsg(message);
        }
        activity.updateLoginButton();
        return Unit.INSTANCE;
    }
}
