/*
 * A single Rx consumer whose role is chosen by kind: a success handler for a third-party login, or
 * an error handler tied to a LoginViewModel. With kind 0 it stores the returned user in
 * LoginSession and saves the login type, open id and union id to preferences. With kind 1 it posts
 * error state to the view model, but only when the login type matches the code the view model
 * recorded for the open id.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.concurrent.ThreadPoolExecutor;

public final class LoginResultConsumer implements io.reactivex.functions.Consumer {

    public final int kind;
    /**
     * Holds the union id string for kind 0 and the LoginViewModel for kind 1; accept casts it
     * according to kind.
     */
    public final Object payload;
    public final int loginType;
    public final String openId;

    public LoginResultConsumer(LoginViewModel vm, int loginType, String openId) {
        this.kind = 1;
        this.payload = vm;
        this.loginType = loginType;
        this.openId = openId;
    }

    public LoginResultConsumer(String openId, String unionId, int loginType) {
        this.kind = 0;
        this.openId = openId;
        this.payload = unionId;
        this.loginType = loginType;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0: {
                String unionId = (String) payload;
                UserInfo userInfo = (UserInfo) arg;
                String message = "onOtherLogin 成功, userId=" + userInfo.getData().getUserId();
                ThreadPoolExecutor executor = ExecutorHolder.pool;
                TextUtils.isEmpty(message);
                LoginSession sess = LoginSession.getInstance();

                // The session is updated before the preferences are written; each apply writes
                // asynchronously.
                sess.onLogin(userInfo.getData());
                SharedPreferences.Editor editor = sess.plainPrefs.edit();
                editor.putInt("Login_Type", loginType);
                editor.apply();
                SharedPreferences prefs = sess.prefsFor("CurrentOpenId");
                SharedPreferences.Editor editor2 = prefs.edit();
                editor2.putString("CurrentOpenId", openId);
                editor2.apply();
                SharedPreferences prefs2 = sess.prefsFor("CurrentUnionId");
                SharedPreferences.Editor editor3 = prefs2.edit();
                editor3.putString("CurrentUnionId", unionId);
                editor3.apply();
                return;
            }
            default: {
                LoginViewModel vm = (LoginViewModel) payload;
                Throwable err = (Throwable) arg;
                // Unboxing throws if the view model has no code recorded for this open id.
                int stored = ((Integer) vm.requestCodes.get(openId)).intValue();
                // When the recorded code differs from this consumer's login type, the error is
                // ignored.
                if (loginType == stored) {
                    vm.loginResult.postValue(null);
                    if (err instanceof RequestException) {
                        String code = ((RequestException) err).getErrorMessage();
                        if (!android.text.TextUtils.isEmpty(code)) {
                            vm.errorMessage.postValue(code);
                        }
                    }
                }
                return;
            }
        }
    }
}
