/*
 * Abstract base wrapping a raw HashSet; subclasses must supply clone.
 */
package unnamed;

import java.util.HashSet;

public abstract class ReferenceSetBase<C> {
    public final HashSet _impl = new HashSet<>();

    @Override
    public abstract ReferenceSetBase<C> clone();
}
