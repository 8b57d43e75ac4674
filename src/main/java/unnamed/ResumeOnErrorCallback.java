/*
 * Error callback that swallows failures: it declines rethrowing and resumes the waiting
 * continuation with Unit, discarding the exception.
 */
package unnamed;

public final class ResumeOnErrorCallback extends ErrorAwareCallback {

    public final Continuation2 continuation;

    public ResumeOnErrorCallback(Continuation2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean shouldRethrow() {
        return false;
    }

    @Override
    public final void onException(Throwable e) {
        continuation.resumeWith(Unit.instance);
    }
}
