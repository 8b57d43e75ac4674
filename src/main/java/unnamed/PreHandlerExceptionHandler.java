/*
 * Coroutine exception handler that acts only on API levels 26 and 27 and does nothing elsewhere.
 * There it passes each exception to the thread's uncaught-exception pre-handler. The reflective
 * getter is looked up once and cached in _preHandler for later calls.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerExceptionHandler extends c0 implements CoroutineExceptionHandler {
    /**
     * Starts as this object to mean the getter was never looked up, because null means it was
     * looked up and not found. It is volatile so a cached Method written on one thread is seen on
     * others.
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        // Registers this element under the CoroutineExceptionHandler key, so a coroutine context
        // finds it as its exception handler.
        super(CoroutineExceptionHandler.a.a);
    }

    // Hands the exception to the platform's uncaught exception pre-handler, looked up reflectively on API 26-27.
    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(im1 context, Throwable exception) {
        Object objInvoke;
        Method preHandler;
        int i = Build.VERSION.SDK_INT;
        if (26 <= i && i < 28) {
            Object obj = this._preHandler;
            if (obj != this) {
                preHandler = (Method) obj;
            } else {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // Only a public static getter is kept, because it is invoked with a null
                    // receiver below.
                    preHandler = Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers()) ? declaredMethod : null;
                } catch (Throwable unused) {
                    preHandler = null;
                }
                // A failed lookup is cached as null too, so reflection runs at most once per
                // instance, except for races between threads.
                this._preHandler = preHandler;
            }
            if (preHandler != null) {
                try {
                    objInvoke = preHandler.invoke(null, new Object[0]);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // A failing getter call leaves no handler, so the exception is silently
                    // dropped.
                    objInvoke = null;
                }
            } else {
                objInvoke = null;
            }
            // Whatever the getter returns is used only if it is an UncaughtExceptionHandler.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = objInvoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) objInvoke : null;
            if (uncaughtExceptionHandler != null) {
                Thread thread = Thread.currentThread();
                // Reports the exception as if it were uncaught on the thread running this handler.
                uncaughtExceptionHandler.uncaughtException(thread, exception);
            }
        }
    }
}
