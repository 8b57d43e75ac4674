/*
 * Holds a pending Slot reference that starts empty, plus a u85 state object, and runs blocks
 * through tm1.d.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class RequestGate {
    public final AtomicReference<Slot> pending = new AtomicReference<>(null);
    public final u85 sharedState = new u85();

    // Runs the block inside a coroutine scope tied to this gate.
    public static Object runGated(RequestGate requestGate, oc3 block, mh1 continuation) {
        // The getClass() call throws a NullPointerException for a null gate before any work
        // starts.
        requestGate.getClass();
        return tm1.d(new RunGatedBlock(requestGate, block, null), continuation);
    }

    /**
     * Wraps a single y34 value.
     */
    public static final class Slot {
        public final y34 value;

        public Slot(y34 value) {
            this.value = value;
        }
    }
}
