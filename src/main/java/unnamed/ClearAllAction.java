/*
 * Function2 whose invoke takes a set of product ids and does its work while holding the ClearState
 * lock. It passes each pending element to a ClearResets0 built from those ids and the state. It
 * then emits to every waiting Emitter2 and empties the waiter set. Both scans walk the sets'
 * packed metadata words, where each long carries one-byte slot flags for up to eight element
 * slots.
 */
package unnamed;

import java.util.Set;

public final class ClearAllAction implements Function2 {
    public final ClearState state;

    public ClearAllAction(ClearState state) {
        this.state = state;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        ClearState clearState = this.state;
        Set<String> productIds = (Set) obj;
        synchronized (clearState.lock) {
            ObjectSet pending = clearState.pending;
            ClearResets0 onProductDetailsResponse = new ClearResets0(1, productIds, clearState);
            FunctionArity.check(1, onProductDetailsResponse);
            Object[] elements = pending.elements;
            long[] metadata = pending.metadata;
            // The last scanned word index is metadata.length - 2, so the final metadata word is
            // never read; an array shorter than two words gives a negative length and skips the
            // scan.
            int length = metadata.length - 2;
            if (length >= 0) {
                int i = 0;
                while (true) {
                    long word = metadata[i];
                    // Each metadata byte describes one slot; a byte below 0x80 marks an occupied slot.
                    if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                        // Gives 8 for every word before the last scanned one and 7 for the last.
                        // With length 3, i = 1 gives ~(-2) = 1, shifted to 0, so 8. With i = 3, ~0
                        // = -1 shifts to 1, so 7.
                        int slotCount = 8 - ((~(i - length)) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if (((255 & word) < 128 ? 1 : 0) != 0) {
                                // Slot s of word i maps to element index i*8 + s; for example,
                                // word 2 slot 5 is elements[21].
                                onProductDetailsResponse.invoke(elements[(i << 3) + slot]);
                            }
                            // Moves the next slot's byte into the low eight bits for the next
                            // check.
                            word >>= 8;
                        }
                        // Only the last word gets a short count; when the mask test skips that
                        // word, the i == length check ends the loop instead.
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (i == length) {
                        break;
                    }
                    i++;
                }
            }
            // Same walk over the waiters, but each occupied slot is emitted to instead of passed
            // to the consumer.
            MutableObjectSet waiters = clearState.waiters;
            Object[] elements2 = waiters.elements;
            long[] metadata2 = waiters.metadata;
            int length2 = metadata2.length - 2;
            if (length2 >= 0) {
                int i4 = 0;
                while (true) {
                    long word2 = metadata2[i4];
                    if ((((~word2) << 7) & word2 & (-9187201950435737472L)) != -9187201950435737472L) {
                        int slotCount2 = 8 - ((~(i4 - length2)) >>> 31);
                        for (int slot2 = 0; slot2 < slotCount2; slot2++) {
                            if (((255 & word2) < 128 ? 1 : 0) != 0) {
                                ((Emitter2) elements2[(i4 << 3) + slot2]).emit(Unit.a);
                            }
                            word2 >>= 8;
                        }
                        if (slotCount2 != 8) {
                            break;
                        }
                    }
                    if (i4 == length2) {
                        break;
                    }
                    i4++;
                }
            }
            // Cleared after all emits and still inside the lock, so each waiter present at this
            // call is emitted to once by it.
            clearState.waiters.clear();
        }
        return Unit.a;
    }
}
