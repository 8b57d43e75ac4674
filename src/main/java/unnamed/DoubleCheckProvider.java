/*
 * Lazily obtains one value from a wrapped factory and caches it for every later get, so the
 * factory runs once when it succeeds. The provider field must be assigned before the first get.
 */
package unnamed;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

public final class DoubleCheckProvider<T> implements InstanceProvider<T> {
    /**
     * Sentinel distinct from any real value, so a null result from the factory is still cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory provider;
    public volatile Object instance = UNINITIALIZED;

    // double-checked locking around the wrapped provider
    @Override
    public final T get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                Object value = this.instance;
                if (value == uninitialized) {
                    value = this.provider.get();
                    Object current = this.instance;
                    // A reentrant call from inside provider.get() on the same thread can store a
                    // value first; a different result then signals a cycle.
                    if (current != uninitialized && current != value) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + value + ". This is likely due to a circular dependency.");
                    }
                    this.instance = value;
                    this.provider = null;
                }
                result = value;
            }
        }
        return (T) result;
    }
}
