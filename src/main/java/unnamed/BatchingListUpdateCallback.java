/*
 * Collects list-change notifications and forwards them to a delegate, merging back-to-back
 * inserts, removes or changes that touch the same range into one call. One pending event is held
 * in the lastEvent fields, where lastEventType is 0 for none, 1 for insert, 2 for remove and 3 for
 * change. A notification that cannot merge first flushes the pending one through dispatchLastEvent
 * and then becomes the new pending event. Moves are passed straight through after a flush. Callers
 * must call dispatchLastEvent after their last notification, or the final batch never reaches the
 * delegate.
 */
package unnamed;

public final class BatchingListUpdateCallback implements ListUpdateCallback {
    public final ListUpdateCallback delegate;
    public int lastEventCount = -1;
    public int lastEventPosition = -1;
    public int lastEventType = 0;
    public Object lastEventPayload = null;

    public BatchingListUpdateCallback(ListUpdateCallback listUpdateCallback) {
        this.delegate = listUpdateCallback;
    }

    public final void dispatchLastEvent() {
        int type = this.lastEventType;
        if (type == 0) {
            return;
        }
        ListUpdateCallback listUpdateCallback = this.delegate;
        if (type == 1) {
            listUpdateCallback.onInserted(this.lastEventPosition, this.lastEventCount);
        } else if (type == 2) {
            listUpdateCallback.onRemoved(this.lastEventPosition, this.lastEventCount);
        } else if (type == 3) {
            listUpdateCallback.onChanged(this.lastEventPosition, this.lastEventCount, this.lastEventPayload);
        }
        // Position and count are left stale; only resetting the type to 0 marks that nothing is
        // pending.
        this.lastEventPayload = null;
        this.lastEventType = 0;
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {
        int end;
        int start;
        // The ranges must overlap or touch, and the payload must be the very same object (==).
        // Example: a pending change at 5 with count 3 ends at 8; a new change at 7 with count 4
        // gives position 5 and count 11 - 5 = 6.
        if (this.lastEventType == 3 && position <= (end = this.lastEventPosition + this.lastEventCount) && position + count >= (start = this.lastEventPosition) && this.lastEventPayload == payload) {
            this.lastEventPosition = Math.min(position, start);
            this.lastEventCount = Math.max(end, position + count) - this.lastEventPosition;
            return;
        }
        dispatchLastEvent();
        this.lastEventPosition = position;
        this.lastEventCount = count;
        this.lastEventPayload = payload;
        this.lastEventType = 3;
    }

    @Override
    public final void onInserted(int position, int count) {
        int start;
        // Example: a pending insert at 5 with count 2 spans 5..7, so inserting 3 at 6 merges into
        // one insert at 5 with count 5.
        if (this.lastEventType == 1 && position >= (start = this.lastEventPosition) && position <= start + this.lastEventCount) {
            this.lastEventCount += count;
            this.lastEventPosition = Math.min(position, start);
            return;
        }
        dispatchLastEvent();
        this.lastEventPosition = position;
        this.lastEventCount = count;
        this.lastEventType = 1;
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        dispatchLastEvent();
        this.delegate.onMoved(fromPosition, toPosition);
    }

    @Override
    public final void onRemoved(int position, int count) {
        int start;
        // A remove merges when the pending start lies within the new range. Example: a pending
        // remove at 5 with count 2, then a remove at 3 with count 2: 5 is in 3..5, so the result
        // is position 3, count 4.
        if (this.lastEventType == 2 && (start = this.lastEventPosition) >= position && start <= position + count) {
            this.lastEventCount += count;
            this.lastEventPosition = position;
            return;
        }
        dispatchLastEvent();
        this.lastEventPosition = position;
        this.lastEventCount = count;
        this.lastEventType = 2;
    }
}
