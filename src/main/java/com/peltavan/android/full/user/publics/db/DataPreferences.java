/*
 * Keeps app-wide settings and small cached values in one private SharedPreferences file, reached
 * through a lazily created shared instance. Each setter writes one key with apply(), which updates
 * the in-memory map at once and writes to disk in the background. Each getter reads inside a try
 * that catches Throwable, for example a ClassCastException when a key holds another type, and
 * falls back to a fixed default. The draft and brush-time keys append the current user id, read at
 * each call, so every user gets a separate value. The last few methods forward to PrefsCache
 * instead of this file.
 */
package com.peltavan.android.full.user.publics.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.util.LogUtils;

import unnamed.PrefsCache;

/**
 * description: DataPreferences
 */
public class DataPreferences {

    /**
     * Holds the shared instance, which getInstance creates on its first call.
     */
    protected static DataPreferences instance;
    protected SharedPreferences preferences;
    /**
     * This is the file name on disk, so changing it leaves every previously stored value
     * unreachable.
     */
    protected String prefsName = "com.peltavan.android.full.user.dbs.base";

    private DataPreferences() {
        // App.getContext() must already return a usable context here, since the preferences file
        // is opened during construction.
        preferences = App.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static DataPreferences getInstance() {
        if (instance == null) {
            synchronized (DataPreferences.class) {
                instance = new DataPreferences();
            }
        }
        return instance;
    }

    /**
     * description:current see id
     */
    public void setCurrentSeeId(String value) {
        preferences.edit().putString("CurrentSeeId", value).apply();
    }

    /**
     * Returns "" both when nothing was stored and when the read fails.
     */
    public String getCurrentSeeId() {
        String result = "";
        try {
            result = preferences.getString("CurrentSeeId", "");
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description:current userType
     */
    public void setCurrentUserType(int value) {
        preferences.edit().putInt("CurrentUserType", value).apply();
    }

    /**
     * The default of 1 means isExpertUserType reports false until a type of 2 is stored.
     */
    public int getCurrentUserType() {
        int result = 1;
        try {
            result = preferences.getInt("CurrentUserType", 1);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description:set first install
     */
    public void setFirstInstall(boolean value) {
        preferences.edit().putBoolean("IsFirstInstall", value).apply();
    }

    /**
     * Reports true until setFirstInstall(false) has been stored.
     */
    public boolean isFirstInstall() {
        boolean result = true;
        try {
            result = preferences.getBoolean("IsFirstInstall", true);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description:home page cache
     */
    public void setHomeCache(String value) {
        preferences.edit().putString("HomeCache", value).apply();
    }

    public String getHomeCache() {
        String result = "";
        try {
            result = preferences.getString("HomeCache", "");
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description:is open notify shock
     */
    public void setOpenNotifyShock(boolean value) {
        preferences.edit().putBoolean("IsOpenNotifyShock", value).apply();
    }

    /**
     * Notification vibration and sound both default to on.
     */
    public boolean isOpenNotifyShock() {
        boolean result = true;
        try {
            result = preferences.getBoolean("IsOpenNotifyShock", true);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description:is open notify sound
     */
    public void setOpenNotifySound(boolean value) {
        preferences.edit().putBoolean("IsOpenNotifySound", value).apply();
    }

    public boolean isOpenNotifySound() {
        boolean result = true;
        try {
            result = preferences.getBoolean("IsOpenNotifySound", true);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description:last brush heat time
     */
    public void setLastBrushHeatTime(long value) {
        // With a current user id of "42", the key becomes "LastBrushHeatTime42". Values saved for
        // one user are therefore not seen after the id changes.
        preferences.edit().putLong("LastBrushHeatTime" + DataUserPreferences.getInstance().getCurrentUserId(), value).apply();
    }

    /**
     * When no time is stored, or the read fails, the current time is returned. A caller
     * subtracting this value from now gets about zero on the first read.
     */
    public long getLastBrushHeatTime() {
        long result;
        try {
            // Logs the exact per-user key being read, to help trace which user's value was used.
            LogUtils.logError("LastBrushHeatTime:", "LastBrushHeatTime:LastBrushHeatTime" + DataUserPreferences.getInstance().getCurrentUserId());
            result = preferences.getLong("LastBrushHeatTime" + DataUserPreferences.getInstance().getCurrentUserId(), System.currentTimeMillis());
        } catch (Throwable e) {
            result = System.currentTimeMillis();
        }
        return result;
    }

    public void setNoneUpdate(String value){
        preferences.edit().putString("IsNoneUpdate", value).apply();
    }

    /**
     * description:open splash
     */
    public void setOpenSplash(boolean value) {
        preferences.edit().putBoolean("IS_OPEN_SPLASH", value).apply();
    }

    /**
     * Unlike most flags here, the splash flag defaults to false.
     */
    public boolean isOpenSplash() {
        boolean result = false;
        try {
            result = preferences.getBoolean("IS_OPEN_SPLASH", false);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description:question draft
     */
    public void setQuestionDraft(String value) {
        // Drafts are keyed per user in the same way as the brush time, so each user keeps a
        // separate draft.
        preferences.edit().putString("QuestionDraft" + DataUserPreferences.getInstance().getCurrentUserId(), value).apply();
    }

    public String getQuestionDraft() {
        String result = "";
        try {
            result = preferences.getString("QuestionDraft" + DataUserPreferences.getInstance().getCurrentUserId(), "");
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description:is show listener dialog
     */
    public void setShowListenerDialog(boolean value) {
        preferences.edit().putBoolean("IsShowListenerDialog", value).apply();
    }

    public boolean isShowListenerDialog() {
        boolean result = true;
        try {
            result = preferences.getBoolean("IsShowListenerDialog", true);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description:is show login
     */
    public void setShowLogin(boolean value) {
        preferences.edit().putBoolean("IsShowLogin", value).apply();
    }

    public boolean isShowLogin() {
        boolean result = true;
        try {
            result = preferences.getBoolean("IsShowLogin", true);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description:current push returnMsg
     */
    public void setCurrentTxPushMsg(String value) {
        preferences.edit().putString("CurrentTxPushMsg", value).apply();
    }

    public String getCurrentTxPushMsg() {
        String result = "";
        try {
            result = preferences.getString("CurrentTxPushMsg", "");
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description:current push token
     */
    public void setCurrentTxPushToken(String value) {
        preferences.edit().putString("CurrentTxPushToken", value).apply();
    }

    public String getCurrentTxPushToken() {
        String result = "";
        try {
            result = preferences.getString("CurrentTxPushToken", "");
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description:agree privacy policy
     */
    public void setAgreePrivacy690(boolean value) {
        preferences.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", value).apply();
    }

    /**
     * Returns false until agreement has been explicitly stored.
     */
    public boolean isAgreePrivacy690() {
        boolean result = false;
        try {
            result = preferences.getBoolean("USER_IS_AGREE_PRIVACY_690", false);
        } catch (Throwable e) {
        }
        return result;
    }

    /** The newest version the update check found. */
    public void setVersion(String version) {
        preferences.edit().putString("VERSION", version).apply();
    }

    public void setVersionStatus(String status) {
        preferences.edit().putString("VERSION_STATUS", status).apply();
    }

    /**
     * description:version status
     */
    public String getVersionStatus() {
        // The default is the string "0", not an empty string.
        String result = "0";
        try {
            result = preferences.getString("VERSION_STATUS", "0");
        } catch (Throwable e) {
        }
        return result;
    }

    public void setCrash(boolean crashed) {
        preferences.edit().putBoolean("IsCrash", crashed).apply();
    }

    public boolean isCrash() {
        boolean result = false;
        try {
            result = preferences.getBoolean("IsCrash", false);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description:is expert userType
     */
    public boolean isExpertUserType() {
        // Only a stored value of exactly 2 returns true; the getter's default of 1 gives false.
        return getCurrentUserType() == 2;
    }

    /**
     * description:current  rate list
     */
    public void setCurrentLiveRate(String value) {
        preferences.edit().putString("CurrentLiveRate", value).apply();
    }

    public String getCurrentLiveRate() {
        String result = "";
        try {
            result = preferences.getString("CurrentLiveRate", "");
        } catch (Throwable e) {
        }
        return result;
    }

    public void setCurrentLiveTheme(String value) {
        preferences.edit().putString("CurrentLiveTheme", value).apply();
    }

    /**
     * description:current  live theme
     */
    public String getCurrentLiveTheme() {
        String result = "";
        try {
            result = preferences.getString("CurrentLiveTheme", "");
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description:read ids and the home page's switches, kept by PrefsCache (the same file)
     */
    public void addReadId(String id) {
        // These methods go through PrefsCache.getInstance() and never touch this class's
        // preferences field.
        PrefsCache.getInstance().addReadId(id);
    }

    public void addReadArticleId(String id) {
        PrefsCache.getInstance().addReadArticle(id);
    }

    public String getCounselingSwitch() {
        return PrefsCache.getInstance().getCounselingSwitch();
    }

    public boolean isLiveEnabled() {
        return PrefsCache.getInstance().isLiveEnabled();
    }

    public boolean isShowNameAlways() {
        return PrefsCache.getInstance().isShowNameAlways();
    }

    public boolean isShowUserTag() {
        return PrefsCache.getInstance().isShowUserTag();
    }
}
