/*
 * One two-argument callback whose behaviour is chosen by kind. Kind 0 treats the captured object
 * as a LongFilter and returns the second argument, a Long, only when the filter matches it,
 * otherwise null. Any other kind treats the captured object as a SubscriptionBuffer and the first
 * argument as a Set of changed values. Under the buffer's lock it checks whether any value it
 * tracks is in that set; after the lock is released it emits Unit to the buffer's subscriber and
 * returns Unit.
 */
package unnamed;

import java.util.Set;

public final class ComposeFunction2 implements Function2 {
    public final int kind;
    public final Object captured;

    public ComposeFunction2(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object value, Object scope) {
        int kind = this.kind;
        Emitter2 subscriber = null;
        Object found = null;
        if (kind == 0) {
            LongFilter filter = (LongFilter) this.captured;
            Long currentTimeNanos = (Long) scope;
            if (LongFilters.matches(filter, currentTimeNanos.longValue())) {
                return currentTimeNanos;
            }
            return null;
        }
        else{
            SubscriptionBuffer buffer = (SubscriptionBuffer) this.captured;
            Set changed = (Set) value;

            synchronized(buffer.lock){
                ObjectBuffer primaryBuffer = buffer.primaryBuffer;
                if(primaryBuffer == null){
                    // Without a primary buffer, only the single pendingValue is tested against the
                    // changed set.
                    if(CollectionsKt2.containsValue((Iterable) changed, buffer.pendingValue)){
                        subscriber = buffer.subscriber;
                        found = subscriber;
                    }
                } else{
                    Object[] elements = primaryBuffer.elements;
                    long[] metadata = primaryBuffer.metadata;
                    // Each metadata word describes eight slots, one byte each, and the scan covers
                    // words 0 through length-2.
                    int lastIndex = metadata.length - 2;
                    if(lastIndex >= 0){
                        int index = 0;

                        outer:
                        while(true){
                            long bits = metadata[index];
                            // Skip groups whose slots are all empty or deleted.
                            if((~bits << 7 & bits & 0x8080808080808080L) != -9187201950435737472L){
                                // The expression is 8 for every word before lastIndex and 7 for
                                // the word at lastIndex. Example: with index 0 and lastIndex 2,
                                // index-lastIndex is -2, ~(-2) is 1, and 1>>>31 is 0, so 8 slots
                                // are scanned; with index equal to lastIndex, ~0 is -1, -1>>>31 is
                                // 1, so 7 slots are scanned.
                                int slotCount = 8 - (~(index - lastIndex) >>> 31);

                                for (int bitIndex = 0; bitIndex < slotCount; bitIndex++) {
                                    // A low byte below 128 marks an occupied slot, whose element
                                    // sits at word index times 8 plus the slot number. Shifting by
                                    // 8 brings the next slot's byte into the low position.
                                    if ((bits & 255L) < 128L && changed.contains(elements[(index << 3) + bitIndex])) {
                                        subscriber = buffer.subscriber;
                                        found = subscriber;
                                        break outer;
                                    }

                                    bits >>= 8;
                                }

                                // Only the shorter final group yields a count other than 8, so the
                                // scan stops after it.
                                if (slotCount != 8) {
                                    break;
                                }
                            }

                            if (index == lastIndex) {
                                break;
                            }

                            ++index;
                        }
                    }
                }
            }

            // The emit runs after the synchronized block, so subscriber code never runs while
            // buffer.lock is held.
            if (found != null) {
                subscriber.emit(Unit.INSTANCE);
            }
            return Unit.INSTANCE;
        }
    }
}
