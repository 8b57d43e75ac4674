/*
 * A process-wide store for the state of the current call, kept in one private SharedPreferences
 * file. Typed setters write single keys with apply(). Each getter returns a fixed default when the
 * key is missing, and all of them except isNeedRestoreCall also return that default when the read
 * throws. saveAcrossCall and saveOrderCall start CallService and then record the fields for one of
 * the two call styles. clearAll erases every key at once, using a synchronous commit.
 */
package com.peltavan.android.full.user.publics.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.service.CallService;

import unnamed.ActivityLifecycleHelper;

/**
 * 存储通话相关数据的SharedPreferences
 */
public class DataAgoraPreferences {

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    protected static DataAgoraPreferences instance = null;
    protected SharedPreferences preferences;
    protected String prefsName = "com.peltavan.android.full.user.dbs.agora";

    /**
     * Keys in the preferences file. Changing a key string leaves values saved under the old key
     * unread.
     */
    private final String mediaTypeKey = "AgoraMediaType";
    private final String callStateKey = "AgoraCallState";
    private final String callStyleKey = "AgoraCallStyle";

    private final String acrossIdKey = "AgoraAcrossId";
    private final String acrossOnlineKey = "AgoraAcrossOnline";
    private final String destIdKey = "AgoraDestId";
    private final String orderIdKey = "AgoraOrderId";
    private final String faceImageKey = "AgoraFaceImage";
    private final String nameKey = "AgoraName";
    private final String callIdKey = "AgoraCallId";
    private final String tokenKey = "AgoraToken";
    private final String maxSessionTimeKey = "AgoraMaxSessionTime";
    private final String sessionTimeKey = "AgoraSessionTime";
    private final String startActivityTimeKey = "AgoraStartActivityTime";

    private final String isErrorKey = "AgoraIsError";
    private final String needRestoreCallKey = "AgoraNeedRestoreCall";

    public static DataAgoraPreferences getInstance() {
        // The preferences object is opened through the application context, so the singleton does
        // not hold on to any activity.
        if (instance == null) {
            synchronized (DataAgoraPreferences.class) {
                instance = new DataAgoraPreferences();
            }
        }
        return instance;
    }

    private DataAgoraPreferences() {
        preferences = App.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void setAcrossId(String acrossId) {
        preferences.edit().putString(acrossIdKey, acrossId).apply();
    }

    public String getAcrossId() {
        try {
            // SharedPreferences throws ClassCastException when a key holds a value of another
            // type. The catch turns that, or any other failure, into the same default as a missing
            // key.
            return preferences.getString(acrossIdKey, "");
        } catch (Throwable throwable) {
            return "";
        }
    }

    public void setAcrossOnline(boolean acrossOnline) {
        preferences.edit().putBoolean(acrossOnlineKey, acrossOnline).apply();
    }

    public boolean getAcrossOnline() {
        try {
            return preferences.getBoolean(acrossOnlineKey, false);
        } catch (Throwable throwable) {
            return false;
        }
    }

    public void setError(boolean isError) {
        preferences.edit().putBoolean(isErrorKey, isError).apply();
    }

    public boolean getError() {
        try {
            return preferences.getBoolean(isErrorKey, false);
        } catch (Throwable e) {
            return false;
        }
    }

    public void setOrderId(String orderId) {
        preferences.edit().putString(orderIdKey, orderId).apply();
    }

    public String getOrderId() {
        try {
            return preferences.getString(orderIdKey, "");
        } catch (Throwable throwable) {
            return "";
        }
    }

    public void setFaceImage(String faceImage) {
        preferences.edit().putString(faceImageKey, faceImage).apply();
    }

    public String getFaceImage() {
        try {
            return preferences.getString(faceImageKey, "");
        } catch (Throwable throwable) {
            return "";
        }
    }

    public void setName(String name) {
        preferences.edit().putString(nameKey, name).apply();
    }

    public String getName() {
        try {
            // When no name is stored, or the read fails, the localized "unknown" string is
            // returned instead of an empty string.
            return preferences.getString(nameKey, App.getContext().getString(R.string.unknown));
        } catch (Throwable throwable) {
            return App.getContext().getString(R.string.unknown);
        }
    }

    public void setCallId(String callId) {
        preferences.edit().putString(callIdKey, callId).apply();
    }

    public String getCallId() {
        try {
            return preferences.getString(callIdKey, "");
        } catch (Throwable throwable) {
            return "";
        }
    }

    public void setToken(String token) {
        preferences.edit().putString(tokenKey, token).apply();
    }

    public String getToken() {
        try {
            return preferences.getString(tokenKey, "");
        } catch (Throwable throwable) {
            return "";
        }
    }

    public void setMaxSessionTime(int time) {
        preferences.edit().putInt(maxSessionTimeKey, time).apply();
    }

    public int getMaxSessionTime() {
        try {
            return preferences.getInt(maxSessionTimeKey, 0);
        } catch (Throwable throwable) {
            return 0;
        }
    }

    public void setSessionTime(int time) {
        preferences.edit().putInt(sessionTimeKey, time).apply();
    }

    public int getSessionTime() {
        try {
            return preferences.getInt(sessionTimeKey, 0);
        } catch (Throwable throwable) {
            return 0;
        }
    }

    public void setMediaType(int type) {
        preferences.edit().putInt(mediaTypeKey, type).apply();
    }

    public int getMediaType() {
        try {
            // Media type and call style both default to 1, while call state and the session times
            // default to 0.
            return preferences.getInt(mediaTypeKey, 1);
        } catch (Throwable throwable) {
            return 1;
        }
    }


    public void setCallState(int state) {
        preferences.edit().putInt(callStateKey, state).apply();
    }

    public int getCallState() {
        try {
            return preferences.getInt(callStateKey, 0);
        } catch (Throwable throwable) {
            return 0;
        }
    }

    /**
     * Set when a connected call's screen comes back after its service was gone: the service,
     * started again, joins the call's channel once and clears it.
     */
    public void setNeedRestoreCall(boolean needRestoreCall) {
        preferences.edit().putBoolean(needRestoreCallKey, needRestoreCall).apply();
    }

    public boolean isNeedRestoreCall() {
        // Unlike the other getters, this read is not wrapped, so a value of the wrong type under
        // this key will throw.
        return preferences.getBoolean(needRestoreCallKey, false);
    }

    public void setCallStyle(int type) {
        preferences.edit().putInt(callStyleKey, type).apply();
    }

    public int getCallStyle() {
        try {
            return preferences.getInt(callStyleKey, 1);
        } catch (Throwable throwable) {
            return 1;
        }
    }

    /**
     * clear agora
     */
    public void clearAll() {
        // The lifecycle helper is reset first, then every key in the file is removed, including
        // the restore flag.
        ActivityLifecycleHelper.getInstance().reset();
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit() writes at once, unlike the apply() used by the setters, so the cleared state is
        // on disk before this method returns.
        editor.commit();
    }

    public void saveAcrossCall(String acrossId, String callId, int maxSessionTime, int callStyle) {
        // The call service is started before any field is stored. Each setter writes with apply(),
        // so the values sit in memory at once and reach disk later.
        CallService.start(App.getContext());
        getInstance().setAcrossId(acrossId);
        getInstance().setCallId(callId);
        getInstance().setMaxSessionTime(maxSessionTime);
        // The callStyle argument is stored as the media type. The call style key is always set to
        // 2 here and to 1 in saveOrderCall, which tells the two flows apart.
        getInstance().setMediaType(callStyle);
        getInstance().setCallStyle(2);
    }


    /**
     * Stores an order-based call: the caller's name and face image are saved, but not the call id
     * or max session time that saveAcrossCall records.
     */
    public void saveOrderCall(String acrossId, String orderId, String callName, String faceImage, int callStyle) {
        CallService.start(App.getContext());
        getInstance().setAcrossId(acrossId);
        getInstance().setOrderId(orderId);
        getInstance().setName(callName);
        getInstance().setFaceImage(faceImage);
        getInstance().setMediaType(callStyle);
        getInstance().setCallStyle(1);
    }


}
