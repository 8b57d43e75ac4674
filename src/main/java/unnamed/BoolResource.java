/*
 * Deprecated ResultCallback base that subclasses extend with an isReady check.
 */
package unnamed;

@Deprecated
public abstract class BoolResource<ResourceT> implements ResultCallback<ResourceT> {
    public abstract boolean isReady();
}
