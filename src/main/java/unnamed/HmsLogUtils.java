/*
 * Static helpers that build strings with StringBuilder for logging, exception messages and
 * concatenation, plus a lookup of the signed-in user's info.
 */
package unnamed;

import android.util.Log;

public final class HmsLogUtils {

    public static void logInfo(int value, String message, String tag) {
        Log.i(tag, new StringBuilder(message).append(value).toString());
    }

    /**
     * Always throws; the message is str followed by the string forms of the three objects.
     */
    public static void throwIllegalArgument(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }

    public static UserInfo loadUserSession(UserConfigStore userConfigStore) {
        String userId = LoginSession.getInstance().getUserId();
        // getClass() throws NullPointerException on a null store, even though the lookup itself is
        // static.
        userConfigStore.getClass();
        return UserConfigStore.getUserInfo(userId);
    }

    public static String concatStrings(String str1, String str2, String str3, String str4) {
        return new StringBuilder(str1).append(str2).append(str3).append(str4).toString();
    }
}
