/*
 * Orders ProctorSession segments by ascending seq; segments with equal seq values compare as 0.
 */
package unnamed;

import java.util.Comparator;

public final class PageComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return Integer.compare(((ProctorSession.Segment) first).seq, ((ProctorSession.Segment) second).seq);
    }
}
