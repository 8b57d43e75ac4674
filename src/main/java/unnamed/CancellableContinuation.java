/*
 * Extends Continuation with cancellation by a Throwable, a resume that takes a three-argument
 * callback, and separate try and complete resume steps.
 */
package unnamed;

public interface CancellableContinuation<T> extends Continuation<T> {
    StateHolder3 tryResume(Object obj, Function3 function3);

    boolean cancel(Throwable th);

    <R extends T> void resume(R r, Function3<? super Throwable, ? super R, ? super ExecutionContext, Unit> function3);

    void completeResume(Object obj);
}
