/*
 * Builds a cached blur draw: the radius is half the float in the upper 32 bits of the cache size,
 * and it goes into a BlurDrawBlock together with a bitmap blurred at that radius and a TintFilter
 * of the stored value.
 */
package unnamed;

public final class BlurDrawFunction implements Function1 {

    public final long size;

    public BlurDrawFunction(long size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj) {
        CacheDrawScope drawScope = (CacheDrawScope) obj;

        // 取打包尺寸的高 32 位，再取其一半
        long canvasSize = drawScope.cacheParams.getSize();
        float height = Float.intBitsToFloat((int)(canvasSize >> 32));
        float blurRadius = height / 2f;

        BlurredBitmap blurredBitmap = ComposeBannersKt.createBlurredBitmap(drawScope, blurRadius);

        TintFilter backgroundColor = new TintFilter(this.size, 5);

        return drawScope.drawWith(new BlurDrawBlock(blurRadius, blurredBitmap, backgroundColor));
    }
}
