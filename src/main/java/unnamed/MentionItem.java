/*
 * Pairs a text string with a list of Item records, each carrying a start and end position and a
 * done flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class MentionItem {
    public ArrayList<Item> items;
    public String text;

    public static final class Item {
        public int start;
        public int end;
        public boolean done;
    }

    // True when at least one item is not done.
    public final boolean hasPending() {
        boolean pending;
        // items must be set before this is called, because a null list throws
        // NullPointerException. The scan stops at the first item that is not done.
        if (this.items.size() == 0) {
            return false;
        }
        Iterator<Item> it = this.items.iterator();
        while (true) {
            if (it.hasNext()) {
                if (!it.next().done) {
                    pending = true;
                    break;
                }
            } else {
                pending = false;
                break;
            }
        }
        return pending;
    }
}
