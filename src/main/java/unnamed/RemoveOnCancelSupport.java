/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once, at class load. The
 * field is left null when the lookup throws, so callers must check for null before invoking it.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class RemoveOnCancelSupport {
    public static final Method SET_REMOVE_ON_CANCEL_POLICY;

    static {
        Method method = null;
        try {
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
        } catch (Throwable th) {
            // Not available on this runtime; leave the method unset.
        }
        SET_REMOVE_ON_CANCEL_POLICY = method;
    }
}
