/*
 * Fixed 2048-byte buffers linked in a circular doubly linked list, with the unread bytes in data
 * from pos up to limit. writeTo moves bytes into an owning sink and compacts the sink when its
 * tail lacks room. The copy constructor makes a non-owning view of the same array, and writeTo
 * rejects such a view as a sink.
 */
package unnamed;

/**
 * @noinspection ALL
 */
public final class ByteSegment {
    public final byte[] data;
    public int pos;
    public int limit;
    public final boolean owner;
    public final boolean shared;
    public ByteSegment next;
    public ByteSegment prev;

    public ByteSegment() {
        this.data = new byte[2048];
        this.owner = true;
        this.shared = false;
    }

    public ByteSegment(ByteSegment shareFrom) {
        this.data = shareFrom.data;
        this.pos = shareFrom.pos;
        this.limit = shareFrom.limit;
        this.owner = false;
        this.shared = true;
    }

    public final void writeTo(ByteSegment sink, int byteCount) {
        boolean sinkOwner = sink.owner;
        byte[] sinkData = sink.data;
        if (sinkOwner) {
            int sinkLimit = sink.limit;
            int newLimit = sinkLimit + byteCount;
            // Example: sink pos 1500, limit 2000 and byteCount 300 give newLimit 2300; since 2300
            // - 1500 = 800 fits, the 500 unread bytes move to the front and the copy lands at
            // offset 500.
            if (newLimit > 2048) {
                if (sink.shared) {
                    TextBuilder.fail();
                    return;
                }
                int sinkPos = sink.pos;
                if (newLimit - sinkPos > 2048) {
                    TextBuilder.fail();
                    return;
                }

                // Shift the sink's unread bytes to the front to make room
                System.arraycopy(sinkData, sinkPos, sinkData, 0, sinkLimit - sinkPos);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }

            // byteCount must not exceed this segment's limit - pos.
            System.arraycopy(this.data, this.pos, sinkData, sink.limit, byteCount);
            sink.limit += byteCount;
            this.pos += byteCount;
            return;
        } else {
            TextBuilder.fail();
        }
    }

    public final ByteSegment pop() {
        ByteSegment next = this.next;
        // In a one-node ring next is this, so null tells the caller the ring is now empty.
        ByteSegment result = next != this ? next : null;
        ByteSegment prev = this.prev;
        prev.next = next;
        this.next.prev = prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    public final void insertAfter(ByteSegment node) {

        node.prev = this;
        node.next = this.next;
        this.next.prev = node;
        this.next = node;

    }
}
