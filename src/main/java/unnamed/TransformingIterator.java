/*
 * Iterator that applies the sequence's transform to each source element only when next is called,
 * so nothing is converted ahead of time.
 */
package unnamed;

import java.util.Iterator;

public final class TransformingIterator implements Iterator, BaseCodec {

    public final TransformingSequence sequence;
    public final Iterator sourceIterator;

    public TransformingIterator(TransformingSequence sequence) {
        this.sequence = sequence;
        // The source iterator is taken once here, so each TransformingIterator makes its own pass
        // over the source.
        this.sourceIterator = sequence.source.iterator();
    }

    @Override 
    public final boolean hasNext() {
        return this.sourceIterator.hasNext();
    }

    @Override 
    public final Object next() {
        return ((OneArgFunction) this.sequence.transform).invoke(this.sourceIterator.next());
    }

    @Override 
    public final void remove() {
        // Removal is refused, so the source is never changed through this iterator.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
