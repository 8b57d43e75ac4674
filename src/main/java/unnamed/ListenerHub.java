/*
 * Hub that keeps a queue of subscriber slots, a dispatcher bound to itself and a scope, and a lock
 * state created at 0. Each slot holds a job handle that dispose clears, and fail rethrows the
 * given throwable without wrapping it.
 */
package unnamed;

public final class ListenerHub {
    public final SlotQueue<SubscriberSlot> subscribers = new SlotQueue<>();
    public final HubDispatcher dispatcher;
    public final LockState lock;

    public ListenerHub(ScopeHandle scope) {
        this.lock = new LockState(0);
        this.dispatcher = new HubDispatcher(this, scope);
    }

    public static final class SubscriberSlot extends SlotQueue.Slot {
        public JobHandle job;

        @Override
        public final void dispose() {
            this.job = null;
        }

        @Override
        public final void fail(Throwable e) {
            throw sneakyThrow(e);
        }

        public SubscriberSlot() {
            throw null;
        }

        public SubscriberSlot(int i) {}

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
