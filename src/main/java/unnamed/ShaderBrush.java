package unnamed;

import android.graphics.Shader;

/**
 * A [Brush] implementation that creates its shader for the drawn size and caches it.
 */

public abstract class ShaderBrush extends Brush {

    /**
     * Cached shader, reused while the size stays the same
     */
    public ShaderHolder cachedShader;

    /**
     * Size of the area that the shader was intended for (the unspecified size until one is set)
     */
    public long cachedSize = 9205357640488583168L;

    /**
     * Called with the packed size only when the size is specified and differs from the cached one.
     */
    public abstract Shader createShader(long paramLong);

    @Override public final void applyTo(float effectiveAlpha, long size, DrawScope drawScope) {
        ShaderHolder cachedShader = this.cachedShader;
        // A new shader is created only when none is cached or the size changed.
        if (cachedShader == null || !SizeUtils.sameSize(cachedSize, size)) {
            // Unspecified sizes clear the cache, so the next specified size always rebuilds.
            if (SizeUtils.isUnspecified(size)) {
                // Do not cache shader nor size if the size is unspecified
                cachedShader = null;
                this.cachedShader = null;
                cachedSize = 9205357640488583168L;
            } else {
                // The holder object is reused across sizes; only its value is replaced.
                if (this.cachedShader == null) {
                    cachedShader = new ShaderHolder(0);
                    this.cachedShader = cachedShader;
                } else {
                    cachedShader = this.cachedShader;
                }
                Shader s = createShader(size);
                cachedShader.value = s;
                cachedSize = size;
                this.cachedShader = cachedShader;
            }
        }

        long targetColor = drawScope.getColor();
        long untintedColor = ColorMath.DEFAULT_COLOR;
        // Color is reset to the default so tint does not modulate the shader.
        if (!ColorMath.sameColor(targetColor, untintedColor)) {
            drawScope.setColor(untintedColor);
        }

        // Setters are skipped when the value already matches, avoiding redundant paint updates.
        if (!ObjectUtils.equal(drawScope.getShader(), cachedShader != null ? (Shader) cachedShader.value : null)) {
            drawScope.setShader(cachedShader != null ? (Shader) cachedShader.value : null);
        }

        if (drawScope.getAlpha() != effectiveAlpha) {
            drawScope.setAlpha(effectiveAlpha);
        }
    }
}
