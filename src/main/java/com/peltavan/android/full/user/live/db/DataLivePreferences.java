/*
 * Keeps live-room session state in one private SharedPreferences file with a fixed name, reached
 * through a lazily created instance from getInstance. Each getter reads one key and returns a
 * default ("", 0, -1 or false) if the read throws, so callers never see an exception. Each setter
 * writes one key with apply, which saves asynchronously. setAnchorRoom and setAudienceRoom combine
 * several setters to record the current room and the role held in it.
 */
package com.peltavan.android.full.user.live.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltavan.android.full.user.publics.base.App;

/**
 * Description : 直播SharedPreferences
 **/
public class DataLivePreferences {

    /**
     * Created on the first getInstance call, so App.getAppContext() must already return a context
     * by then or the constructor fails.
     */
    protected static DataLivePreferences instance;
    protected String prefsName;
    protected SharedPreferences prefs;

    private DataLivePreferences() {
        this.prefsName = "com.peltavan.android.full.user.dbs.live";
        this.prefs = App.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static DataLivePreferences getInstance() {
        if (instance == null) {
            synchronized (DataLivePreferences.class) {
                instance = new DataLivePreferences();
            }
        }
        return instance;
    }

    /**
     * Removes every key in this file, including the room id and role flags. It uses commit, so the
     * removal is written before the method returns instead of being queued like the setters' apply
     * calls.
     */
    public void clear() {
        SharedPreferences.Editor editor = App.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Returns "" when no id is stored and also when the read throws, for example when the key
     * holds a value that is not a string.
     */
    public String getLastAudienceId() {
        try {
            return prefs.getString("LiveLastAudienceId", "");
        } catch (Throwable e) {
            return "";
        }
    }

    public void setLastAudienceId(String audienceId) {
        prefs.edit().putString("LiveLastAudienceId", audienceId).apply();
    }

    public String getLinkMicInviteId() {
        try {
            return prefs.getString("LiveLinMicInviteId", "");
        } catch (Throwable e) {
            return "";
        }
    }

    public void setLinkMicInviteId(String inviteId) {
        prefs.edit().putString("LiveLinMicInviteId", inviteId).apply();
    }

    public String getLiveLinkMicAudienceId() {
        try {
            return prefs.getString("LiveLinkMicAudienceId", "");
        } catch (Throwable e) {
            return "";
        }
    }

    public void setLiveLinkMicAudienceId(String audienceId) {
        prefs.edit().putString("LiveLinkMicAudienceId", audienceId).apply();
    }

    /**
     * An absent key and a failed read both give 0. The code fixes no unit, so the value is
     * whatever int the caller stored.
     */
    public int getLiveLinkMicTime() {
        try {
            return prefs.getInt("LiveLinkMicTime", 0);
        } catch (Throwable e) {
            return 0;
        }
    }

    public void setLiveLinkMicTime(int time) {
        prefs.edit().putInt("LiveLinkMicTime", time).apply();
    }

    public int getLiveOnlineMemberCount() {
        try {
            return prefs.getInt("LiveOnlineMemberCount", 0);
        } catch (Throwable e) {
            return 0;
        }
    }

    public void setLiveOnlineMemberCount(int count) {
        prefs.edit().putInt("LiveOnlineMemberCount", count).apply();
    }

    public String getLiveRoomEntityStr() {
        try {
            return prefs.getString("LiveRoomEntityStr", "");
        } catch (Throwable e) {
            return "";
        }
    }

    public void setLiveRoomEntityStr(String roomEntityStr) {
        prefs.edit().putString("LiveRoomEntityStr", roomEntityStr).apply();
    }

    /**
     * Defaults to -1 rather than 0, so an unset room id can be told apart from a stored room id of
     * 0.
     */
    public int getLiveRoomId() {
        try {
            return prefs.getInt("LiveRoomId", -1);
        } catch (Throwable e) {
            return -1;
        }
    }

    public void setLiveRoomId(int roomId) {
        prefs.edit().putInt("LiveRoomId", roomId).apply();
    }

    public int getLiveTime() {
        try {
            return prefs.getInt("LiveTime", 0);
        } catch (Throwable e) {
            return 0;
        }
    }

    public void setLiveTime(int time) {
        prefs.edit().putInt("LiveTime", time).apply();
    }

    public int getLiveTotalMemberCount() {
        try {
            return prefs.getInt("LiveTotalMemberCount", 0);
        } catch (Throwable e) {
            return 0;
        }
    }

    public void setLiveTotalMemberCount(int time) {
        prefs.edit().putInt("LiveTotalMemberCount", time).apply();
    }

    public boolean isEnterRoom() {
        try {
            return prefs.getBoolean("LiveIsEnterRoom", false);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Writes the room id and then sets the anchor flag to true, each through its own apply call.
     * The stored room entity string is left as it was.
     */
    public void setAnchorRoom(int roomId) {
        setLiveRoomId(roomId);
        setAnchor(true);
    }

    /**
     * Stores the room id and the serialized room entity, then clears the anchor flag. Each of the
     * three values goes through a separate apply call.
     */
    public void setAudienceRoom(int roomId, String roomEntityStr) {
        setLiveRoomId(roomId);
        setLiveRoomEntityStr(roomEntityStr);
        setAnchor(false);
    }

    public void setEnterRoom(boolean isEnterRoom) {
        prefs.edit().putBoolean("LiveIsEnterRoom", isEnterRoom).apply();
    }

    public boolean isAnchor() {
        try {
            return prefs.getBoolean("LiveIsAnchor", false);
        } catch (Throwable e) {
            return false;
        }
    }

    public void setAnchor(boolean isAnchor) {
        prefs.edit().putBoolean("LiveIsAnchor", isAnchor).apply();
    }

    public boolean isAnchorEnter() {
        try {
            return prefs.getBoolean("LiveIsAnchorEnter", false);
        } catch (Throwable e) {
            return false;
        }
    }

    public void setAnchorEnter(boolean anchorEnter) {
        prefs.edit().putBoolean("LiveIsAnchorEnter", anchorEnter).apply();
    }

    public boolean isError() {
        try {
            return prefs.getBoolean("LiveIsError", false);
        } catch (Throwable e) {
            return false;
        }
    }

    public void setError(boolean error) {
        prefs.edit().putBoolean("LiveIsError", error).apply();
    }

    /**
     * Unlike the other flags, this one reads as true when the key has never been written, but it
     * returns false when the read throws.
     */
    public boolean isWhether() {
        try {
            return prefs.getBoolean("LiveIsWhether", true);
        } catch (Throwable e) {
            return false;
        }
    }

    public void setWhether(boolean whether) {
        prefs.edit().putBoolean("LiveIsWhether", whether).apply();
    }

    public boolean isLiveLinkMicIng() {
        try {
            return prefs.getBoolean("LiveLinkMicIng", false);
        } catch (Throwable e) {
            return false;
        }
    }

    public void setLiveLinkMicIng(boolean micIng) {
        prefs.edit().putBoolean("LiveLinkMicIng", micIng).apply();
    }

}
