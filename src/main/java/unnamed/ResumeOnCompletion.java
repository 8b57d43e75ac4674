/*
 * Completion handler that resumes an AwaitContinuation with the final state of its job.
 */
package unnamed;

public final class ResumeOnCompletion<T> extends ErrorAwareCallback {

    public final AwaitSupport.AwaitContinuation continuation;

    public ResumeOnCompletion(AwaitSupport.AwaitContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean isHandlerActive() {
        return false;
    }

    @Override
    public final void onCancellation(Throwable th) {
        // The state is read from the job rather than taken from th: a FailedState resumes the
        // continuation with a failure built from its cause, and any other state is passed through
        // FileUtils.unwrapDelegate and resumed as a value.
        Object state = getJob().getState();
        if (state instanceof FailedState) {
            this.continuation.resumeWith(ResultChecker.createFailure(((FailedState) state).cause));
        } else {
            this.continuation.resumeWith(FileUtils.unwrapDelegate(state));
        }
    }
}
