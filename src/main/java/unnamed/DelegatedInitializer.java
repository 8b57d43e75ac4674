/*
 * Zero-argument function whose behaviour is chosen by kind. Kind 0 triggers a dialog's OK
 * handling, kind 1 reads a position from a holder's coordinates state, and any other kind builds a
 * bitmap pool from a MemoryPoolManager's config. MemoryPoolManager passes kind 2 and wraps the
 * result in a LazyValue for its decoded pool.
 */
package unnamed;

public final class DelegatedInitializer implements NullaryFunction {
    /**
     * Paired with target: kind 0 needs a ComposeDialog, kind 1 a PositionHolder, and any other
     * kind a MemoryPoolManager, or the cast in invoke throws.
     */
    public final int kind;
    public final Object target;

    public DelegatedInitializer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((ComposeDialog) this.target).handleOkClick(null);
                return UnitValue.INSTANCE;
            case 1:
                PositionedNode positionedNode = (PositionedNode) ((PositionHolder) this.target).coordinatesState.getValue();
                // When the coordinates state holds null, positionOf is not called and the fixed
                // constant is returned instead.
                long position = positionedNode != null ? positionedNode.positionOf(0L) : 9205357640488583168L;
                return new LongValue(position);
            default:
                MemoryPoolManager memoryPoolManager = (MemoryPoolManager) this.target;
                PoolConfig config = memoryPoolManager.config;
                String str = config.bitmapPoolType;
                PoolParams poolParams = config.bitmapPoolParams;
                TrimRegistry trimRegistry = config.trimRegistry;
                PoolStatsTracker statsTracker = config.statsTracker;
                // The pool type string picks the implementation, and a null type throws
                // NullPointerException. Unknown strings fall back to the same legacy pool as
                // "legacy". "legacy_default_params" replaces the configured params with
                // DefaultPoolSizes.VALUES. "experimental" uses the configured max size and
                // TrimRegistry.getInstance() rather than the config's registry.
                switch (str) {
                    case "legacy_default_params":
                        return new LegacyBitmapPool(statsTracker, new PoolParams(DefaultPoolSizes.VALUES), trimRegistry);
                    case "legacy":
                        return new LegacyBitmapPool(statsTracker, poolParams, trimRegistry);
                    case "experimental":
                        return new BitmapRecycler(config.bitmapPoolMaxSize, TrimRegistry.getInstance());
                    case "dummy_with_tracking":
                        return new TrackingDummyBitmapPool();
                    case "dummy":
                        return new DummyBitmapPool();
                    default:
                        return new LegacyBitmapPool(statsTracker, poolParams, trimRegistry);
                }
        }
    }
}
