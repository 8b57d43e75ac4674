/*
 * Reusable node that owns a NodeBuffer, a size and an active counter, and links to another node
 * through nextField; clear empties the buffer and zeroes both counters so the node can be reused.
 */
package unnamed;

public final class RecyclableNode {
    public boolean isActive;
    public int activeCount;
    public final NodeBuffer buffer;
    public RecyclableNode nextField;
    public int size;

    public RecyclableNode () {

        this.size = 0;
        this.activeCount = 0;
        this.buffer = new NodeBuffer();
    }

    public final void clear() {
        NodeBuffer nodeBuffer = this.buffer;
        if (nodeBuffer != null) {
            nodeBuffer.clear();
        }
        this.size = 0;
        this.activeCount = 0;
    }

    public final NodeBuffer peekBuffer() {
        NodeBuffer nodeBuffer = this.buffer;
        // Returns null instead of an empty buffer, so callers can test for content with one null
        // check.
        if (nodeBuffer.head == null) {
            return null;
        }
        return nodeBuffer;
    }

    /**
     * Synchronized so that a reader on another thread sees the latest activeCount.
     */
    public final synchronized boolean hasPending() {
        return this.activeCount > 0;
    }

    /**
     * The cast throws ClassCastException if the object is not a RecyclableNode.
     */
    public final void setNext(Object object) {
        this.nextField = (RecyclableNode) object;
    }

    public final void setActive(boolean value) {
        this.isActive = value;
    }
}
