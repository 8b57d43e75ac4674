/*
 * Declares a single cancel operation and holds one shared ErrorLog2 instance that every user of
 * DEFAULT gets.
 */
package unnamed;

public interface Cancellable2 {
    void cancel();

    final class CancellableHolder {
        public static final ErrorLog2 DEFAULT = new ErrorLog2();
    }
}
