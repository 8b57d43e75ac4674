/*
 * Runs DeleteAllBlockingContinuation against the shared ListenerRepository inside runBlocking, so
 * the calling thread waits until it finishes. Any Exception is logged with a "deleteAll error: "
 * prefix and not rethrown.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class DeleteAllRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        try {
            ListenerRepository repository = ListenerRepository.Companion.getInstance();
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> new DeleteAllBlockingContinuation(repository).invoke(continuation));
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("deleteAll error: "), e);
        }
    }
}
