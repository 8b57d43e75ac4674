package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.peltavan.android.full.user.publics.base.App;

/**
 * The signed-in users' profiles (UserInfo) kept on the device by user id, so that screens read the
 * current user without asking the server; LoginSession fills it at login and clears it at logout.
 */
public final class UserConfigStore {
    public static volatile UserConfigStore instance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private UserConfigStore() {
        prefs = App.instance.getSharedPreferences("com.peltavan.android.full.user.dbs.users", Context.MODE_PRIVATE);
    }

    public static UserConfigStore getInstance() {
        if (instance == null) {
            synchronized (UserConfigStore.class) {
                if (instance == null) {
                    instance = new UserConfigStore();
                }
            }
        }
        return instance;
    }

    /** The stored profile of that user, or null when none is stored. */
    public static UserInfo getUserInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        String json = getInstance().prefs.getString(userId, null);
        try {
            return json == null ? null : getInstance().gson.fromJson(json, UserInfo.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Stores the profile under its user id, replacing the one stored before. */
    public void save(UserInfo userInfo) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        prefs.edit().putString(userInfo.getUserId(), gson.toJson(userInfo)).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
