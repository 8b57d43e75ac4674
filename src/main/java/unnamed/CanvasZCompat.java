/*
 * Turns z-reordering on or off for a canvas. From API 29 it uses the public `enableZ`/`disableZ`.
 * Below that it calls the barrier methods through reflection, looking them up once and caching
 * them in static fields. Any lookup or call failure is swallowed, which leaves the method null and
 * makes the call do nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class CanvasZCompat {
    /**
     * Cached reflective handles, set by the first call below API 29. Each is null if its lookup
     * failed.
     */
    public static Method reorderBarrier;
    public static Method inorderBarrier;
    /**
     * Set after the first lookup attempt even when it failed, so the lookup is tried at most once
     * per process.
     */
    public static boolean reflectionReady;

    public static void setZOrder(Canvas canvas, boolean isReordered) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29) {
            if (isReordered) {
                canvas.enableZ();
                return;
            }
            canvas.disableZ();
            return;
        }

        if (!reflectionReady) {
            try {
                if (sdkInt == 28) {
                    Class<?> Class = Class.class;
                    // On API 28 the code gets `getDeclaredMethod` itself and invokes it on
                    // `Canvas.class`, so the barrier methods are found by a reflective call
                    // instead of a direct `getDeclaredMethod` call.
                    Method getDeclaredMethod = Class.getDeclaredMethod("getDeclaredMethod", String.class, new Class[0].getClass());
                    reorderBarrier = (Method) getDeclaredMethod.invoke(Canvas.class, "insertReorderBarrier", new Class[0]);
                    inorderBarrier = (Method) getDeclaredMethod.invoke(Canvas.class, "insertInorderBarrier", new Class[0]);
                } else {
                    reorderBarrier = Canvas.class.getDeclaredMethod("insertReorderBarrier");
                    inorderBarrier = Canvas.class.getDeclaredMethod("insertInorderBarrier");
                }
                Method method = reorderBarrier;
                // `setAccessible` is called only on handles that were found. One lookup can
                // succeed while the other stays null.
                if (method != null) {
                    method.setAccessible(true);
                }
                Method method2 = inorderBarrier;
                if (method2 != null) {
                    method2.setAccessible(true);
                }
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ignored) {
            }
            reflectionReady = true;
        }

        try {
            Method method3 = reorderBarrier;
            // `true` calls the reorder barrier and `false` calls the in-order barrier. A null
            // handle means nothing is done for that case.
            if (isReordered) {
                if (method3 != null) {
                    method3.invoke(canvas);
                }
            }

            Method method4 = inorderBarrier;
            if (!isReordered) {
                if (method4 != null) {
                    method4.invoke(canvas);
                }
            }
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
    }
}
