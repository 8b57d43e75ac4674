/*
 * Runnable that ignores its fragment argument and does nothing when run.
 */
package unnamed;

public final class EmptyRunnable implements Runnable {

    public EmptyRunnable(ListenerListFragment ref) {
    }

    @Override
    public final void run() {
    }
}
