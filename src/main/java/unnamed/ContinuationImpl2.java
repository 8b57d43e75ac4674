/*
 * Wraps a completion continuation. resumeIntercepted resumes it through its interceptor in
 * cancellable form, while resumeDirect resumes it at once. Both first pass the outcome through
 * ArrayUtil.unwrapLazy.
 */
package unnamed;

/**
 * Coroutine that resumes the wrapped continuation with its result on completion.
 */
public class ContinuationImpl2<T> extends ContinuationBase<T> implements StackFrame {

    public final Continuation<T> continuation;

    public ContinuationImpl2(Continuation completion, CoroutineContext coroutineContext) {
        super(coroutineContext, true);
        this.continuation = completion;
    }

    @Override
    public final boolean shouldIntercept() {
        return true;
    }

    @Override
    public void resumeIntercepted(final Object outcome) {
        InsetsConstants.resumeCancellable(
                Intrinsics.intercepted(this.continuation), ArrayUtil.unwrapLazy(outcome));
    }

    @Override
    public final StackFrame getCallerFrame() {
        // Returns the wrapped continuation as the caller frame only when it is itself a
        // StackFrame. Otherwise it returns null, which ends the frame chain.
        if (this.continuation instanceof StackFrame) {
            return (StackFrame) this.continuation;
        }
        return null;
    }

    @Override
    public void resumeDirect(Object outcome) {
        continuation.resumeWith(ArrayUtil.unwrapLazy(outcome));
    }

    public void onRelease() {
    }

}
