/*
 * Keeps the state of one call in its own private SharedPreferences file, reached through a lazily
 * created shared instance. saveCallRoom and saveCallOrder first ask AppRouter to start the call
 * service, then store the call's fields one setter at a time. saveCallRoom sets call style 2 and
 * saveCallOrder sets call style 1. Getters return fixed defaults when a key is missing or the read
 * throws. clearAll resets ActivityLifecycleHelper's time text and wipes the whole file, after
 * which every getter returns its default.
 */
package com.peltavan.android.full.user.publics.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.util.LogUtils;

import unnamed.ActivityLifecycleHelper;
import unnamed.AppRouter;

/**
 * description: Data Agora Preferences
 */
public class DataTRTCPreferences {
    protected static DataTRTCPreferences instance;
    protected SharedPreferences preferences;
    /**
     * The file name is separate from DataPreferences, so clearAll wipes only the call state.
     */
    protected String prefsName = "com.peltavan.android.full.user.dbs.TRTC";

    private DataTRTCPreferences() {
        preferences = App.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static DataTRTCPreferences getInstance() {
        if (instance == null) {
            synchronized (DataTRTCPreferences.class) {
                instance = new DataTRTCPreferences();
            }
        }
        return instance;
    }

    /**
     * description: accept callRoom
     */
    public void saveCallRoom(int roomId, String acrossId, int mediaType) {
        // Each setter commits its own separate apply() edit, so the fields are not written as one
        // atomic change.
        AppRouter.getInstance().startCallService();
        getInstance().setAgoraRoomId(roomId);
        getInstance().setAgoraAcrossId(acrossId);
        getInstance().setAgoraMediaType(mediaType);
        // Style 2 makes getAgoraMaxSessionTime default to 3600 when no maximum is stored.
        getInstance().setAgoraCallStyle(2);
    }

    /**
     * description: accept CallOrder
     */
    public void saveCallOrder(String acrossId, String orderId, String name, String faceImage, int mediaType) {
        AppRouter.getInstance().startCallService();
        getInstance().setAgoraAcrossId(acrossId);
        getInstance().setAgoraOrderId(orderId);
        getInstance().setAgoraName(name);
        getInstance().setAgoraFaceImage(faceImage);
        getInstance().setAgoraMediaType(mediaType);
        // Style 1 is also the getter's default, so an order call and an unset style read the same.
        getInstance().setAgoraCallStyle(1);
    }

    /**
     * description: clear All data
     */
    public void clearAll() {
        // The shared timer text is reset to "00:00" and refreshed before the stored call data is
        // removed.
        ActivityLifecycleHelper.getInstance().timeText = "00:00";
        ActivityLifecycleHelper.getInstance().refresh();
        // Within a process, getSharedPreferences returns the same object for the same name, so
        // this is the same store the preferences field uses.
        SharedPreferences preferences = App.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit() writes synchronously, so the cleared state is on disk before this method
        // returns.
        editor.commit();
    }
    /**
     * Description:set agoraState
     * */
    public void setAgoraCallState(int callState) {
        preferences.edit().putInt("AgoraCallState", callState).apply();
    }

    /**
     * description: get agoraCallState
     */
    public int getAgoraCallState() {
        // A call state of 0 is returned when none is stored.
        int result = 0;
        try {
            result = preferences.getInt("AgoraCallState", 0);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description: get agoraIsError
     */
    public boolean isAgoraError() {
        boolean result = false;
        try {
            result = preferences.getBoolean("AgoraIsError", false);
        } catch (Throwable e) {
        }
        return result;
    }
    /**
     * description: set agoraIsError
     */
    public void setAgoraError(boolean isError) {
        preferences.edit().putBoolean("AgoraIsError", isError).apply();
    }

    /**
     * description: set agoraMaxSessionTime
     */
    public void setAgoraMaxSessionTime(int maxSessionTime) {
        preferences.edit().putInt("AgoraMaxSessionTime", maxSessionTime).apply();
    }

    /**
     * description: get agoraMaxSessionTime
     */
    public int getAgoraMaxSessionTime() {
        // call style 2 defaults to one hour (in seconds)
        int result = getAgoraCallStyle() == 2 ? 3600 : 0;
        // After saveCallOrder (style 1), or with no style stored, the default is 0. A stored
        // maximum overrides the default for either style.
        try {
            result = preferences.getInt("AgoraMaxSessionTime", result);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description: set agoraSessionTime
     */
    public void setAgoraSessionTime(int sessionTime) {
        preferences.edit().putInt("AgoraSessionTime", sessionTime).apply();
    }

    /**
     * description: get agoraSessionTime
     */
    public int getAgoraSessionTime() {
        int result = 0;
        try {
            result = preferences.getInt("AgoraSessionTime", 0);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description: set agoraAcrossId
     */
    public void setAgoraAcrossId(String agoraAcrossId) {
        preferences.edit().putString("AgoraAcrossId", agoraAcrossId).apply();
    }

    /**
     * description: get agoraAcrossId
     */
    public String getAgoraAcrossId() {
        String result = "";
        try {
            result = preferences.getString("AgoraAcrossId", "");
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description: set AgoraOrderId
     */
    public void setAgoraOrderId(String orderId) {
        preferences.edit().putString("AgoraOrderId", orderId).apply();
    }

    /**
     * description: get AgoraOrderId
     */
    public String getAgoraOrderId() {
        String result = "";
        try {
            result = preferences.getString("AgoraOrderId", "");
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description: set agoraMediaType
     */
    public void setAgoraMediaType(int mediaType) {
        preferences.edit().putInt("AgoraMediaType", mediaType).apply();
    }

    /**
     * description: get agoraMediaType
     */
    public int getAgoraMediaType() {
        // The media type defaults to 1 when none is stored.
        int result = 1;
        try {
            result = preferences.getInt("AgoraMediaType", 1);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description: setAgoraName
     */
    public void setAgoraName(String name) {
        preferences.edit().putString("AgoraName", name).apply();
    }

    /**
     * description: getAgoraName
     */
    public String getAgoraName() {
        // The fallback is the localized R.string.unknown text, not an empty string, so a missing
        // name still displays something.
        String result = App.getContext().getString(R.string.unknown);
        try {
            result = preferences.getString("AgoraName", App.getContext().getString(R.string.unknown));
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description: setAgoraFaceImage
     */
    public void setAgoraFaceImage(String faceImage) {
        preferences.edit().putString("AgoraFaceImage", faceImage).apply();
    }

    /**
     * description: getAgoraFaceImage
     */
    public String getAgoraFaceImage() {
        String result = "";
        try {
            result = preferences.getString("AgoraFaceImage", "");
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description: setAgoraCallStyle
     */
    public void setAgoraCallStyle(int callStyle) {
        preferences.edit().putInt("AgoraCallStyle", callStyle).apply();
    }

    /**
     * description: getAgoraCallStyle
     */
    public int getAgoraCallStyle() {
        // Returns 1 when no style is stored, matching what saveCallOrder writes.
        int result = 1;
        try {
            result = preferences.getInt("AgoraCallStyle", 1);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * description: setAgoraRoomId
     */
    public void setAgoraRoomId(int roomId) {
        // Each room id is logged at error level before it is stored.
        LogUtils.logError("agoraRoomId:", roomId + "");
        preferences.edit().putInt("AgoraRoomId", roomId).apply();
    }

    /**
     * description: getAgoraRoomId
     */
    public int getAgoraRoomId() {
        // Returns -1 when saveCallRoom or setAgoraRoomId has not stored a room id.
        int result = -1;
        try {
            result = preferences.getInt("AgoraRoomId", -1);
        } catch (Throwable e) {
        }
        return result;
    }
    /**
     * description: setAgroaCallIdEntityStr
     */
    public void setAgroaCallIdEntityStr(String agroaCallIdEntityStr) {
        // The whole string is logged as passed, before it is stored.
        LogUtils.logError("setAgroaCallIdEntityStr：",agroaCallIdEntityStr);
        preferences.edit().putString("AgroaCallIdEntityStr", agroaCallIdEntityStr).apply();
    }

    /**
     * description: getAgroaCallIdEntityStr
     */
    public String getAgroaCallIdEntityStr() {
        String result = "";
        try {
            result = preferences.getString("AgroaCallIdEntityStr", "");
        } catch (Throwable e) {
        }
        return result;
    }
}
