/*
 * Modifier node that builds a draw cache lazily and replays it on each draw. The first draw after
 * invalidation runs a BuildDrawCacheAction for this node and the shared cacheDrawScope under
 * ObserverUtilsKt.observeReads, and the DrawResult it leaves on the scope is invoked for every
 * later draw until invalidateDrawCache clears it. The reset, reset-state, layout, position and
 * viewport callbacks all route to invalidateDrawCache, which also releases pooled graphics layers
 * and calls Refresher.invalidateDraw. The scope reads size, density and layout direction back
 * through this node as its cacheParams.
 */
package unnamed;

public final class CacheDrawModifierNode extends ComposeNode.ModifierNode implements CacheDrawNode, NodeStyleHolder, DrawCacheParams {

    public final DrawCacheScope cacheDrawScope;

    public boolean drawCacheValid;

    public PooledGraphicsContext graphicsContextHolder;

    public Function1<? super DrawCacheScope, DrawResult> onBuildDrawCache;

    public CacheDrawModifierNode(DrawCacheScope cacheDrawScope, Function1<? super DrawCacheScope, DrawResult> function1) {
        this.cacheDrawScope = cacheDrawScope;
        this.onBuildDrawCache = function1;
        // Registers this node with the scope, so the scope's size, density and layout direction
        // queries come back to getSize, getDensity and getLayoutDirection below.
        cacheDrawScope.cacheParams = this;
        final class GraphicsContextProvider extends Lambda implements Function0 {
            GraphicsContextProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                CacheDrawModifierNode node = CacheDrawModifierNode.this;
                PooledGraphicsContext holder = node.graphicsContextHolder;
                // The holder is created on the first request and then kept for the life of the
                // node.
                if (holder == null) {
                    holder = new PooledGraphicsContext();
                    node.graphicsContextHolder = holder;
                }
                // A graphics context is fetched from the owner only when the holder has none;
                // releaseAll runs before the new context is stored, so no layers pooled earlier
                // carry over to it.
                if (holder.graphicsContext == null) {
                    LayerGraphicsContext graphicsContext = NodeTraversal.requireOwner(node).getGraphicsContext();
                    holder.releaseAll();
                    holder.graphicsContext = graphicsContext;
                }
                return holder;
            }
        }
        cacheDrawScope.graphicsContextProvider = new GraphicsContextProvider();
    }

    @Override
    public final void onReset() {
        invalidateDrawCache();
    }

    @Override
    public final void onDetach() {
        // Only pooled layers are released here; drawCacheValid and the stored result are left
        // untouched.
        PooledGraphicsContext pooledGraphicsContext = this.graphicsContextHolder;
        if (pooledGraphicsContext != null) {
            pooledGraphicsContext.releaseAll();
        }
    }

    @Override
    public final void onLayoutChanged() {
        invalidateDrawCache();
    }

    @Override
    public final void onPositionChanged() {
        invalidateDrawCache();
    }

    @Override
    public final void invalidateDrawCache() {
        PooledGraphicsContext pooledGraphicsContext = this.graphicsContextHolder;
        if (pooledGraphicsContext != null) {
            pooledGraphicsContext.releaseAll();
        }
        // Clearing both the flag and the stored result is what forces the next draw to rebuild the
        // cache.
        this.drawCacheValid = false;
        this.cacheDrawScope.drawResult = null;
        Refresher.invalidateDraw(this);
    }

    @Override
    public final void onResetState() {
        invalidateDrawCache();
    }

    @Override
    public final long getSize() {
        return SizeConversions.toSize(NodeTraversal.requireCoordinator(this, 4).measuredSize);
    }

    @Override
    public final ScreenDensity getDensity() {
        return NodeTraversal.requireLayoutNode(this).density;
    }

    @Override
    public final LayoutDirectionHolder getLayoutDirection() {
        return NodeTraversal.requireLayoutNode(this).layoutDirection;
    }

    @Override
    public final void onViewportChanged() {
        invalidateDrawCache();
    }

    @Override
    public final void draw(NodeDrawScope scope) {
        if (!this.drawCacheValid) {
            DrawCacheScope cacheScope = this.cacheDrawScope;
            // The result is nulled before the build, so a build that never sets one is caught
            // below instead of a stale result being reused.
            cacheScope.drawResult = null;
            ObserverUtilsKt.observeReads(this, new BuildDrawCacheAction(this, cacheScope));
            if (cacheScope.drawResult != null) {
                this.drawCacheValid = true;
            } else {
                throw CommonUtils.illegalState("DrawResult not defined, did you forget to call onDraw?");
            }
        }
        DrawResult drawResult = this.cacheDrawScope.drawResult;
        // getClass acts only as a null check on the result before its block is run with the draw
        // scope.
        drawResult.getClass();
        ((Function1) drawResult.block).invoke(scope);
    }
}
