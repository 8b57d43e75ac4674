/*
 * Describes a shape outline as four corner treatments, four corner sizes and four edges. New
 * models come from the no-argument defaults, from an existing model through toBuilder, or from
 * styled attributes through createFromAttributes or createFromStyleResource. Both of those finish
 * in createFromTypedArray and return a Builder. The with* methods use toBuilder and build to
 * return a new model rather than changing this one. getCornerSize turns one attribute value into a
 * pixel or percent size, and isRoundRect tells whether the outline is a uniform rounded rectangle
 * for given bounds.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeAppearanceModel implements ShapeAppearance {

    /**
     * Edges default to plain Placeholder objects; isRoundRect checks their exact class, so an edge
     * of any subclass makes it return false.
     */
    public Placeholder rightEdge;

    public Placeholder leftEdge;

    public Placeholder topEdge;

    public Placeholder bottomEdge;

    /**
     * Corner treatments; isRoundRect accepts RoundedCornerTreatment or any subclass of it at all
     * four corners.
     */
    public CornerTreatment topLeftCorner;

    public CornerTreatment topRightCorner;

    public CornerTreatment bottomRightCorner;

    public CornerTreatment bottomLeftCorner;

    /**
     * Corner sizes are RectMeasurers measured against bounds, such as the PixelCornerSize or
     * PercentCornerSize values built by getCornerSize.
     */
    public RectMeasurer topLeftCornerSize;

    public RectMeasurer topRightCornerSize;

    public RectMeasurer bottomRightCornerSize;

    public RectMeasurer bottomLeftCornerSize;

    /**
     * Same defaults as Builder(): rounded corners, zero pixel sizes and new Placeholder edges,
     * none of them shared with other models.
     */
    public ShapeAppearanceModel() {
        topLeftCorner = new RoundedCornerTreatment();
        topRightCorner = new RoundedCornerTreatment();
        bottomRightCorner = new RoundedCornerTreatment();
        bottomLeftCorner = new RoundedCornerTreatment();
        topLeftCornerSize = new PixelCornerSize(0.0f);
        topRightCornerSize = new PixelCornerSize(0.0f);
        bottomRightCornerSize = new PixelCornerSize(0.0f);
        bottomLeftCornerSize = new PixelCornerSize(0.0f);
        topEdge = new Placeholder();
        rightEdge = new Placeholder();
        bottomEdge = new Placeholder();
        leftEdge = new Placeholder();
    }

    // leaves every field unset
    public ShapeAppearanceModel(int unused) {
    }

    /**
     * Fills a Builder(0) with this model's twelve references, so the builder and this model share
     * the same objects. The defaults assigned first are overwritten by those copies.
     */
    public final Builder toBuilder() {
        Builder builder = new Builder(0);
        builder.topLeftCorner = new RoundedCornerTreatment();
        builder.topRightCorner = new RoundedCornerTreatment();
        builder.bottomRightCorner = new RoundedCornerTreatment();
        builder.bottomLeftCorner = new RoundedCornerTreatment();
        builder.topLeftCornerSize = new PixelCornerSize(0.0f);
        builder.topRightCornerSize = new PixelCornerSize(0.0f);
        builder.bottomRightCornerSize = new PixelCornerSize(0.0f);
        builder.bottomLeftCornerSize = new PixelCornerSize(0.0f);
        builder.topEdge = new Placeholder();
        builder.rightEdge = new Placeholder();
        builder.bottomEdge = new Placeholder();
        new Placeholder();
        builder.topLeftCorner = topLeftCorner;
        builder.topRightCorner = topRightCorner;
        builder.bottomRightCorner = bottomRightCorner;
        builder.bottomLeftCorner = bottomLeftCorner;
        builder.topLeftCornerSize = topLeftCornerSize;
        builder.topRightCornerSize = topRightCornerSize;
        builder.bottomRightCornerSize = bottomRightCornerSize;
        builder.bottomLeftCornerSize = bottomLeftCornerSize;
        builder.topEdge = topEdge;
        builder.rightEdge = rightEdge;
        builder.bottomEdge = bottomEdge;
        builder.leftEdge = leftEdge;
        return builder;
    }

    @Override
    public final ShapeAppearanceModel withCornerSize(float cornerSize) {
        Builder builder = toBuilder();
        builder.topLeftCornerSize = new PixelCornerSize(cornerSize);
        builder.topRightCornerSize = new PixelCornerSize(cornerSize);
        builder.bottomRightCornerSize = new PixelCornerSize(cornerSize);
        builder.bottomLeftCornerSize = new PixelCornerSize(cornerSize);
        return builder.build();
    }

    @Override
    public final ShapeAppearanceModel getShapeForState(int[] colors) {
        return this;
    }

    @Override
    public final ShapeAppearanceModel withPercentCornerSize(PercentCornerSize percentCornerSize) {
        Builder builder = toBuilder();
        builder.topLeftCornerSize = percentCornerSize;
        builder.topRightCornerSize = percentCornerSize;
        builder.bottomRightCornerSize = percentCornerSize;
        builder.bottomLeftCornerSize = percentCornerSize;
        return builder.build();
    }

    @Override
    public final ShapeAppearanceModel getDefaultShape() {
        return this;
    }

    @Override
    public final boolean isStateful() {
        return false;
    }

    /**
     * peekValue reads the raw entry. A dimension becomes a whole-pixel size using the resources'
     * display metrics, so 4dp at density 2 gives 8. A fraction becomes a PercentCornerSize via
     * getFraction(1, 1), so 50% gives 0.5. A missing or other-typed value returns defaultValue.
     */
    public static RectMeasurer getCornerSize(
            TypedArray a, int index, RectMeasurer defaultValue) {
        TypedValue value = a.peekValue(index);
        if (value != null) {
            if (value.type == TypedValue.TYPE_DIMENSION) {
                return new PixelCornerSize(
                        TypedValue.complexToDimensionPixelSize(
                                value.data, a.getResources().getDisplayMetrics()));
            }
            if (value.type == TypedValue.TYPE_FRACTION) {
                return new PercentCornerSize(value.getFraction(1.0f, 1.0f));
            }
        }
        return defaultValue;
    }

    public static ShapeAppearanceModel.Builder createFromAttributes(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        PixelCornerSize defaultCornerSize = new PixelCornerSize(0.0f);
        TypedArray a =
                context.obtainStyledAttributes(attrs, ShapeStyleable.MaterialShape, defStyleAttr, defStyleRes);
        int shapeAppearanceResId = a.getResourceId(0, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(1, 0);
        a.recycle();
        context = new ContextThemeWrapper(context, shapeAppearanceResId);
        if (shapeAppearanceOverlayResId != 0) {
            context.getTheme().applyStyle(shapeAppearanceOverlayResId, true);
        }
        a = context.obtainStyledAttributes(ShapeStyleable.ShapeAppearance);
        return createFromTypedArray(a, defaultCornerSize);
    }

    public static ShapeAppearanceModel.Builder createFromStyleResource(
            Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId) {
        PixelCornerSize defaultCornerSize = new PixelCornerSize(0.0f);
        Context contextThemeWrapper = new ContextThemeWrapper(context, shapeAppearanceResId);
        if (shapeAppearanceOverlayResId != 0) {
            contextThemeWrapper.getTheme().applyStyle(shapeAppearanceOverlayResId, true);
        }
        TypedArray a = contextThemeWrapper.obtainStyledAttributes(ShapeStyleable.ShapeAppearance);
        return createFromTypedArray(a, defaultCornerSize);
    }

    public static ShapeAppearanceModel.Builder createFromTypedArray(
            TypedArray typedArray, PixelCornerSize defaultCornerSize) {
        try {
            int cornerFamily = typedArray.getInt(0, 0);
            // Family indices are 3 top-left, 4 top-right, 2 bottom-right and 1 bottom-left; the
            // size indices below cover the same corners as 8, 9, 7 and 6.
            int cornerFamilyTopLeft = typedArray.getInt(3, cornerFamily);
            int cornerFamilyTopRight = typedArray.getInt(4, cornerFamily);
            int cornerFamilyBottomRight = typedArray.getInt(2, cornerFamily);
            int cornerFamilyBottomLeft = typedArray.getInt(1, cornerFamily);
            RectMeasurer cornerSize = getCornerSize(typedArray, 5, defaultCornerSize);
            RectMeasurer cornerSizeTopLeft = getCornerSize(typedArray, 8, cornerSize);
            RectMeasurer cornerSizeTopRight = getCornerSize(typedArray, 9, cornerSize);
            RectMeasurer cornerSizeBottomRight = getCornerSize(typedArray, 7, cornerSize);
            RectMeasurer cornerSizeBottomLeft = getCornerSize(typedArray, 6, cornerSize);
            Builder builder = new Builder();
            builder.topLeftCorner = InsetsConstants.createCornerTreatment(cornerFamilyTopLeft);
            builder.topLeftCornerSize = cornerSizeTopLeft;
            builder.topRightCorner = InsetsConstants.createCornerTreatment(cornerFamilyTopRight);
            builder.topRightCornerSize = cornerSizeTopRight;
            builder.bottomRightCorner = InsetsConstants.createCornerTreatment(cornerFamilyBottomRight);
            builder.bottomRightCornerSize = cornerSizeBottomRight;
            builder.bottomLeftCorner = InsetsConstants.createCornerTreatment(cornerFamilyBottomLeft);
            builder.bottomLeftCornerSize = cornerSizeBottomLeft;
            return builder;

        } finally {
            // Recycling in finally releases the array even when a read throws, so callers must not
            // use typedArray after this call.
            typedArray.recycle();
        }
    }

    @Override
    public final String toString() {
        // Lists only the four corner sizes, in the order top-left, top-right, bottom-right,
        // bottom-left.
        return String.format(
                "[%s, %s, %s, %s]",
                topLeftCornerSize, topRightCornerSize, bottomRightCornerSize, bottomLeftCornerSize);
    }

    /** Builder class for shape appearance model. */
    public static final class Builder {

        public CornerTreatment topLeftCorner;
        public CornerTreatment topRightCorner;
        public CornerTreatment bottomRightCorner;
        public CornerTreatment bottomLeftCorner;
        public Placeholder rightEdge;
        public Placeholder leftEdge;
        public Placeholder topEdge;
        public Placeholder bottomEdge;
        public RectMeasurer topLeftCornerSize;
        public RectMeasurer topRightCornerSize;
        public RectMeasurer bottomRightCornerSize;
        public RectMeasurer bottomLeftCornerSize;

        /**
         * Defaults match the model's no-argument constructor.
         */
        public Builder() {
            topLeftCorner = new RoundedCornerTreatment();
            topRightCorner = new RoundedCornerTreatment();
            bottomRightCorner = new RoundedCornerTreatment();
            bottomLeftCorner = new RoundedCornerTreatment();
            topLeftCornerSize = new PixelCornerSize(0.0f);
            topRightCornerSize = new PixelCornerSize(0.0f);
            bottomRightCornerSize = new PixelCornerSize(0.0f);
            bottomLeftCornerSize = new PixelCornerSize(0.0f);
            topEdge = new Placeholder();
            rightEdge = new Placeholder();
            bottomEdge = new Placeholder();
            leftEdge = new Placeholder();
        }

        // leaves every field unset
        public Builder(int unused) {
        }

        /**
         * Assigns references rather than copies, so a built model shares objects with this
         * builder. Reassigning a builder field later leaves models that were already built
         * untouched.
         */
        public final ShapeAppearanceModel build() {
            ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel(0);
            shapeAppearanceModel.topLeftCorner = topLeftCorner;
            shapeAppearanceModel.topRightCorner = topRightCorner;
            shapeAppearanceModel.bottomRightCorner = bottomRightCorner;
            shapeAppearanceModel.bottomLeftCorner = bottomLeftCorner;
            shapeAppearanceModel.topLeftCornerSize = topLeftCornerSize;
            shapeAppearanceModel.topRightCornerSize = topRightCornerSize;
            shapeAppearanceModel.bottomRightCornerSize = bottomRightCornerSize;
            shapeAppearanceModel.bottomLeftCornerSize = bottomLeftCornerSize;
            shapeAppearanceModel.topEdge = topEdge;
            shapeAppearanceModel.rightEdge = rightEdge;
            shapeAppearanceModel.bottomEdge = bottomEdge;
            shapeAppearanceModel.leftEdge = leftEdge;
            return shapeAppearanceModel;
        }
    }

    /**
     * Edges must be exactly Placeholder and corners any RoundedCornerTreatment. The four sizes
     * must be equal as floats after measuring against the same bounds, so sizes of different kinds
     * still count as equal when their measured values match.
     */
    public final boolean isRoundRect(RectF bounds) {
        boolean hasDefaultEdges = leftEdge.getClass().equals(Placeholder.class) &&
                rightEdge.getClass().equals(Placeholder.class) &&
                topEdge.getClass().equals(Placeholder.class) &&
                bottomEdge.getClass().equals(Placeholder.class);
        float cornerSize = topLeftCornerSize.measure(bounds);
        boolean hasSameCornerSizes = topRightCornerSize.measure(bounds) == cornerSize &&
                bottomLeftCornerSize.measure(bounds) == cornerSize &&
                bottomRightCornerSize.measure(bounds) == cornerSize;
        boolean hasSameCornerFamilies = topRightCorner instanceof RoundedCornerTreatment &&
                topLeftCorner instanceof RoundedCornerTreatment &&
                bottomRightCorner instanceof RoundedCornerTreatment &&
                bottomLeftCorner instanceof RoundedCornerTreatment;

        return hasDefaultEdges && hasSameCornerSizes && hasSameCornerFamilies;
    }

}
