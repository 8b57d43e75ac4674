/*
 * Singleton that compares and formats pointer ids, checks a layout node, and through get returns a
 * result holder that has already failed.
 */
package unnamed;

public final class PointerIdHelper implements gj7 {
    public static final PointerIdHelper INSTANCE = new PointerIdHelper();

    public static final boolean idsEqual(long j, long j2) {
        return j == j2;
    }

    /**
     * Requires the node's h_3 to be set. The node then qualifies if it has no parent, if the
     * parent's h_3 is null, or if node.G.b is true.
     */
    public static final boolean isTopLevelNode(androidx.compose.ui.node.e node) {
        if (node.h_3 != null) {
            androidx.compose.ui.node.e parent = node.H();
            if ((parent != null ? parent.h_3 : null) == null || node.G.b) {
                return true;
            }
        }
        return false;
    }

    public static String pointerIdToString(long j) {
        return "PointerId(value=" + j + ")";
    }

    @Override
    public Object get() {
        // Each call creates a new holder completed with the shared NULL_FAILURE.
        NullPointerException failure = SharedFailures.NULL_FAILURE;
        ResultHolder holder = new SimpleResultHolder<>();
        holder.complete(failure, null);
        return holder;
    }
}
