/*
 * Casts an object to the platform SegmentFinder, throwing ClassCastException for other types.
 */
package unnamed;

import android.text.SegmentFinder;

public final class SegmentFinderCast {

    public static SegmentFinder toSegmentFinder(Object obj) {
        return (SegmentFinder) obj;
    }

}
