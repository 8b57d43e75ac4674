/*
 * Holds a scroll connection that consumes nothing and a helper that lays out an embedded view at a
 * node's position.
 */
package unnamed;

public final class PlacementUtils {
    /**
     * Returns zero for every scroll offset and zero velocity for both fling callbacks, so nothing
     * is consumed.
     */
    public static final ScrollConnection zeroSpec = new ScrollConnection() {
        @Override
        public final Object onPreFling(long v, Continuation c) {
            return new VelocityValue(0L);
        }

        @Override
        public final Object onPostFling(long v, long v2, Continuation c) {
            return new VelocityValue(0L);
        }

        @Override
        public final long onPostScroll(int i, long v1, long v2) {
            return 0L;
        }

        @Override
        public final long onPreScroll(int i, long v) {
            return 0;
        }
    };

    public static final void placeAt(EmbeddedView view, androidx.compose.ui.node.e node) {
        long position = node.F.c.V(0L);
        // x and y are packed as float bits in the high and low 32 bits
        int round = Math.round(Float.intBitsToFloat((int) (position >> 32)));
        int round1 = Math.round(Float.intBitsToFloat((int) (position & 4294967295L)));
        // The view keeps its measured size and only its origin moves; for example x 10.6 and y 4.4
        // round to left 11 and top 4.
        view.layout(round, round1, view.getMeasuredWidth() + round, view.getMeasuredHeight() + round1);
    }
}
