/*
 * An IntrinsicSizer that forwards every width and height query to a delegate held in a Lazy from
 * LazyFactory.of. It fetches the delegate through getValue() on each call and casts it back to
 * IntrinsicSizer. The no-argument constructor uses a new DefaultIntrinsicSizer as the delegate.
 */
package unnamed;

public final class LazyDelegatingWrapper implements IntrinsicSizer {
    public final Lazy lazyDelegate;

    public LazyDelegatingWrapper() {
        this(new DefaultIntrinsicSizer());
    }

    public LazyDelegatingWrapper(final IntrinsicSizer delegate) {
        lazyDelegate = LazyFactory.of(delegate);
    }

    @Override
    public final int minIntrinsicWidth(Density density) {
        return ((IntrinsicSizer) lazyDelegate.getValue()).minIntrinsicWidth(density);
    }

    @Override
    public final int measureWidth(Density density, LayoutDirection direction) {
        return ((IntrinsicSizer) lazyDelegate.getValue()).measureWidth(density, direction);
    }

    @Override
    public final int minIntrinsicHeight(Density density) {
        return ((IntrinsicSizer) lazyDelegate.getValue()).minIntrinsicHeight(density);
    }

    @Override
    public final int measureHeight(Density density, LayoutDirection direction) {
        return ((IntrinsicSizer) lazyDelegate.getValue()).measureHeight(density, direction);
    }
}
