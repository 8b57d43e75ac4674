/*
 * A mutable int holder with value equality on count; changing count while the object sits in a
 * hash-based collection breaks later lookups.
 */
package unnamed;

public final class DeltaCounter {
    public int count;

    @Override
    public final int hashCode() {
        // The hash is the count itself, matching equals.
        return this.count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeltaCounter)) {
            return false;
        }
        return this.count == ((DeltaCounter) obj).count;
    }

    @Override
    public final String toString() {
        return "DeltaCounter(count=" + this.count + ')';
    }
}
