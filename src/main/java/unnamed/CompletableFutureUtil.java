/*
 * Forwards a failure to a pending callback future by completing it exceptionally.
 */
package unnamed;

public final class CompletableFutureUtil {

    public static void completeExceptionally(CallbackFutures.PendingFuture future, Throwable th) {
        future.completeExceptionally(th);
    }

}
