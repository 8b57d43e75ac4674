/*
 * Two-argument function whose kind selects one of four operations. Kind 0 adds an element to an
 * execution context; the other three turn a state holder into a value to save.
 */
package unnamed;

public final class StateCombiner implements BinaryFunction {
    public final int kind;


    public StateCombiner(int i) {
        this.kind = i;

    }

    @Override
    public final Object invoke(Object key, Object params) {
        switch (kind) {
            case 0:
                {
                    ExecutionContext outer = (ExecutionContext) key;
                    ExecutionContext.Element inner = (ExecutionContext.Element) params;
                    ExecutionContext result;
                    // A copyable element contributes the result of copyElement() instead of
                    // itself.
                    if (inner instanceof CopyableContextElement) {
                        result = outer.plus(((CopyableContextElement) inner).copyElement());

                    } else {
                        result = outer.plus(inner);
                    }
                    return result;
                }

            case 1:
                {
                    SaveScope scope = (SaveScope) key;
                    // The scope is unused; the result is the holder's current float, boxed.
                    return (Float) ((FloatStateHolder) params).state.currentValue();
                }

            case 2:
                {
                    SaveScope scope = (SaveScope) key;
                    LongSpan span = (LongSpan) params;
                    // Start and end are each wrapped in PackedLong and saved with the same saver
                    // and scope, giving a two-element list in start, end order.
                    long start = span.start;
                    PackedLong packedStart = new PackedLong(start);
                    ValueSaver saver = SaverHelpers.PACKED_LONG_SAVER;
                    Object from = SaverHelpers.save(packedStart, saver, scope);
                    long end = span.end;
                    return ListBuilders.listOf(from, SaverHelpers.save(new PackedLong(end), saver, scope));
                }

            default:
                {
                    SaveScope scope = (SaveScope) key;
                    // Returns the forwarded state's snapshot value; the scope is unused.
                    return ((ForwardingState) params).forwardState.snapshotValue();
                }
        }
    }
}
