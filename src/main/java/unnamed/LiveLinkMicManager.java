/*
 * Keeps the live-room and link-mic session state in one private SharedPreferences file, behind a
 * lazily created process-wide singleton. Getters read a key with a fallback default. Setters write
 * with apply(), so the disk write is asynchronous but later reads in this process see the value at
 * once. Several members only delegate: current, isLiving, isLinkMicOn, getRoomInfo, saveRoomInfo
 * and release. The field prefs is the same object as preferences. Login state is not stored here;
 * it is read from LoginSession.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltavan.android.full.user.publics.base.App;

/**
 * 直播间与连麦的会话状态：所在房间、是否主播、连麦中、开播时长等。
 * 与 DataLivePreferences 读写同一个文件和同名键。
 */
public final class LiveLinkMicManager {

    private static LiveLinkMicManager instance;

    public final SharedPreferences preferences;
    /** 与 preferences 为同一份存储 */
    public final SharedPreferences prefs;

    private LiveLinkMicManager() {
        preferences = App.instance.getSharedPreferences("com.peltavan.android.full.user.dbs.live", Context.MODE_PRIVATE);
        prefs = preferences;
    }

    /**
     * synchronized so two threads calling it first at the same time cannot build two instances.
     * App.instance must already be set when this first runs.
     */
    public static synchronized LiveLinkMicManager getInstance() {
        if (instance == null) {
            instance = new LiveLinkMicManager();
        }
        return instance;
    }

    public static LiveLinkMicManager current() {
        return getInstance();
    }

    public boolean isLoggedIn() {
        return LoginSession.getInstance().isLoggedIn();
    }

    public String getUserId() {
        return LoginSession.getInstance().getUserId();
    }

    public boolean isAnchor() {
        return preferences.getBoolean("LiveIsAnchor", false);
    }

    public int getRoomId() {
        // -1 means no room id is stored, either never saved or removed by clearLiveRoom or reset.
        return preferences.getInt("LiveRoomId", -1);
    }

    /** 已进入直播间（主播开播或观众进房），直到退出 */
    public boolean isInRoom() {
        return preferences.getBoolean("LiveIsEnterRoom", false);
    }

    public boolean isLiving() {
        return isInRoom();
    }

    public boolean isLinking() {
        return preferences.getBoolean("LiveLinkMicIng", false);
    }

    public boolean isLinkMicOn() {
        return isLinking();
    }

    public void setLinkMic(boolean on) {
        preferences.edit().putBoolean("LiveLinkMicIng", on).apply();
    }

    public String getAnchorId() {
        return preferences.getString("LiveAnchorId", "");
    }

    public void setAnchorId(String anchorId) {
        preferences.edit().putString("LiveAnchorId", anchorId).apply();
    }

    public String getLiveRoomJson() {
        return preferences.getString("LiveRoomEntityStr", "");
    }

    public String getRoomInfo() {
        return getLiveRoomJson();
    }

    /** 观众进房时记下房间号和房间信息 */
    public void saveLiveRoom(int roomId, String roomJson) {
        // One editor writes the room id, the room JSON and the anchor flag together. A viewer
        // entering a room therefore also turns the anchor flag off.
        preferences.edit().putInt("LiveRoomId", roomId).putString("LiveRoomEntityStr", roomJson)
                .putBoolean("LiveIsAnchor", false).apply();
    }

    public void saveRoomInfo(int roomId, String roomJson) {
        saveLiveRoom(roomId, roomJson);
    }

    /** 主播开播时记下房间号 */
    public void saveAnchorRoom(int roomId) {
        // Unlike saveLiveRoom, this leaves any stored LiveRoomEntityStr as it was.
        preferences.edit().putInt("LiveRoomId", roomId).putBoolean("LiveIsAnchor", true).apply();
    }

    public void setInRoom(boolean inRoom) {
        preferences.edit().putBoolean("LiveIsEnterRoom", inRoom).apply();
    }

    public int getDurationSeconds() {
        return preferences.getInt("LiveTime", 0);
    }

    public void setDurationSeconds(int seconds) {
        preferences.edit().putInt("LiveTime", seconds).apply();
    }

    public int getLiveTotalMemberCount() {
        return preferences.getInt("LiveTotalMemberCount", 0);
    }

    public void clearLiveRoom() {
        // Removes only the room id and room JSON. The anchor, in-room, link-mic, anchor-id and
        // duration keys stay.
        preferences.edit().remove("LiveRoomId").remove("LiveRoomEntityStr").apply();
    }

    /** 退出直播间：清掉所有直播状态 */
    public void reset() {
        // clear() empties the whole file, so every key here reads back as its default afterwards,
        // e.g. getRoomId gives -1 and getDurationSeconds gives 0.
        preferences.edit().clear().apply();
    }

    public void release() {
        reset();
    }
}
