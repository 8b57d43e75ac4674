/*
 * Runnable that, when run, smooth-scrolls the owner's recyclerView to the stored position, so the
 * scroll can be posted and run later.
 */
package unnamed;

public final class ScrollToPositionTask implements Runnable {
    public final RecyclerHost owner;
    public final int position;

    public ScrollToPositionTask(RecyclerHost owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        this.owner.recyclerView.smoothScrollToPosition(this.position);
    }
}
