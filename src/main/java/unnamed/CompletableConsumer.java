package unnamed;

/**
 * Base consumer whose callbacks are synchronized and which drops every event
 * after a terminal one.
 * <p>
 * Terminal events are completion, failure, and a result whose flags have bit 1 set.
 * Exceptions thrown by the subclass hooks are logged, not rethrown.
 */
public abstract class CompletableConsumer<T> implements sf1<T> {

    public boolean isFinished = false;

    @Override
    public final synchronized void onFailure(Throwable t) {
        if (isFinished) return;
        isFinished = true;
        try {
            onFailureImpl(t != null ? t : new Throwable("null throwable"));
        } catch (Exception e) {
            logUnhandledException(e);
        }
    }

    @Override
    public final synchronized void onNewResult(int flags, Object r) {
        if (isFinished) return;
        
        // Bit 1 of the flags marks the last result
        boolean isFinalResultFlag = (flags & 1) == 1;
        isFinished = isFinalResultFlag;
        
        try {
            onNewResultImpl(flags, r);
        } catch (Exception e) {
            logUnhandledException(e);
        }
    }

    @Override
    public final synchronized void onProgressUpdate(float progress) {
        if (isFinished) return;
        try {
            onProgressUpdateImpl(progress);
        } catch (Exception e) {
            logUnhandledException(e);
        }
    }

    @Override
    public final synchronized void onComplete() {
        if (isFinished) return;
        isFinished = true;
        try {
            onCompleteImpl();
        } catch (Exception e) {
            logUnhandledException(e);
        }
    }

    // --- Hooks for Subclasses ---

    public abstract void onFailureImpl(Throwable t);
    
    public abstract void onNewResultImpl(int flags, Object r);
    
    public abstract void onProgressUpdateImpl(float progress);
    
    public abstract void onCompleteImpl();

    /**
     * Logs exceptions thrown by the subclass hooks.
     */
    public final void logUnhandledException(Exception e) {
        Class cls = this.getClass();
        if (LogUtil.logger.e(6)) {
            String tag = cls.getSimpleName();
            Log2.g(6, tag, "unhandled exception", e);
        }
    }
}
