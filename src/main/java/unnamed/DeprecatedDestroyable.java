/*
 * Base lifecycle item whose onDestroy is final and empty, so subclasses cannot hook destruction.
 */
package unnamed;

@Deprecated
public abstract class DeprecatedDestroyable<Z> implements LifecycleItem<Z> {
    @Override
    public final void onDestroy() {
    }
}
