/*
 * Draw-cache builder that makes a blurred bitmap from the cache scope and installs a content
 * drawer that uses it.
 */
package unnamed;

public final class TouchOffsetAction implements Function1 {
    public final Supplier provider;
    public final long durationMs;
    public final boolean enabled;

    public TouchOffsetAction(long arg1, Supplier arg2, boolean arg3) {
        this.durationMs = arg1;
        this.provider = arg2;
        this.enabled = arg3;
    }

    @Override
    public final Object invoke(Object obj) {
        CacheDrawScope drawScope = (CacheDrawScope) obj;
        // The size long holds the width's float bits in its high 32 bits; half the width is passed
        // on, so 200 px gives 100.
        float width = Float.intBitsToFloat((int) (drawScope.cacheParams.getSize() >> 32));
        BlurredImage blurredBitmap = ComposeBannersKt.createBlurredBitmap(drawScope, width / 2.0f);
        TintFilter isVisible = new TintFilter(durationMs, 5);
        return drawScope.onDrawWithContent(new OverlayDrawer(provider, enabled, blurredBitmap, isVisible));
    }
}
