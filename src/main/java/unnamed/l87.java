/*
 * Lets a NullPointerException from subscribeActual pass through unchanged. Any other throwable is
 * reported to ErrorReporter2 and rethrown as a NullPointerException that keeps it as the cause.
 */
package unnamed;

public abstract class l87<T> {

    public final void subscribe(Observer3<? super T> observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ErrorReporter2.g(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }

    public abstract void subscribeActual(Observer3<? super T> observer);
}
