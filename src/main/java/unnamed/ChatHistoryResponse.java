/*
 * Response shape for one page of chat history; each message reports an item type for a multi-type
 * list adapter.
 */
package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ChatHistoryResponse extends ApiDataResponse<ChatHistoryResponse.ChatMessagePage> {

    public static class ChatMessagePage {
        private int count;
        private boolean has_more;
        /**
         * Of the page fields, only the message list has a getter here.
         */
        private List<ChatMessage> list;
        private long oldest_id;
        private long visitor_id;

        public final List<ChatMessage> getList() {
            return list;
        }

    }

    public static class ChatMessage implements MultiItemEntity {
        public static final int ROLE_AI = 2;
        public static final int ROLE_EXPERT = 1;
        private String content;
        private long id;
        private String model;
        private long msg_time;
        private String msg_time_format;
        private int role;

        @Override
        public final int getItemType() {
            // Role 1 (expert) maps to item type 1. Every other role, including 2 (AI) and any
            // unknown value, maps to type 2, so the adapter only ever sees these two types.
            return role == ROLE_EXPERT ? 1 : 2;
        }

        public final String getContent() {
            return content;
        }

        public final long getId() {
            return id;
        }

        public final int getRole() {
            return role;
        }
    }
}
