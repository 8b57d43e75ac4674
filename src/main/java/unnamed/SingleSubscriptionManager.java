/*
 * Manages snapshot state for a single flow subscriber. The constructor registers a callback with
 * StateOps and keeps a CleanupAction built on that callback, which reset runs first. subscribe
 * stores the emitter and returns the shared SnapshotAction; a different second emitter replaces
 * the first after a warning. Working state (currentValue, secondaryBuffer) is published into
 * committed state (pendingValue, primaryBuffer) under lock by commitSnapshot.
 */
package unnamed;

import java.util.Collection;

public final class SingleSubscriptionManager extends BaseFlowManager {
    public final SnapshotAction snapshotAction;
    public final CleanupAction cleanup;
    public Emitter2<? super Unit> subscriber;
    public Buffer2<Object> primaryBuffer;
    public Object currentValue;
    public Object pendingValue;
    public Buffer2<Object> secondaryBuffer;

    public SingleSubscriptionManager() {
        SnapshotAction snapshotAction = new SnapshotAction(this, 2);
        this.snapshotAction = snapshotAction;
        Callback callback = new Callback(this, 1);
        StateOps.register(StateOps.emptyAction);
        // The shared callback list is updated under StateOps.LOCK so concurrent registrations do
        // not overwrite each other.
        synchronized (StateOps.LOCK) {
            StateOps.callbacks = ListUtils.addToList(callback, (Collection) StateOps.callbacks);
            Unit unit = Unit.INSTANCE;
        }
        this.cleanup = new CleanupAction(callback, 5);
    }

    @Override // unnamed.BaseFlowManager
    public final void onSubscribe(Emitter2<? super Unit> emitter) {
        this.currentValue = null;
        this.secondaryBuffer = null;
    }

    @Override // unnamed.BaseFlowManager
    public final void commitSnapshot() {
        synchronized (this.lock) {
            // Publishes the working value. With no working buffer the committed buffer becomes
            // null. Otherwise the buffers swap: primary A and secondary B give primary B and
            // secondary A, and a null primary is first replaced by a new pool, so the secondary
            // always receives a buffer to reuse.
            this.pendingValue = this.currentValue;
            if (this.secondaryBuffer == null) {
                this.primaryBuffer = null;
            } else {
                if (this.primaryBuffer == null) {
                    this.primaryBuffer = Pools.createPool();
                }
                Buffer2<Object> buffer2 = this.primaryBuffer;
                this.primaryBuffer = this.secondaryBuffer;
                this.secondaryBuffer = buffer2;
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override // unnamed.BaseFlowManager
    public final void reset() {
        // The cleanup runs first, then working state is cleared, then subscriber and committed
        // state are cleared under the lock.
        this.cleanup.run();
        this.currentValue = null;
        this.secondaryBuffer = null;
        synchronized (this.lock) {
            this.subscriber = null;
            this.pendingValue = null;
            this.primaryBuffer = null;
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override // unnamed.BaseFlowManager
    public final Function1<Object, Unit> subscribe(Emitter2<? super Unit> emitter) {
        Emitter2<? super Unit> emitter2 = this.subscriber;
        if (emitter2 != null && !emitter2.equals(emitter)) {
            Logger2.warn("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
        }
        this.subscriber = emitter;
        return this.snapshotAction;
    }

    @Override // unnamed.BaseFlowManager
    public final void onCancel(Cancellation cancellation) {
        this.subscriber = null;
        this.currentValue = null;
        this.secondaryBuffer = null;
        // Because secondaryBuffer was just nulled, this commit sets both pendingValue and
        // primaryBuffer to null.
        commitSnapshot();
    }
}
