/*
 * Single access point to one plain SharedPreferences file, created lazily through getInstance().
 * On construction it copies any entries from an encrypted store of the same name into the plain
 * file, then deletes the encrypted store. Most getters catch every Throwable and return a default,
 * so callers get a value even when the store fails. Several keys are per user: LoginSession's
 * current user id is appended to the key name, so switching users switches the data. Device
 * identifiers and the font size are computed once and written back, so later calls reuse them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.peltavan.android.full.user.publics.base.App;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ThreadPoolExecutor;

public final class PrefsCache {
    /**
     * Volatile so the double-checked locking in getInstance() never publishes a half-built
     * instance to another thread.
     */
    public static volatile PrefsCache instance;
    /**
     * -1 means the size has not been loaded yet. Once getFontSize() stores a value of 0 or more,
     * that value is returned for the rest of the process without reading prefs.
     */
    public static volatile int fontSizeCache = -1;
    public SharedPreferences prefs;

    public PrefsCache() {
        App application = App.instance;
        // The plain file is opened first so it can receive the migrated entries.
        this.prefs = application.getSharedPreferences("com.peltavan.android.full.user.dbs.base", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferences = SharedPrefs.openEncryptedPrefs(application, "com.peltavan.android.full.user.dbs.base", false);
        // A null encrypted store skips the whole migration.
        if (sharedPreferences != null) {
            try {
                Map<String, ?> all = sharedPreferences.getAll();
                // An empty encrypted store copies nothing but still reaches the deletion below.
                if (!all.isEmpty()) {
                    SharedPreferences.Editor edit = this.prefs.edit();
                    for (Map.Entry<String, ?> entry : all.entrySet()) {
                        SharedPrefs.putValue(edit, entry.getKey(), entry.getValue());
                    }
                    // commit() is synchronous, so the result is known before anything is deleted.
                    // On failure the constructor returns with the encrypted store intact, and the
                    // copy is retried the next time an instance is built.
                    if (!edit.commit()) {
                        // stripped debug log
                        ThreadPoolExecutor executor = ExecutorHolder.executor;
                        TextUtils.isEmpty("migrateBack commit failed, retry next launch");
                        return;
                    }
                }
                // From API 24 the store is removed through PrefsFileDeleter. Older versions clear
                // it, then delete its XML file under shared_prefs by path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    PrefsFileDeleter.clearPreferences(application, "com.peltavan.android.full.user.dbs.base" + ".enc");
                } else {
                    sharedPreferences.edit().clear().commit();
                    new File(application.getApplicationInfo().dataDir + "/shared_prefs/com.peltavan.android.full.user.dbs.base.enc.xml").delete();
                }
                // stripped debug log
                ThreadPoolExecutor executor = ExecutorHolder.executor;
                TextUtils.isEmpty("migrated encrypted prefs back to plain");
            } catch (Throwable e) {
                ExecutorHolder.logError("migrateBackFromEncrypted error: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Builds a "manufacturer model, Android release" string, e.g. manufacturer "Foo", model "Bar",
     * release "12" give "Foo Bar, Android 12".
     */
    public static String getDeviceInfo() {
        try {
            return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
        } catch (Throwable e) {
            return "";
        }
    }

    public static PrefsCache getInstance() {
        if (instance == null) {
            synchronized (PrefsCache.class) {
                if (instance == null) {
                    instance = new PrefsCache();
                }
            }
        }
        return instance;
    }

    public static boolean hasSpecialRole() {
        // Static helper that reads only LoginSession; user type 2 returns true.
        return LoginSession.getInstance().getUserType() == 2;
    }

    /**
     * The looked-up address is cached under ANDROID_MAC. An empty lookup is stored as empty, so
     * the next call looks it up again. On failure the stack trace is printed and "" is returned.
     */
    public String getMacAddress() {
        String str = "";
        try {
            str = this.prefs.getString("ANDROID_MAC", "");
            if (TextUtils.isEmpty(str)) {
                str = DeviceIds.getMacAddress(App.instance);
                this.prefs.edit().putString("ANDROID_MAC", str).apply();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public String getArticleDraft() {
        try {
            // The key includes the user id, e.g. user "42" reads "ArticleDraft42", so each user
            // has their own draft.
            return this.prefs.getString("ArticleDraft" + LoginSession.getInstance().getUserId(), "");
        } catch (Throwable e) {
            return "";
        }
    }

    public String getCurrentLiveRate() {
        try {
            return this.prefs.getString("CurrentLiveRate", "");
        } catch (Throwable e) {
            return "";
        }
    }

    public int getFontSize() {
        if (fontSizeCache >= 0) {
            return fontSizeCache;
        }
        try {
            // One-time migration: stored sizes 0 to 2 are shifted up by one, e.g. 1 becomes 2.
            // Other values are left as they are, and the flag is set either way so the shift never
            // repeats.
            if (!this.prefs.getBoolean("FONT_SIZE_MIGRATED_V2", false)) {
                if (this.prefs.contains("FONT_SIZE")) {
                    int i = this.prefs.getInt("FONT_SIZE", 1);
                    if (i >= 0 && i <= 2) {
                        this.prefs.edit().putInt("FONT_SIZE", i + 1).apply();
                    }
                }
                this.prefs.edit().putBoolean("FONT_SIZE_MIGRATED_V2", true).apply();
            }
            // apply() updates the in-memory map at once, so this read already sees the migrated
            // value. An absent key gives 2.
            fontSizeCache = this.prefs.getInt("FONT_SIZE", 2);
            return fontSizeCache;
        } catch (Throwable e) {
            // A failed read returns 2 without filling the cache, so the next call tries again.
            return 2;
        }
    }

    public long getLastBrushHeatTime() {
        try {
            String message = "LastBrushHeatTime:LastBrushHeatTime" + LoginSession.getInstance().getUserId();
            // stripped debug log
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty(message);
            SharedPreferences sharedPreferences = this.prefs;
            // An absent value returns the current time, so a user with no stored time looks as if
            // one was just recorded.
            return sharedPreferences.getLong("LastBrushHeatTime" + LoginSession.getInstance().getUserId(), System.currentTimeMillis());
        } catch (Throwable e) {
            return System.currentTimeMillis();
        }
    }

    public String getQuestionDraft() {
        try {
            return this.prefs.getString("QuestionDraft" + LoginSession.getInstance().getUserId(), "");
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * The history is stored as a single newline-joined string. Blank pieces are dropped, e.g.
     * "a\n\nb" gives [a, b]. On any exception the list gathered so far is returned.
     */
    public ArrayList getQuestionSearchHistory() {
        ArrayList arrayList = new ArrayList();
        try {
            String string = this.prefs.getString("QuestionSearchHistory", "");
            if (!TextUtils.isEmpty(string)) {
                for (String str : string.split("\n")) {
                    if (!TextUtils.isEmpty(str)) {
                        arrayList.add(str);
                    }
                }
            }
        } catch (Throwable e) {
        }
        return arrayList;
    }

    /**
     * setRequestPermission stores the key itself as the value, so a non-empty result means the key
     * was recorded.
     */
    public String getRequestPermission(String key) {
        try {
            return this.prefs.getString("REQUEST_PERMISSION_".concat(key), "");
        } catch (Throwable e) {
            return "";
        }
    }

    public ArrayList getSearchHistory() {
        ArrayList arrayList = new ArrayList();
        try {
            String string = this.prefs.getString("SearchHistory", "");
            if (!TextUtils.isEmpty(string)) {
                for (String str : string.split("\n")) {
                    if (!TextUtils.isEmpty(str)) {
                        arrayList.add(str);
                    }
                }
            }
        } catch (Throwable e) {
        }
        return arrayList;
    }

    public int getTailoredDeals() {
        try {
            return this.prefs.getInt("TAILORED_DEALS", 0);
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Resolution order: the stored UM_DID first. If that is empty, ANDROID_ID is read, but only if
     * it was never requested before. If still empty, the ID from UMConfigure.getUMIDString is
     * used. Whatever results, even "", is written back on every call.
     */
    public String getUmDid() {
        try {
            String string = this.prefs.getString("UM_DID", "");
            if (TextUtils.isEmpty(string)) {
                boolean androidIdRequested;
                try {
                    androidIdRequested = this.prefs.getBoolean("IS_GET_ANDROID", false);
                } catch (Throwable e) {
                    // If the flag cannot be read, it is treated as already set, so ANDROID_ID is
                    // not read.
                    androidIdRequested = true;
                }
                if (!androidIdRequested) {
                    string = Settings.Secure.getString(App.instance.getContentResolver(), "android_id");
                    // The flag is set even when ANDROID_ID comes back empty, so that lookup
                    // happens at most once.
                    this.prefs.edit().putBoolean("IS_GET_ANDROID", true).apply();
                }
            }
            if (TextUtils.isEmpty(string)) {
                string = UMConfigure.getUMIDString(App.instance);
            }
            this.prefs.edit().putString("UM_DID", string).apply();
            return string;
        } catch (Throwable e) {
            return "";
        }
    }

    public String getUtDid() {
        try {
            String string = this.prefs.getString("UT_DID", "");
            if (TextUtils.isEmpty(string)) {
                // nextInt(100001) gives 0 to 100000 inclusive, making the ID "app-<current
                // millis>-<n>". It is generated only when none is stored, then kept.
                int nextInt = new Random().nextInt(100001);
                StringBuilder sb = new StringBuilder();
                sb.append("app-");
                sb.append(System.currentTimeMillis());
                sb.append("-");
                sb.append(nextInt);
                string = sb.toString();
            }
            this.prefs.edit().putString("UT_DID", string).apply();
            return string;
        } catch (Throwable e) {
            return "";
        }
    }

    public String getVersionStatus() {
        try {
            return this.prefs.getString("VERSION_STATUS", "0");
        } catch (Throwable e) {
            return "0";
        }
    }

    public boolean isPrivacyAgreed() {
        try {
            return this.prefs.getBoolean("USER_IS_AGREE_PRIVACY_690", false);
        } catch (Throwable e) {
            return false;
        }
    }

    public boolean isBiometricEnabled() {
        try {
            return this.prefs.getBoolean("IsUseBiometric", false);
        } catch (Throwable e) {
            return true;
        }
    }

    public void setArticleDraft(String content) {
        this.prefs.edit().putString("ArticleDraft" + LoginSession.getInstance().getUserId(), content).apply();
    }

    public void setCurrentSeeId(String key) {
        this.prefs.edit().putString("CurrentSeeId", key).apply();
    }

    /**
     * Both per-user coordinates go through one editor, so they are applied together.
     */
    public void setFudingPosition(int x, int y) {
        this.prefs.edit().putInt("FudingPosX" + LoginSession.getInstance().getUserId(), x).putInt("FudingPosY" + LoginSession.getInstance().getUserId(), y).apply();
    }

    public void setLastBrushHeatTime(long value) {
        this.prefs.edit().putLong("LastBrushHeatTime" + LoginSession.getInstance().getUserId(), value).apply();
    }

    public void setQuestionDraft(String content) {
        this.prefs.edit().putString("QuestionDraft" + LoginSession.getInstance().getUserId(), content).apply();
    }

    public void setRequestPermission(String key) {
        this.prefs.edit().putString("REQUEST_PERMISSION_".concat(key), key).apply();
    }

    public void setWbDraft(String content) {
        this.prefs.edit().putString("WbDraft" + LoginSession.getInstance().getUserId(), content).apply();
    }

    public String getCurrentLiveTheme() {
        try {
            return this.prefs.getString("CurrentLiveTheme", "");
        } catch (Throwable e) {
            return "";
        }
    }

    public void setCurrentLiveRate(String value) {
        this.prefs.edit().putString("CurrentLiveRate", value).apply();
    }

    public void setCurrentLiveTheme(String value) {
        this.prefs.edit().putString("CurrentLiveTheme", value).apply();
    }

    /** Adds an article id to the set of articles the user has opened. */
    public void addReadArticle(String id) {
        addToSet("ReadArticleIds", id);
    }

    /** Adds the id of an opened test or article to the set of read items. */
    public void addReadId(String id) {
        addToSet("ReadIds", id);
    }

    /**
     * A null id is ignored, and adding an id already present leaves the set unchanged.
     */
    private void addToSet(String key, String id) {
        if (id == null) {
            return;
        }
        // The returned set is copied because SharedPreferences does not allow changes to the
        // instance that getStringSet returns.
        java.util.Set<String> ids = new java.util.HashSet<>(this.prefs.getStringSet(key, new java.util.HashSet<String>()));
        ids.add(id);
        this.prefs.edit().putStringSet(key, ids).apply();
    }

    /** "0" hides the counselling button on EMUI for users without balance. */
    public String getCounselingSwitch() {
        try {
            return this.prefs.getString("CounselingSwitch", "");
        } catch (Throwable e) {
            return "";
        }
    }

    public boolean isLiveEnabled() {
        try {
            return this.prefs.getBoolean("IsLiveEnabled", false);
        } catch (Throwable e) {
            return false;
        }
    }

    /** Shows every asker's and answerer's name, anonymous or not. */
    public boolean isShowNameAlways() {
        try {
            return this.prefs.getBoolean("IsShowNameAlways", false);
        } catch (Throwable e) {
            return false;
        }
    }

    public boolean isShowUserTag() {
        try {
            return this.prefs.getBoolean("IsShowUserTag", false);
        } catch (Throwable e) {
            return false;
        }
    }

    /** "0" leaves only the listener tab on EMUI for users without balance. */
    public String getExpertTabStatus() {
        try {
            return this.prefs.getString("ExpertTabStatus", "");
        } catch (Throwable e) {
            return "";
        }
    }

    public boolean isExpertFloatViewEnabled() {
        try {
            return this.prefs.getBoolean("IsExpertFloatView", false);
        } catch (Throwable e) {
            return false;
        }
    }

    /** True until the listener tips have been shown once. */
    public boolean isShowListenerTips() {
        try {
            return this.prefs.getBoolean("IsShowListenerTips", true);
        } catch (Throwable e) {
            return false;
        }
    }

    public void setShowListenerTips(boolean show) {
        this.prefs.edit().putBoolean("IsShowListenerTips", show).apply();
    }
}
