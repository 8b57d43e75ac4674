package unnamed;

import java.util.ArrayList;

/** An update of the interaction notices' unread counts, posted on EventHub. */
public final class NoticeCountResult {
    public final ArrayList<NoticeCounts.Entry> items;

    public NoticeCountResult(ArrayList<NoticeCounts.Entry> items) {
        this.items = items;
    }
}
