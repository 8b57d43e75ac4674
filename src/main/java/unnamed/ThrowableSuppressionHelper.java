/*
 * Adds and reads suppressed exceptions on a Throwable through reflection. When the runtime's
 * Throwable lacks these methods, adding does nothing and reading returns an empty result. The
 * nested holder looks both methods up once, at class initialisation, and both instance methods use
 * those references.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class ThrowableSuppressionHelper {

    public static final class SuppressionMethods {
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            Method[] methodArr = Throwable.class.getMethods();
            methodArr.getClass();
            int length = methodArr.length;
            Method method = null;
            int i = 0;
            while (true) {
                if (i < length) {
                    Method method2 = methodArr[i];
                    if (ObjectUtils.areEqual(method2.getName(), "addSuppressed")) {
                        Class<?>[] parameterTypes = method2.getParameterTypes();
                        parameterTypes.getClass();
                        // Accepts only an addSuppressed that takes exactly one Throwable. Other
                        // overloads are skipped, and the search stops at the first match.
                        if (ObjectUtils.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                            method = method2;
                            break;
                        }
                    }
                    i++;
                } else {
                    break;
                }
            }
            addSuppressedMethod = method;
            Method suppressedGetter = null;
            // Matched by name alone, taking the first public getSuppressed in the array.
            for (Method method3 : methodArr) {
                if (ObjectUtils.areEqual(method3.getName(), "getSuppressed")) {
                    suppressedGetter = method3;
                    break;
                }
            }
            getSuppressedMethod = suppressedGetter;
        }
    }

    public void addSuppressedSafely(Throwable th, Throwable th2) {
        try {
            // Both arguments are null-checked first, so a null argument fails even when the method
            // is missing.
            th.getClass();
            th2.getClass();
            Method method = SuppressionMethods.addSuppressedMethod;
            if (method != null) {
                method.invoke(th, th2);
            }
        } catch (Throwable thrown) {
            // Any failure, including a reflective exception, is rethrown as is without being
            // declared.
            throw rethrowUnchecked(thrown);
        }
    }

    public List<Throwable> getSuppressedSafely(Throwable th) {
        try {
            th.getClass();
            Method method = SuppressionMethods.getSuppressedMethod;
            // Passing null as the argument array calls the getter with no arguments.
            Object invoke = method != null ? method.invoke(th, null) : null;
            if (invoke != null) {
                Throwable[] thArr = (Throwable[]) invoke;
                // A fixed-size list view backed by the returned array.
                List<Throwable> asList = Arrays.asList(thArr);
                asList.getClass();
                return asList;
            }
            // Returned when the getter is missing or yields null.
            return BackCallbackAction.EMPTY;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows reflection's checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
