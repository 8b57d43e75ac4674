/*
 * Decides access by asking a list of filters in order, and picks once, at class load, how to test
 * whether a reflective member can be reached from a given object. resolveAccess stops at the first
 * filter with a definite answer. AccessibilityChecker.checker is fixed in a static block to either
 * a reflective call to AccessibleObject.canAccess or a fallback that always answers true.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.util.List;

public final class AccessPolicyResolver {

    /**
     * The list must hold only AccessFilter items; the cast is unchecked, so any other element type
     * fails with ClassCastException inside the loop. An empty list, or one where every filter
     * answers INDECISIVE, yields ALLOW.
     */
    public static AccessFilter.Result resolveAccess(Class cls, List list) {
        for (AccessFilter filter : (List<AccessFilter>) list) {
            AccessFilter.Result result = filter.check();
            if (result != AccessFilter.Result.INDECISIVE) {
                return result;
            }
        }
        return AccessFilter.Result.ALLOW;
    }

    public static abstract class AccessibilityChecker {
        /**
         * Set once in the static block below and never null afterwards, since the fallback fills
         * any gap.
         */
        public static final AccessibilityChecker checker;

        // Uses AccessibleObject.canAccess where the runtime has it; otherwise everything counts as accessible.
        static {
            AccessibilityChecker accessibilityChecker = null;
            // The lookup runs only on major version 9 or later; older runtimes go straight to the
            // fallback without trying reflection.
            if (JavaVersion.major >= 9) {
                try {
                    Method declaredMethod = AccessibleObject.class.getDeclaredMethod("canAccess", Object.class);
                    accessibilityChecker = new AccessibilityChecker() {
                        @Override
                        public final boolean canAccess(Object obj, AccessibleObject accessibleObject) {
                            try {
                                // Calls accessibleObject.canAccess(obj); any invocation error is
                                // logged and counts as not accessible.
                                return ((Boolean) declaredMethod.invoke(accessibleObject, obj)).booleanValue();
                            } catch (Exception e) {
                                ErrorLogger.log("Failed invoking canAccess", e);
                                return false;
                            }
                        }
                    };
                } catch (NoSuchMethodException unused) {
                }
            }
            checker = accessibilityChecker != null ? accessibilityChecker : new AccessibilityChecker() {
                @Override
                public final boolean canAccess(Object obj, AccessibleObject accessibleObject) {
                    return true;
                }
            };
        }

        public abstract boolean canAccess(Object obj, AccessibleObject accessibleObject);
    }
}
