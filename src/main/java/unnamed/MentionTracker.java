package unnamed;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds mention ranges per key. Both edit handlers shift offsets to follow the text, and drop a
 * key once hasPending returns false.
 */
public final class MentionTracker {

    public HashMap<String, MentionItem> mentions = new HashMap<>();

    /** Shifts or drops mention ranges after {@code count} characters before {@code position} were deleted. */
    public final void onTextDeleted(int position, int count) {
        // Removal goes through the iterators, so deleting entries mid-loop raises no
        // ConcurrentModificationException.
        Iterator<String> keys = this.mentions.keySet().iterator();
        while (keys.hasNext()) {
            MentionItem mentionItem = this.mentions.get(keys.next());
            // position ends the deleted span and deleteStart begins it. For a mention at 10..15,
            // position 10 with count 2 shifts it to 8..13. Position 12 with count 3 removes it.
            // Position 14 with count 2 makes it 10..13 and done.
            int deleteStart = position - count;
            Iterator<MentionItem.Item> items = mentionItem.items.iterator();
            while (items.hasNext()) {
                MentionItem.Item item = items.next();
                int start = item.start;
                if (position > start) {
                    if (deleteStart <= start) {
                        items.remove();
                    } else {
                        int end = item.end;
                        if (deleteStart <= end) {
                            item.done = true;
                            item.end = end - count;
                        }
                    }
                } else if (position <= start) {
                    item.start = start - count;
                    item.end -= count;
                }
            }
            if (!mentionItem.hasPending()) {
                keys.remove();
            }
        }
    }

    /** Shifts or widens mention ranges after {@code text} was inserted at {@code position}. */
    public final void onTextInserted(int position, String text) {
        Iterator<String> keys = this.mentions.keySet().iterator();
        while (keys.hasNext()) {
            MentionItem mentionItem = this.mentions.get(keys.next());
            // Null text leaves every offset unchanged but still prunes keys.
            if (text != null) {
                int length = text.length();
                for (MentionItem.Item item : mentionItem.items) {
                    int start = item.start;
                    // Text inserted at or before start shifts the range. Text inserted after
                    // start, up to and including end, widens it and marks it done.
                    if (position <= start || position > item.end) {
                        if (position <= start) {
                            item.start = start + length;
                            item.end += length;
                        }
                    } else {
                        item.end += length;
                        item.done = true;
                    }
                }
            }
            if (!mentionItem.hasPending()) {
                keys.remove();
            }
        }
    }
    /** The open mention whose range ends just before {@code endPosition} (its last character is at endPosition - 1). */
    public final MentionItem.Item findSegmentByEndPos(int endPosition) {
        for (MentionItem mentionItem : this.mentions.values()) {
            for (MentionItem.Item item : mentionItem.items) {
                if (!item.done && item.end == endPosition - 1) {
                    return item;
                }
            }
        }
        return null;
    }

    /** Tracks "@" + {@code text}, typed at {@code start}, as one more mention of {@code key}. */
    public final void addAitMember(String key, String text, int type, int start) {
        MentionItem mentionItem = this.mentions.get(key);
        if (mentionItem == null) {
            mentionItem = new MentionItem();
            mentionItem.items = new java.util.ArrayList<>();
            mentionItem.text = text;
            this.mentions.put(key, mentionItem);
        }
        MentionItem.Item item = new MentionItem.Item();
        item.start = start;
        item.end = start + text.length();
        mentionItem.items.add(item);
    }
}
