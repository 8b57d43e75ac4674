/*
 * Holds the two-argument block, taking a collector and a continuation, that backs a flow; the
 * constructor narrows its wildcard type with an unchecked cast through the raw type.
 */
package unnamed;

public final class BlockFlow<T> extends BaseFlow<T> {
    public final TwoArgFunction<ValueCollector<? super T>, ContinuationHandle<? super VoidResult>, Object> block;

    public BlockFlow(TwoArgFunction<? super ValueCollector<? super T>, ? super ContinuationHandle<? super VoidResult>, ? extends Object> block) {
        this.block = (TwoArgFunction<ValueCollector<? super T>, ContinuationHandle<? super VoidResult>, Object>) (TwoArgFunction) block;
    }

}
