/*
 * Releases the resource at most once. compareAndSet flips the flag atomically, so only one of any
 * repeated or concurrent runs sees false.
 */
package unnamed;

public final class ReleaseOnceRunnable implements Runnable {
    public final ReleasableResource resource;

    public ReleaseOnceRunnable(ReleasableResource resource) {
        this.resource = resource;
    }

    @Override
    public final void run() {
        ReleasableResource releasable = this.resource;
        if (releasable.released.compareAndSet(false, true)) {
            releasable.release();
        }
    }
}
