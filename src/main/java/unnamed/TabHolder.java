/*
 * Response type whose payload TabState carries a list of notice tabs and an unread count, both
 * only readable through getters here.
 */
package unnamed;

import java.util.List;

public class TabHolder extends ApiDataResponse<TabHolder.TabState> {

    public static class TabState {
        private List<NoticeResponse.NoticeTab> tabs;
        private int unread;

        public final List<NoticeResponse.NoticeTab> getTabs() {
            return this.tabs;
        }

        public final int getUnread() {
            return this.unread;
        }
    }
}
