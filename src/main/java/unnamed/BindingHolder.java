/*
 * Wraps a BindingSource as a BindingTarget, keeping it in a public final field.
 */
package unnamed;

public final class BindingHolder implements BindingTarget {
    public final BindingSource source;

    public BindingHolder(BindingSource bindingSource) {
        this.source = bindingSource;
    }
}
