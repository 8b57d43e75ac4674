/*
 * Resumes a coroutine continuation with a failure that wraps the stored exception, going through
 * the intercepted continuation so the resume runs on its dispatcher.
 */
package unnamed;

public final class ResumeWithExceptionTask implements Runnable {
    public final Continuation continuation;
    public final Throwable exception;

    public ResumeWithExceptionTask(Continuation continuation, Throwable exception) {
        this.continuation = continuation;
        this.exception = exception;
    }


    @Override
    public final void run() {
        IntrinsicsKt.intercepted(this.continuation).resumeWith(ResultKt.createFailure(this.exception));
    }
}
