/*
 * Gson model of a paged notice feed: the response's data is a NoticePage holding NoticeItems,
 * category NoticeTabs, a has_more flag and a next_cursor. @SerializedName maps snake_case JSON
 * keys onto fields, and unannotated fields use their own names. Keys absent from the JSON leave
 * Java defaults, so strings and lists may be null and numbers 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoticeResponse extends ApiDataResponse<NoticeResponse.NoticePage> {

    /**
     * One notice; flags such as is_read, is_followed_back and from_anonymous are ints, not
     * booleans.
     */
    public static class NoticeItem {
        @SerializedName("from_anonymous")
        private int fromAnonymous;
        @SerializedName("from_facejpg")
        private String fromFacejpg;
        @SerializedName("from_jump_url")
        private String fromJumpUrl;
        @SerializedName("from_usertype")
        private int fromUsertype;
        @SerializedName("to_anonymous")
        private int toAnonymous;
        @SerializedName("is_read")
        private int isRead;
        @SerializedName("biz_excerpt")
        private String bizExcerpt;
        private String content;
        @SerializedName("action_name")
        private String actionName;
        private long inserttime;
        @SerializedName("is_followed_back")
        private int isFollowedBack;
        @SerializedName("biz_id")
        private long bizId;
        @SerializedName("from_userid")
        private long fromUserid;
        @SerializedName("action_type")
        private String actionType;
        private String text;
        @SerializedName("biz_type")
        private String bizType;
        @SerializedName("comment_id")
        private long commentId;
        @SerializedName("jump_url")
        private String jumpUrl;
        @SerializedName("biz_name")
        private String bizName;
        @SerializedName("from_nickname")
        private String fromNickname;
        /**
         * The JSON key id is read into noticeId.
         */
        @SerializedName("id")
        private String noticeId;
        @SerializedName("content_type")
        private int contentType;

        /** The action's text as the server words it ("liked your post"...). */
        public final String getActionName() {
            return actionName;
        }

        public final String getActionType() {
            return this.actionType;
        }

        public final String getBizExcerpt() {
            return this.bizExcerpt;
        }

        public final String getBizName() {
            return this.bizName;
        }

        public final String getContent() {
            return this.content;
        }

        public final int getContentType() {
            return this.contentType;
        }

        public final int getFromAnonymous() {
            return this.fromAnonymous;
        }

        /**
         * Unlike the other getters, the face image path goes through AppRouter.resolveUrl before
         * it is returned; getClass throws NullPointerException if getInstance returned null.
         */
        public final String getFromFaceUrl() {
            AppRouter router = AppRouter.getInstance();
            router.getClass();
            return AppRouter.resolveUrl(this.fromFacejpg);
        }

        public final String getFromJumpUrl() {
            return this.fromJumpUrl;
        }

        public final String getFromNickname() {
            return this.fromNickname;
        }

        public final long getFromUserid() {
            return this.fromUserid;
        }

        public final int getFromUsertype() {
            return this.fromUsertype;
        }

        public final long getInserttime() {
            return this.inserttime;
        }

        public final int getIsFollowedBack() {
            return this.isFollowedBack;
        }

        public final int getIsRead() {
            return this.isRead;
        }

        public final String getJumpUrl() {
            return this.jumpUrl;
        }

        public final String getNoticeId() {
            return this.noticeId;
        }

        public final String getText() {
            return this.text;
        }

        /**
         * Sets is_followed_back to 1 in memory only; this class sends the change nowhere.
         */
        public final void markFollowedBack() {
            this.isFollowedBack = 1;
        }

        /**
         * Accepts any int; nothing here limits it to 0 or 1.
         */
        public final void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }

    /**
     * One page of notices; getList returns null when the JSON has no list key.
     */
    public static class NoticePage {
        @SerializedName("has_more")
        private boolean hasMore;
        private List<NoticeItem> list;
        @SerializedName("next_cursor")
        private long nextCursor;
        private List<NoticeTab> tabs;
        /**
         * The page-level unread count is parsed but has no getter in this class.
         */
        private int unread;

        public final List<NoticeItem> getList() {
            return this.list;
        }

        public final long getNextCursor() {
            return this.nextCursor;
        }

        public final List<NoticeTab> getTabs() {
            return this.tabs;
        }

        public final boolean hasMore() {
            return this.hasMore;
        }
    }

    /**
     * A notice category tab with its own unread count, which setUnread can change in memory after
     * parsing.
     */
    public static class NoticeTab {
        private String key;
        private String name;
        private int unread;

        public final String getKey() {
            return this.key;
        }

        public final String getName() {
            return this.name;
        }

        public final int getUnread() {
            return this.unread;
        }

        public final void setUnread(int unread) {
            this.unread = unread;
        }
    }
}
