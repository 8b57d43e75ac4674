/*
 * Keeps the current call's session in one private SharedPreferences file behind a lazily created,
 * process-wide singleton. Each getter reads one key and returns a default when the key is absent,
 * and the extra getters such as getSessionTime, getCallDuration and getMaxTime return the same
 * values as the ones they call. Apart from setCallId, the keys are written elsewhere through
 * prefs; CallStatusCallback, for example, writes the call's maximum time. clear and reset remove
 * every key in the file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;

/**
 * 当前音视频通话的会话数据：通话 id、对方、媒体类型、呼叫方向、时长上限和已通话秒数。
 * 与 DataTRTCPreferences 读写同一个文件和同名键。
 */
public final class CallSessionStore {

    private static CallSessionStore instance;

    public final SharedPreferences prefs;
    /** 与 prefs 为同一份存储 */
    public final SharedPreferences storage;

    private CallSessionStore() {
        prefs = App.instance.getSharedPreferences("com.peltavan.android.full.user.dbs.TRTC", Context.MODE_PRIVATE);
        storage = prefs;
    }

    /**
     * Synchronized so that two threads calling at once cannot build two stores; App.instance must
     * already be set before the first call.
     */
    public static synchronized CallSessionStore getInstance() {
        if (instance == null) {
            instance = new CallSessionStore();
        }
        return instance;
    }

    /**
     * apply updates the in-memory values at once and writes the file in the background, so reads
     * right after clear already see the defaults.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }

    public void reset() {
        clear();
    }

    public String getCallId() {
        return prefs.getString("AgoraCallId", "");
    }

    public void setCallId(String callId) {
        prefs.edit().putString("AgoraCallId", callId).apply();
    }

    public String getActiveCallId() {
        return getCallId();
    }

    public String getAcrossId() {
        return prefs.getString("AgoraAcrossId", "");
    }

    /** 1 语音，2 视频 */
    public int getMediaType() {
        // A media type that was never saved reads as 1.
        return prefs.getInt("AgoraMediaType", 1);
    }

    /** 1 呼出，2 呼入 */
    public int getCallStyle() {
        return prefs.getInt("AgoraCallStyle", 1);
    }

    public String getName() {
        // When no name is saved, the localized "unknown" string is returned instead of null.
        return prefs.getString("AgoraName", App.instance.getString(R.string.unknown));
    }

    public int getSessionSeconds() {
        return prefs.getInt("AgoraSessionTime", 0);
    }

    public int getSessionTime() {
        return getSessionSeconds();
    }

    public int getCallDuration() {
        return getSessionSeconds();
    }

    /** As DataTRTCPreferences.getAgoraMaxSessionTime: an incoming call (style 2) has an hour unless a maximum was saved. */
    public int getMaxSeconds() {
        // Worked cases: with no saved maximum and a call style of 2, the result is 3600; with
        // style 1 or no saved style, it is 0. A saved maximum wins in every case.
        return prefs.getInt("AgoraMaxSessionTime", prefs.getInt("AgoraCallStyle", 0) == 2 ? 3600 : 0);
    }

    public int getMaxTime() {
        return getMaxSeconds();
    }
}
