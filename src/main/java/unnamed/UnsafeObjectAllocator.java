/*
 * Creates instances by calling a stored static reflective method with the class and a fixed
 * constructor id, once TypeChecks.checkInstantiable approves the class.
 */
package unnamed;

import java.lang.reflect.Method;

public final class UnsafeObjectAllocator extends ObjectAllocator {
    public final int constructorId;
    public final Method method;

    public UnsafeObjectAllocator(Method method, int i) {
        this.method = method;
        this.constructorId = i;
    }

    @Override // unnamed.ObjectAllocator
    public final <T> T allocate(Class<T> cls) throws Exception {
        String strA = TypeChecks.checkInstantiable(cls);
        if (strA == null) {
            return (T) this.method.invoke(null, cls, Integer.valueOf(this.constructorId));
        }
        // A non-null reason is logged through ErrorLog, and null is returned rather than an
        // exception thrown.
        ErrorLog.report("UnsafeAllocator is used for non-instantiable type: ".concat(strA));
        return null;
    }
}
