/*
 * Implements DrawScope on top of a DrawCanvas: each draw method unpacks its packed geometry,
 * prepares one of two lazily created, reused paints and forwards the call to params.canvas. The
 * canvas, density, layout direction and size live in DrawParams and are changed through
 * DrawContext, so callers set them there before drawing. Because the paints are shared between
 * calls, each path resets shader, colour filter, blend mode and stroke settings. Each setter sits
 * behind a comparison that skips writes which change nothing. Unit conversions divide or multiply
 * by the current density.
 */
package unnamed;

import android.graphics.Paint;

// Offsets and sizes are packed as two float bit patterns in one long: high word x/width, low word y/height.
public final class CanvasDrawScope
implements DrawScope {
    /**
     * Cached fill-style paint, created by obtainPaint with style 0 on first use and reused for
     * every later fill draw.
     */
    public PaintWrapper fillPaint;
    /**
     * Cached stroke-style paint shared by stroke-style draws and both drawLine overloads, so its
     * width, cap, miter and join are whatever the last user left and each user must set them
     * again.
     */
    public PaintWrapper strokePaint;
    public final DrawParams params;
    public final DrawContext context;

    /**
     * Until these defaults are replaced through the context, draws go to DrawDefaults.EMPTY_CANVAS
     * with zero size and the density of StateUtils.SIZE_ONE.
     */
    public CanvasDrawScope() {
        DensityScale densityScale = StateUtils.SIZE_ONE;
        DrawParams drawParams = new DrawParams();
        drawParams.density = densityScale;
        drawParams.layoutDirection = LayoutDirection.Ltr;
        drawParams.canvas = DrawDefaults.EMPTY_CANVAS;
        drawParams.size = 0L;
        this.params = drawParams;
        // The context keeps a reference to this scope and reads params on every call instead of
        // copying the values, so it is built only after params is assigned.
        this.context = new DrawContext(this);
    }

    /**
     * Prepares a paint for a plain colour: it takes the cached paint for the style and folds alpha
     * into the colour's own alpha. It then clears any shader or colour filter left by brush draws,
     * applies blendMode and switches bitmap filtering on if it is off. For example, a colour with
     * alpha 0.8 drawn with alpha 0.5 is set with alpha 0.4. An alpha of exactly 1 skips the
     * multiply.
     */
    public static PaintWrapper configurePaint(CanvasDrawScope canvasDrawScope, long color, AbstractItemDecorator style, float alpha, int blendMode) {
        PaintWrapper paint = canvasDrawScope.obtainPaint(style);
        if (alpha != 1.0f) {
            color = ColorMath.withAlpha(color, ColorMath.alpha(color) * alpha);
        }
        if (!ColorMath.sameColor(paint.getColor(), color)) {
            paint.setColor(color);
        }
        if (paint.shader != null) {
            paint.setShader(null);
        }
        if (!ObjectUtils.areEqual(paint.colorFilter, null)) {
            paint.setColorFilter(null);
        }
        if (paint.blendMode != blendMode) {
            paint.setBlendMode(blendMode);
        }
        if (paint.nativePaint.isFilterBitmap()) {
            return paint;
        }
        paint.setFilterQuality(1);
        return paint;
    }

    @Override
    public final void drawRect(Brush brush, long topLeft, long size, float alpha, AbstractItemDecorator style, PaintFilter colorFilter, int blendMode) {
        DrawCanvas canvas = this.params.canvas;
        // With topLeft (10, 20) and size (30, 40) the rectangle runs from left 10 and top 20 to
        // right 40 and bottom 60.
        float left = Float.intBitsToFloat((int)(topLeft >> 32));
        float top = Float.intBitsToFloat((int)(topLeft & 0xffffffffL));
        float right = Float.intBitsToFloat((int)(size >> 32)) + left;
        float bottom = Float.intBitsToFloat((int)(size & 0xffffffffL)) + top;
        canvas.drawRect(left, top, right, bottom, this.applyStyle(brush, style, alpha, colorFilter, blendMode, 1));
    }

    @Override
    public final long toDpSize(long size) {
        return TextBuilder.toDpSize(size, this);
    }

    @Override
    public final void drawPath(ShapePath shapePath, Brush brush, float alpha, AbstractItemDecorator style, PaintFilter colorFilter, int blendMode) {
        this.params.canvas.drawPath(shapePath, this.applyStyle(brush, style, alpha, colorFilter, blendMode, 1));
    }

    @Override
    public final float toDpFromSp(long value) {
        return StringResourceSetter.toDpFromSp(value, this);
    }

    @Override
    public final float toDpFromPxInt(int px) {
        // Example: 30 px at density 3 gives 10.
        return px / this.getDensity();
    }

    @Override
    public final void drawLine(long color, long start, long end, float strokeWidth) {
        DrawCanvas canvas = this.params.canvas;
        PaintWrapper paint = this.strokePaint;
        // The lazy creation matches obtainPaint, so both paths end up with the same cached stroke
        // paint.
        if (paint == null) {
            paint = new PaintWrapper();
            paint.setStyle(1);
            this.strokePaint = paint;
        }
        Paint nativePaint = paint.nativePaint;
        if (!ColorMath.sameColor(paint.getColor(), color)) {
            paint.setColor(color);
        }
        if (paint.shader != null) {
            paint.setShader(null);
        }
        if (!ObjectUtils.areEqual(paint.colorFilter, null)) {
            paint.setColorFilter(null);
        }
        if (paint.blendMode != 3) {
            paint.setBlendMode(3);
        }
        if (nativePaint.getStrokeWidth() != strokeWidth) {
            paint.setStrokeWidth(strokeWidth);
        }
        if (nativePaint.getStrokeMiter() != 4.0f) {
            paint.setStrokeMiter(4.0f);
        }
        if (paint.getStrokeCap() != 0) {
            paint.setStrokeCap(0);
        }
        if (paint.getStrokeJoin() != 0) {
            paint.setStrokeJoin(0);
        }
        if (!nativePaint.isFilterBitmap()) {
            paint.setFilterQuality(1);
        }
        canvas.drawLine(start, end, paint);
    }

    @Override
    public final float toDpFromPx(float px) {
        return px / this.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.params.density.getFontScale();
    }

    @Override
    public final long toSp(float px) {
        // Converts the pixels to dp first, then hands that dp value to StringResourceSetter.toSp.
        return StringResourceSetter.toSp(this.toDpFromPx(px), this);
    }

    @Override
    public final void drawLine(SolidColorBrush solidColorBrush, long start, long end, float strokeWidth, float alpha) {
        DrawCanvas canvas = this.params.canvas;
        PaintWrapper paint = this.strokePaint;
        if (paint == null) {
            paint = new PaintWrapper();
            paint.setStyle(1);
            this.strokePaint = paint;
        }
        Paint nativePaint = paint.nativePaint;
        // The brush is given the size of the whole draw area from the context, not the length of
        // the line.
        solidColorBrush.applyTo(alpha, this.context.getSize(), paint);
        if (!ObjectUtils.areEqual(paint.colorFilter, null)) {
            paint.setColorFilter(null);
        }
        if (paint.blendMode != 3) {
            paint.setBlendMode(3);
        }
        if (nativePaint.getStrokeWidth() != strokeWidth) {
            paint.setStrokeWidth(strokeWidth);
        }
        if (nativePaint.getStrokeMiter() != 4.0f) {
            paint.setStrokeMiter(4.0f);
        }
        if (paint.getStrokeCap() != 0) {
            paint.setStrokeCap(0);
        }
        if (paint.getStrokeJoin() != 0) {
            paint.setStrokeJoin(0);
        }
        if (!nativePaint.isFilterBitmap()) {
            paint.setFilterQuality(1);
        }
        canvas.drawLine(start, end, paint);
    }

    @Override
    public final long getSize() {
        return this.context.getSize();
    }

    @Override
    public final float dpToPx(float dp) {
        // Example: 10 dp at density 2.5 gives 25 px.
        return this.getDensity() * dp;
    }

    @Override
    public final DrawContext getDrawContext() {
        return this.context;
    }

    @Override
    public final void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, float alpha, AnimationSpec style) {
        DrawCanvas canvas = this.params.canvas;
        float left = Float.intBitsToFloat((int)(topLeft >> 32));
        float top = Float.intBitsToFloat((int)(topLeft & 0xffffffffL));
        float right = Float.intBitsToFloat((int)(size >> 32)) + left;
        float bottom = Float.intBitsToFloat((int)(size & 0xffffffffL)) + top;
        canvas.drawArc(left, top, right, bottom, startAngle, sweepAngle, CanvasDrawScope.configurePaint(this, color, style, alpha, 3));
    }

    @Override
    public final int roundToPx(long value) {
        // Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
        return Math.round(this.toDpFromSpFloat(value));
    }

    @Override
    public final float getDensity() {
        return this.params.density.getDensity();
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.params.layoutDirection;
    }

    /**
     * Prepares the cached paint for a brush or image draw. With a brush, the brush writes the
     * colour or shader and the alpha for the current draw size. With no brush, as for images, the
     * shader is cleared, the colour is reset to ColorMath.DEFAULT_COLOR and only alpha is applied.
     * The colour filter and blend mode are then set to exactly the values given, a null filter
     * included.
     */
    public final PaintWrapper applyStyle(Brush brush, AbstractItemDecorator style, float alpha, PaintFilter colorFilter, int blendMode, int filterQuality) {
        PaintWrapper paint = this.obtainPaint(style);
        if (brush != null) {
            brush.applyTo(alpha, this.context.getSize(), paint);
        } else {
            if (paint.shader != null) {
                paint.setShader(null);
            }
            long currentColor = paint.getColor();
            long defaultColor = ColorMath.DEFAULT_COLOR;
            if (!ColorMath.sameColor(currentColor, defaultColor)) {
                paint.setColor(defaultColor);
            }
            if (paint.getAlpha() != alpha) {
                paint.setAlpha(alpha);
            }
        }
        if (!ObjectUtils.areEqual(paint.colorFilter, colorFilter)) {
            paint.setColorFilter(colorFilter);
        }
        if (paint.blendMode != blendMode) {
            paint.setBlendMode(blendMode);
        }
        // Bitmap filtering is read as 0 or 1 and compared with filterQuality. Any filterQuality
        // other than 0 or 1 never matches, so setFilterQuality runs on every call that passes one.
        if ((paint.nativePaint.isFilterBitmap() ? 1 : 0) == filterQuality) {
            return paint;
        }
        paint.setFilterQuality(filterQuality);
        return paint;
    }

    @Override
    public final void drawImageRect(Range2 range2, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, AbstractItemDecorator style, PaintFilter colorFilter, int blendMode, int filterQuality) {
        // No brush is passed, so the paint carries the default colour and only alpha, filter,
        // blend mode and filter quality come from the arguments.
        this.params.canvas.drawImageRect(range2, srcOffset, srcSize, dstOffset, dstSize, this.applyStyle(null, style, alpha, colorFilter, blendMode, filterQuality));
    }

    /**
     * Returns the fill paint when the style equals Fill.INSTANCE. When the style is an
     * AnimationSpec, it returns the stroke paint with the stroke's width, cap, miter and join
     * copied in. Each paint is created the first time it is needed. Any other style reaches
     * BranchErrors.noMatch, and then null is returned.
     */
    public final PaintWrapper obtainPaint(AbstractItemDecorator style) {
        if (ObjectUtils.areEqual(style, Fill.INSTANCE)) {
            PaintWrapper paint = this.fillPaint;
            if (paint == null) {
                paint = new PaintWrapper();
                paint.setStyle(0);
                this.fillPaint = paint;
            }
            return paint;
        }
        if (style instanceof AnimationSpec) {
            PaintWrapper paint = this.strokePaint;
            if (paint == null) {
                paint = new PaintWrapper();
                paint.setStyle(1);
                this.strokePaint = paint;
            }
            Paint nativePaint = paint.nativePaint;
            float strokeWidth = nativePaint.getStrokeWidth();
            AnimationSpec stroke = (AnimationSpec)style;
            float width = stroke.width;
            if (strokeWidth != width) {
                paint.setStrokeWidth(width);
            }
            int strokeCap = paint.getStrokeCap();
            int cap = stroke.cap;
            if (strokeCap != cap) {
                paint.setStrokeCap(cap);
            }
            float strokeMiter = nativePaint.getStrokeMiter();
            float miter = stroke.miter;
            if (strokeMiter != miter) {
                paint.setStrokeMiter(miter);
            }
            int strokeJoin = paint.getStrokeJoin();
            int join = stroke.join;
            if (strokeJoin != join) {
                paint.setStrokeJoin(join);
            }
            return paint;
        }
        BranchErrors.noMatch();
        return null;
    }

    @Override
    public final long getCenter() {
        return HashUtil.center(this.context.getSize());
    }

    @Override
    public final void drawCircle(long color, float radius, long center, AbstractItemDecorator style) {
        // Draws at full alpha with blend mode 3, centred on the packed center offset.
        this.params.canvas.drawCircle(radius, center, CanvasDrawScope.configurePaint(this, color, style, 1.0f, 3));
    }

    @Override
    public final int toPx(float dp) {
        return TextBuilder.toPx(dp, this);
    }

    @Override
    public final long toDpSizeFromSp(long size) {
        return TextBuilder.toDpSizeFromSp(size, this);
    }

    @Override
    public final void drawPath(ShapePath shapePath, long color, float alpha, AbstractItemDecorator style) {
        this.params.canvas.drawPath(shapePath, CanvasDrawScope.configurePaint(this, color, style, alpha, 3));
    }

    @Override
    public final void drawImage(Range2 range2, long topLeft, float alpha, AbstractItemDecorator style, PaintFilter colorFilter, int blendMode) {
        this.params.canvas.drawImage(range2, topLeft, this.applyStyle(null, style, alpha, colorFilter, blendMode, 1));
    }

    @Override
    public final void drawRoundRect(Brush brush, long topLeft, long size, long cornerRadius, float alpha, AbstractItemDecorator style, PaintFilter colorFilter, int blendMode) {
        DrawCanvas canvas = this.params.canvas;
        float left = Float.intBitsToFloat((int)(topLeft >> 32));
        float top = Float.intBitsToFloat((int)(topLeft & 0xffffffffL));
        float right = Float.intBitsToFloat((int)(size >> 32)) + left;
        float bottom = Float.intBitsToFloat((int)(size & 0xffffffffL)) + top;
        // cornerRadius is packed like an offset: the high word gives the x radius and the low word
        // the y radius.
        canvas.drawRoundRect(left, top, right, bottom, Float.intBitsToFloat((int)(cornerRadius >> 32)), Float.intBitsToFloat((int)(cornerRadius & 0xffffffffL)), this.applyStyle(brush, style, alpha, colorFilter, blendMode, 1));
    }

    @Override
    public final float toDpFromSpFloat(long value) {
        return TextBuilder.toDpFromSpFloat(value, this);
    }

    @Override
    public final void drawRect(long color, long topLeft, long size, AbstractItemDecorator style, int blendMode) {
        // Unlike the brush overload, alpha is fixed at 1, so the colour's own alpha is used as it
        // is, and the caller's blendMode is passed through.
        DrawCanvas canvas = this.params.canvas;
        float left = Float.intBitsToFloat((int)(topLeft >> 32));
        float top = Float.intBitsToFloat((int)(topLeft & 0xffffffffL));
        float right = Float.intBitsToFloat((int)(size >> 32)) + left;
        float bottom = Float.intBitsToFloat((int)(size & 0xffffffffL)) + top;
        canvas.drawRect(left, top, right, bottom, CanvasDrawScope.configurePaint(this, color, style, 1.0f, blendMode));
    }

    /**
     * Mutable holder for the state of a draw pass. DrawContext's setters write these fields
     * directly.
     */
    public static final class DrawParams {
        public DensityProvider density;
        public LayoutDirection layoutDirection;
        public DrawCanvas canvas;
        public long size;

        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                if (o instanceof DrawParams) {
                    DrawParams other = (DrawParams)o;
                    // Density and canvas are compared with ObjectUtils.areEqual, layoutDirection
                    // by reference and the packed size with SizeUtil.areEqual.
                    if (ObjectUtils.areEqual(this.density, other.density) && this.layoutDirection == other.layoutDirection && ObjectUtils.areEqual(this.canvas, other.canvas) && SizeUtil.areEqual(this.size, other.size)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the field hashes with the usual multiplier of 31 and folds the packed size
            // by XOR of its high and low halves. Density, layoutDirection and canvas are
            // dereferenced, so they must be non-null when this runs.
            int result = this.density.hashCode() * 31;
            result = (this.layoutDirection.hashCode() + result) * 31;
            result = (this.canvas.hashCode() + result) * 31;
            long size = this.size;
            return (int)(size ^ size >>> 32) + result;
        }

        @Override
        public final String toString() {
            return "DrawParams(density=" + this.density + ", layoutDirection=" + this.layoutDirection + ", canvas=" + this.canvas + ", size=" + SizeUtil.format(this.size) + ")";
        }
    }
}
