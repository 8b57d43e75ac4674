/*
 * An RxJava Consumer that stores a successful phone-number login in LoginSession and its
 * preferences, together with unrelated static helpers that throw exceptions, join five strings and
 * write an int preference.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 手机号登录成功回调，附带若干工具方法。
 */
public final class ErrorLog3 implements Consumer {

    public static void throwIllegalArgument(String s) {
        throw new IllegalArgumentException(s);
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    /**
     * Joins the parts in argument order; a null first part makes the StringBuilder constructor
     * throw, while a null later part is appended as "null".
     */
    public static StringBuilder concatStrings(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * The value comes before the key in the parameters; apply writes asynchronously.
     */
    public static void putIntPref(SharedPreferences sp, int value, String key) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * The argument must be a UserInfo (the login answer). Each phone login overwrites the stored user and mobile,
     * sets Login_Type to 0 and sets CurrentOpenId to "0".
     */
    @Override
    public void accept(Object o) {
        UserInfo result = (UserInfo) o;
        TextUtils.isEmpty("login 手机号登录成功");
        LoginSession session = LoginSession.getInstance();
        UserInfo user = result.getData();
        session.onLogin(user);
        String mobile = user.getMobile();
        session.prefsFor("CurrentMobile").edit().putString("CurrentMobile", mobile).apply();
        session.plainPrefs.edit().putInt("Login_Type", 0).apply();
        session.prefsFor("CurrentOpenId").edit().putString("CurrentOpenId", "0").apply();
    }
}
