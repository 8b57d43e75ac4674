/*
 * Accepts a throwable and discards it; other argument types throw ClassCastException.
 */
package unnamed;

public final class ErrorIgnoringConsumer implements Consumer2 {
    @Override public final void accept(Object o) {
        Throwable error = (Throwable) o;
    }
}
