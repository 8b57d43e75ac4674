/*
 * Lazy mapping view over another sequence: each call to iterator starts a fresh
 * TransformingIterator over the source, which applies transform per element.
 */
package unnamed;

import java.util.Iterator;

public final class TransformingSequence<T, R> implements IterableSequence<R> {

    public final IterableSequence<T> source;
    public final OneArgFunction<T, R> transform;

    public TransformingSequence(IterableSequence<? extends T> sequence, OneArgFunction<? super T, ? extends R> transformer) {
        // The casts only narrow the wildcard generics; no element is converted here.
        this.source = (IterableSequence<T>) sequence;
        this.transform = (OneArgFunction<T, R>) transformer;
    }

    @Override 
    public final Iterator<R> iterator() {
        return new TransformingIterator(this);
    }
}
