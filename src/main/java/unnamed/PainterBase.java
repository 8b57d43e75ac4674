/*
 * Base painter that caches the last alpha and color filter and hands each change to the subclass
 * first. When the subclass declines, it falls back to drawing through an offscreen layer with a
 * shared paint. draw syncs those settings, then insets the canvas so the drawing area matches
 * srcOffset, read as a packed width and height. It calls onDraw either inside a layer or directly,
 * and undoes the inset on both the normal path and the throwing path.
 */
package unnamed;

/**
 * A single drawn object that draws itself into a draw scope with a given alpha and color filter.
 */
public abstract class PainterBase {

    /**
     * The last applied alpha; starting at 1 means a first draw with alpha 1 skips applyAlpha
     * entirely.
     */
    public float alpha = 1.0f;
    public ColorFilterValue colorFilter = null;

    /**
     * Whether drawing goes through an offscreen layer that applies the paint's alpha and color filter.
     */
    public boolean usePaint;

    public GraphicsPaint paint;

    public UiLayoutDirection layoutDirection = UiLayoutDirection.Ltr;

    public PainterBase() {
        // draw callback created here and not kept
        final class DrawLambda extends LambdaBase implements Callback1 {
            DrawLambda() {
                super(1);
            }

            @Override
            public final Object invoke(Object scope) {
                onDraw((DrawingScope) scope);
                return UnitValue.INSTANCE;
            }
        }
        new DrawLambda();
    }

    public abstract long getIntrinsicSize();

    /**
     * Callback used to draw into the provided draw scope.
     */
    public abstract void onDraw(DrawingScope drawScope);

    public abstract boolean applyAlpha(float alpha);

    public abstract boolean applyColorFilter(ColorFilterValue colorFilter);

    /**
     * Draw this painter into the provided scope with the given alpha and color filter.
     */
    public final void draw(
            NodeDrawScope scope,
            final long srcOffset,
            final float alpha,
            ColorFilterValue colorFilter
    ){
        CanvasScope drawScope = scope.canvasScope;
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                // When applyAlpha returns false, full alpha turns the layer off, and any other
                // alpha is set on the lazily created paint and turns the layer on.
                if (alpha == 1.0f) {
                    if (paint != null) {
                        paint.setAlpha(alpha);
                    }
                    usePaint = false;
                } else {
                    GraphicsPaint p = paint;
                    if (p == null) {
                        p = new GraphicsPaint();
                        paint = p;
                    }
                    p.setAlpha(alpha);
                    usePaint = true;
                }
            }
            this.alpha = alpha;
        }

        if (!ObjectUtils.areEqual(this.colorFilter, colorFilter)) {
            if (!applyColorFilter(colorFilter)) {
                GraphicsPaint p = paint;
                // A null filter clears the paint's filter and turns the layer off; a non-null
                // filter is set on the paint and turns the layer on.
                if (colorFilter == null) {
                    if (p != null) {
                        p.setColorFilter(null);
                    }
                    usePaint = false;
                } else {
                    if (p == null) {
                        p = new GraphicsPaint();
                        paint = p;
                    }
                    p.setColorFilter(colorFilter);
                    usePaint = true;
                }
            }
            this.colorFilter = colorFilter;
        }

        UiLayoutDirection layoutDirection = scope.getLayoutDirection();
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection;
        }

        // The right and bottom insets are the scope size minus srcOffset, whose width is in the
        // upper 32 bits and height in the lower 32. A 100x80 scope with srcOffset 60x50 is inset
        // by 40 and 30, which leaves a 60x50 area at the top left.
        float x = Float.intBitsToFloat((int) (scope.getSize() >> 32)) - Float.intBitsToFloat((int) (srcOffset >> 32));
        float y = Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL))
                - Float.intBitsToFloat((int) (srcOffset & 0xffffffffL));
        drawScope.drawContext.transform.inset(
                0.0f,
                0.0f,
                x,
                y
        );
        try {
            // Only draw if there are bounds to render within
            if (alpha > 0.0f && Float.intBitsToFloat((int) (srcOffset >> 32)) > 0.0f && Float.intBitsToFloat((int) (srcOffset & 0xffffffffL)) > 0.0f) {
                if (usePaint) {
                    float width = Float.intBitsToFloat((int) (srcOffset >> 32));
                    float height = Float.intBitsToFloat((int) (srcOffset & 0xffffffffL));
                    long widthBits = Float.floatToRawIntBits(width);
                    // Packs the width bits high and the height bits low for a rectangle starting
                    // at the origin, so the layer covers exactly 0..width by 0..height.
                    Holder layerRect = RectFactory.fromOffsetAndSize(0L, Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32);
                    DrawCanvas canvas = drawScope.drawContext.getCanvas();
                    GraphicsPaint paint = this.paint;
                    if (paint == null) {
                        paint = new GraphicsPaint();
                        this.paint = paint;
                    }

                    try {
                        canvas.saveLayer(
                                layerRect,
                                paint
                        );

                        onDraw(scope);
                    } finally {
                        // restore runs even when onDraw throws, which keeps saveLayer and restore
                        // paired.
                        canvas.restore();
                    }
                } else {
                    onDraw(scope);
                }
            }
        } catch (Throwable error){
            // The inset is reversed before rethrowing, so a failed draw does not leave the canvas
            // transform shifted.
            drawScope.drawContext.transform.inset(
                    -0.0f,
                    -0.0f,
                    -x,
                    -y
            );
            throw error;
        }
        drawScope.drawContext.transform.inset(
                -0.0f,
                -0.0f,
                -x,
                -y
        );
    }

}
