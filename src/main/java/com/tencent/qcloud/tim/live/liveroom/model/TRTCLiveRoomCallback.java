/*
 * Declares the callback interfaces that live-room requests use to report their results.
 */
package com.tencent.qcloud.tim.live.liveroom.model;

import java.util.List;

/**
 * 请求回调接口
 */
public class TRTCLiveRoomCallback {
    /**
     * Reports a request's result as a code plus a message.
     */
    public interface ActionCallback {
        void onCallback(int code, String msg);
    }

    public interface RoomInfoCallback {
        void onCallback(int code, String msg, List<TRTCLiveRoomDef.TRTCLiveRoomInfo> list);
    }

    public interface UserListCallback {
        void onCallback(int code, String msg, List<TRTCLiveRoomDef.TRTCLiveUserInfo> list);
    }

    /**
     * Splits a follow-state query into followed, not followed and failure cases.
     */
    public interface RoomFollowStateCallback {
        void isFollowed();

        void isNotFollowed();

        void onFailed(String msg);
    }
}
