// Stand-in for the TRTC live-room scene's data types (TRTCLiveRoomDef): room and user records.
package com.tencent.qcloud.tim.live.liveroom.model;

public class TRTCLiveRoomDef {

    public static class TRTCLiveRoomInfo {
        public int roomId;
        public String roomName;
        public String ownerId;
        public int memberCount;

        @Override
        public String toString() {
            return "room " + roomId + " of " + ownerId + " (" + memberCount + ")";
        }
    }

    public static class TRTCLiveUserInfo {
        public String userId;
        public String userName;
        public String userAvatar;

        public TRTCLiveUserInfo() {
        }

        public TRTCLiveUserInfo(String userId) {
            this.userId = userId;
            this.userName = userId;
        }
    }
}
