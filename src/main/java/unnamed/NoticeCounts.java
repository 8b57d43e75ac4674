/*
 * A holder with a private constructor for Entry: a notice type with its unread count.
 */
package unnamed;

/** Unread counts of interaction notices, one entry per notice type. */
public final class NoticeCounts {
    private NoticeCounts() {
    }

    public static final class Entry {
        private final String type;
        private int count;

        public Entry(String type, int count) {
            this.type = type;
            this.count = count;
        }

        public String getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        /**
         * The type is fixed but the count can change in place, so an entry is updated without
         * replacing it.
         */
        public void setCount(int count) {
            this.count = count;
        }
    }
}
