/*
 * Column names for the friend info table, plus the projection used when reading it.
 */
package com.peltavan.android.full.user.conversation.db.params;

import android.provider.BaseColumns;

public class FriendInfoDataParams {

    /**
     * Projection for queries: the 13 data columns without _id. fromCursor finds columns by name,
     * so the order here is free, but every name it reads must appear here.
     */
    public final static String[] columns = new String[]{
            FriendInfoColumn.FRIEND_INFO_ID,
            FriendInfoColumn.FRIEND_INFO_NICKNAME,
            FriendInfoColumn.FRIEND_INFO_FACE_JPG,
            FriendInfoColumn.FRIEND_INFO_LOCATION,
            FriendInfoColumn.FRIEND_INFO_AGE,
            FriendInfoColumn.FRIEND_INFO_SEX,
            FriendInfoColumn.FRIEND_INFO_VIP,
            FriendInfoColumn.FRIEND_USER_TYPE,
            FriendInfoColumn.FRIEND_JOIN_TIME,
            FriendInfoColumn.FRIEND_IS_GUAN_ZHU,
            FriendInfoColumn.FRIEND_IS_FRIEND,
            FriendInfoColumn.FRIEND_SEO_KEY_WORD,
            FriendInfoColumn.FRIEND_CREDIT
    };

    /**
     * Implementing BaseColumns brings in _ID and _COUNT. Each constant's value equals its own name
     * and is also used as the SQL column name when the table is created.
     */
    public static class FriendInfoColumn implements BaseColumns {
        public static final String FRIEND_INFO_ID = "FRIEND_INFO_ID";
        public static final String FRIEND_INFO_NICKNAME = "FRIEND_INFO_NICKNAME";
        public static final String FRIEND_INFO_FACE_JPG = "FRIEND_INFO_FACE_JPG";
        public static final String FRIEND_INFO_LOCATION = "FRIEND_INFO_LOCATION";
        public static final String FRIEND_INFO_AGE = "FRIEND_INFO_AGE";
        public static final String FRIEND_INFO_SEX = "FRIEND_INFO_SEX";
        public static final String FRIEND_INFO_VIP = "FRIEND_INFO_VIP";
        public static final String FRIEND_USER_TYPE = "FRIEND_USER_TYPE";
        public static final String FRIEND_JOIN_TIME = "FRIEND_JOIN_TIME";
        public static final String FRIEND_IS_GUAN_ZHU = "FRIEND_IS_GUAN_ZHU";
        public static final String FRIEND_IS_FRIEND = "FRIEND_IS_FRIEND";
        public static final String FRIEND_SEO_KEY_WORD = "FRIEND_SEO_KEY_WORD";
        public static final String FRIEND_CREDIT = "FRIEND_CREDIT";//信用
    }

}
