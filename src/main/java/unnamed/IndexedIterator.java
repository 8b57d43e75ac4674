/*
 * Iterator state over a ByteString: position starts at 0, and the limit is fixed to the string's
 * size when the iterator is built.
 */
package unnamed;

public final class IndexedIterator extends ByteString.BaseIterator {
    public final ByteString byteString;
    public int position;
    public final int limit;

    public IndexedIterator(ByteString bs) {
        this.byteString = bs;
        this.position = 0;
        this.limit = bs.size();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.limit;
    }
}
