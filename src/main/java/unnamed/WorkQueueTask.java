/*
 * A slot that holds one pending index taken from an EventKey. enqueue claims the slot while it is
 * free, and takeBatch frees it and returns the continuations that the key releases for that index.
 */
package unnamed;

public final class WorkQueueTask extends TaskSlot<EventKey<?>> {

    public Continuation2 scheduler;
    /**
     * A negative value means the slot is free; enqueue claims it only while the value is negative.
     */
    public long pendingTime = -1L;

    @Override
    public final boolean enqueue(SlotOwner item) {
        EventKey eventKey = (EventKey) item;
        if (this.pendingTime < 0) {
            long j = eventKey.currentIndex;
            // Lowers the key's minIndex so that it is at most the index this slot now holds.
            if (j < eventKey.minIndex) {
                eventKey.minIndex = j;
            }
            this.pendingTime = j;
            return true;
        }
        return false;
    }

    @Override
    public final Continuation[] takeBatch(SlotOwner item) {
        EventKey eventKey = (EventKey) item;
        long j = this.pendingTime;
        // The slot is freed and its scheduler cleared before the key releases the index, so a
        // later enqueue can claim the slot again.
        this.pendingTime = -1;
        this.scheduler = null;
        return eventKey.releaseIndex(j);
    }
}
