/*
 * Checked exception that only wraps a cause, taking its message from that cause.
 */
package unnamed;

public final class WrappedException2 extends Exception {
    public WrappedException2(Throwable thr) {
        super(thr);
    }
}
