/*
 * WeakReference subclass that adds nothing; its referent can be cleared once it is only weakly
 * reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakValue<T> extends WeakReference<T> {
    public WeakValue(T obj) {
        super(obj);
    }
}
