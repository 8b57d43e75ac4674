/*
 * Provides one shared coroutine exception handler. It registers under
 * CoroutineExceptionHandler.Key, so adding it to a context with plus replaces any handler already
 * there.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * 忽略所有异常的协程异常处理器
 */
public final class CoroutineExceptionHandlers {

    /**
     * The handler holds no state, so this one instance can serve every context.
     */
    public static final CoroutineErrorHandler defaultExceptionHandler = new CoroutineErrorHandler(CoroutineExceptionHandler.Key);

    private static final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

        @Override
        public final void handleException(CoroutineContext context, Throwable exception) {
            // 异常被直接忽略
        }

        public CoroutineErrorHandler(CoroutineContext.Key key) {
            super(key);
        }
    }
}
