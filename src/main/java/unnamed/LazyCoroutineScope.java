/*
 * Lifecycle-bound coroutine scope that builds its context on first request. The context is the
 * given one plus a ParentJob parented to any Job it holds, and plus an ExceptionHandler when it
 * carries an ErrorCallback. cachedContext is null before the first build, EMPTY after a cancel
 * that comes before the first build, or the built context, and lock guards it. onStop and
 * onDestroy cancel the children.
 */
package unnamed;

public final class LazyCoroutineScope implements Cancellable, LifecycleCallbacks {

    public static final EmptyCoroutineJob EMPTY = new EmptyCoroutineJob();
    public volatile CoroutineContext cachedContext;
    public final CoroutineContext context;
    public final LazyCoroutineScope lock;

    public LazyCoroutineScope(CoroutineContext context) {
        this.context = context;
        this.lock = this;
    }

    public final void cancelChildren() {
        synchronized (lock) {
            CoroutineContext current = cachedContext;
            if (current == null) {
                // Nothing has been built yet, so the cancel is recorded as EMPTY for
                // getCoroutineContext to apply.
                cachedContext = EMPTY;
            } else {
                JobUtils.cancelChildren(current, new ChildrenCancelled());
            }
        }
    }

    @Override
    public final void onStart() {}

    @Override
    public final void onStop() {
        cancelChildren();
    }

    @Override
    public final void onDestroy() {
        cancelChildren();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        CoroutineContext result = cachedContext;
        // Reads without the lock first. The handler is built outside the lock and is discarded if
        // another thread has already finished the context.
        if (result == null || result == EMPTY) {
            CoroutineContext ceh;
            ErrorCallback errorCallback = context.get(ErrorCallback.KEY);
            if (errorCallback != null) {
                ceh = new ExceptionHandler(errorCallback, this);
            } else {
                ceh = EmptyContext.INSTANCE;
            }

            synchronized (lock) {
                result = cachedContext;
                if (result == null) {
                    result = context
                            .plus(new ParentJob(context.get(Job.Key.KEY)))
                            .plus(EmptyContext.INSTANCE)
                            .plus(ceh);

                } else if (result == EMPTY) {
                    // Scope was cancelled before the context was built: start with a cancelled job
                    Job job = context.get(Job.Key.KEY);
                    ParentJob parentJob = new ParentJob(job);
                    parentJob.attachChildren(new ChildrenCancelled());
                    result = context.plus(parentJob).plus(EmptyContext.INSTANCE).plus(ceh);
                }
                // Storing the built context makes later calls and cancelChildren work on the same
                // job.
                cachedContext = result;
            }
        }
        return result;
    }
}
