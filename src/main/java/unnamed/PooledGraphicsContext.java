/*
 * `LayerFactory` that forwards layer creation and release to `delegate`. It remembers each layer
 * it creates in `pool`, so that `releaseAll` can release them in creation order and then clear the
 * list. `createLayer` needs a delegate and fails through `throwIllegalState` without one, while
 * `releaseLayer` with no delegate does nothing.
 */
package unnamed;

public final class PooledGraphicsContext implements LayerFactory {
    /**
     * Null until the first `createLayer` call. It holds every layer created since the last
     * `releaseAll`.
     */
    public ObjectListBuffer<DrawLayer> pool;
    public LayerFactory delegate;

    public PooledGraphicsContext() {
    }

    @Override
    public final void releaseLayer(DrawLayer dl) {
        LayerFactory gc = delegate;
        if (gc != null) {
            gc.releaseLayer(dl);
        }
    }

    @Override
    public final DrawLayer createLayer() {
        LayerFactory gc = delegate;
        if (gc == null) {
            StateChecks.throwIllegalState("GraphicsContext not provided");
        }
        DrawLayer dl = gc.createLayer();
        ObjectListBuffer<DrawLayer> p = pool;
        // The pool is created lazily with room for one element and the first layer.
        if (p == null) {
            Object[] es = EmptyArrays.EMPTY_OBJECTS;
            ObjectListBuffer<DrawLayer> np = new ObjectListBuffer<>(1);
            np.add(dl);
            pool = np;
            return dl;
        }
        p.add(dl);
        return dl;
    }

    public final void releaseAll() {
        ObjectListBuffer<DrawLayer> p = pool;
        if (p != null) {
            ObjectListBuffer<DrawLayer> list = p;
            Object[] es = list.content;
            int size = list.size;
            // Goes through the backing array only up to `size`. Each layer goes through
            // `releaseLayer`, so with no delegate the layers are dropped without a release call
            // but still cleared.
            for (int i = 0; i < size; i++) {
                releaseLayer((DrawLayer) es[i]);
            }
            list.clear();
        }
    }
}
