/*
 * Removes the held item from the owner's items collection when run, so the removal can be deferred
 * to whoever runs it.
 */
package unnamed;

public final class RemoveItemRunnable implements Runnable {
    public final ItemRegistry owner;
    public final TrackedItem item;

    public RemoveItemRunnable(ItemRegistry owner, TrackedItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        this.owner.items.remove(this.item);
    }
}
