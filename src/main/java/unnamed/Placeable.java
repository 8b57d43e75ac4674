/*
 * An abstract placeable item whose packed long position is split into two 32-bit halves. Changing
 * the position or the constraints recomputes the measured width and height and a centring offset.
 * PlacementScope turns x and y coordinates into packed positions, mirrors them for non-Ltr
 * layouts, adds the offset and hands the result to placeAtWithLayer. It also supplies density
 * conversions with a default density and font scale of 1.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class Placeable implements Prioritized {

    public abstract void placeAtWithLayer(long position, float zIndex, Function1<? super LayerScope, Unit> placementBlock);

    /**
     * @param position   打包后的位置
     * @param zIndex     z 轴顺序
     * @param layerBlock 图层参数，此处不使用
     */
    public void placeAt(long position, float zIndex, LayerHandle layerBlock){
        // The layer argument is ignored, and placement always goes through placeAtWithLayer with a
        // null block.
        placeAtWithLayer(position,zIndex, null);
    }

    public int measuredWidth;

    public int measuredHeight;

    /**
     * The low 32 bits hold the y half and the high 32 bits the x half; the two getters decode them
     * in the same layout that updatePlacement and the scope helpers use.
     */
    public int getPositionY() {
        return (int) (this.position & 0xFFFFFFFFL);
    }

    public int getPositionX() {
        return (int) (this.position >> 32);
    }

    public long position = 0L;
    public long constraints = PlaceableDefaults.DEFAULT_CONSTRAINTS;

    /**
     * Recomputes placement only when the new constraints differ according to
     * ConstraintsUtils.isEqual, so setting an equal value does nothing.
     */
    public final void setConstraints(long value) {
        if (!ConstraintsUtils.isEqual(constraints, value)) {
            constraints = value;
            updatePlacement();
        }
    }

    /**
     * Same rule as setConstraints: only a position that differs according to IntSizes.isEqual
     * triggers updatePlacement.
     */
    public final void setPosition(long value) {
        if (!IntSizes.isEqual(position, value)) {
            position = value;
            updatePlacement();
        }
    }

    public long placementOffset = 0L;

    /**
     * Each half of the position goes through MathUtils.clamp with the matching min and max from
     * constraints. Then placementOffset gets half the difference between the measured value and
     * the raw half, with x in the high bits and y in the low bits. For example, measuredWidth 80
     * with x 100 gives a horizontal offset of -10, and measuredHeight 60 with y 50 gives a
     * vertical offset of 5.
     */
    public final void updatePlacement() {
        measuredWidth = MathUtils.clamp((int) (position >> 32),
            ConstraintsUtils.minWidth(constraints), ConstraintsUtils.maxWidth(constraints));

        measuredHeight = MathUtils.clamp((int) (position & 0xFFFFFFFFL),
            ConstraintsUtils.minHeight(constraints), ConstraintsUtils.maxHeight(constraints));

        // 高 32 位为水平偏移，低 32 位为垂直偏移
        placementOffset = (long) ((measuredWidth - (int) (position >> 32)) / 2) << 32
            | 0xFFFFFFFFL & (measuredHeight - (int) (position & 0xFFFFFFFFL)) / 2;
    }

    public Object getLayoutData() {
        return null;
    }

    /**
     * Placement helpers and density conversions for parents that position Placeable children;
     * subclasses supply the parent width and the layout direction.
     */
    public abstract static class PlacementScope implements DensityScope {

        /**
         * Copies this scope's lookahead flag onto the placeable when it is a LookaheadPlaceable.
         * Each helper below calls this before placing.
         */
        public static final void applyLookahead(PlacementScope scope, Placeable placeable) {
            if (placeable instanceof LookaheadPlaceable) {
                ((LookaheadPlaceable) placeable).setLookahead(scope.lookahead);
            }
        }

        public static void placeRelative(PlacementScope scope, Placeable placeable, int x, int y) {
            applyLookahead(scope, placeable);

            // Packs x into the high and y into the low 32 bits, combines them with placementOffset
            // through MeasureResult2.add, and places with z 0 and no layer block.
            placeable.placeAtWithLayer(
                MeasureResult2.add((((long) x) << 32) | (((long) y) & 0xFFFFFFFFL),
                    placeable.placementOffset), 0f, null);
        }

        public static void placeRelativeWithLayer(PlacementScope scope, Placeable placeable, int x, int y) {
            PlaceableDefaults.DefaultLayerBlock layerBlock = PlaceableDefaults.DEFAULT_LAYER_BLOCK;
            long offset = (((long) x) << 32) | (((long) y) & 0xFFFFFFFFL);
            // Mirroring happens only for non-Ltr layouts with a non-zero parent width; otherwise
            // the offset is used as given.
            if (scope.getLayoutDirection() != LayoutDirectionHolder.Ltr && scope.getParentWidth() != 0) {
                // The new x is parentWidth - measuredWidth - x. For example, parent 300, width 100
                // and x 20 give 180; y keeps its low 32 bits.
                long mirrored = (((long) (
                    scope.getParentWidth() - placeable.measuredWidth - (int) (offset >> 32)))
                    << 32) | (((long) (int) (offset & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
                applyLookahead(scope, placeable);
                placeable.placeAtWithLayer(
                    MeasureResult2.add(mirrored, placeable.placementOffset), 0f, layerBlock);
                return;
            }

            applyLookahead(scope, placeable);
            placeable.placeAtWithLayer(
                MeasureResult2.add(offset, placeable.placementOffset), 0f, layerBlock);
        }

        public static void placeRelativeluLayered(PlacementScope scope, Placeable placeable,
                                                  int x, int y, Function1 layerBlock, int i) {

            // Bit 8 of i replaces the given layerBlock with the default block. This helper never
            // mirrors for layout direction.
            if ((i & 8) != 0) {
                layerBlock = PlaceableDefaults.DEFAULT_LAYER_BLOCK;
            }

            applyLookahead(scope, placeable);
            long offset = (((long) x) << 32) | (((long) y) & 0xFFFFFFFFL);

            placeable.placeAtWithLayer(
                MeasureResult2.add(offset, placeable.placementOffset), 0f, layerBlock);
        }

        /**
         * Takes an already packed position instead of separate x and y.
         */
        public static void placeRelativeAt(PlacementScope scope, Placeable placeable, long j) {
            applyLookahead(scope, placeable);
            placeable.placeAtWithLayer(
                MeasureResult2.add(j, placeable.placementOffset), 0.0f, null);
        }

        /**
         * Same mirroring rule as placeRelativeWithLayer, but it places with a null layer block.
         */
        public static void placeRelativeRtl(PlacementScope scope, Placeable placeable, int x, int y) {
            long offset = (((long)x) << 32) | (((long)y) & 0xFFFFFFFFL);
            if (scope.getLayoutDirection() != LayoutDirectionHolder.Ltr && scope.getParentWidth() != 0){
                long mirrored = (((long)(scope.getParentWidth() - placeable.measuredWidth - (int)(offset >> 32))) << 32) | ((((long)( (int)(offset & 0xFFFFFFFFL))) & 0xFFFFFFFFL));
                applyLookahead(scope, placeable);
                placeable.placeAtWithLayer(
                    MeasureResult2.add(mirrored, placeable.placementOffset), 0f, null);
                return;
            }

            applyLookahead(scope, placeable);
            placeable.placeAtWithLayer(
                MeasureResult2.add(offset, placeable.placementOffset), 0f, null);
        }

        public abstract int getParentWidth();

        public abstract LayoutDirectionHolder getLayoutDirection();


        /**
         * 传给支持 lookahead 的 placeable。
         */
        public boolean lookahead;

        @Override
        public final long sizeToPx(long size) {
            return DensityHelper.sizeToPx(size, this);
        }

        @Override
        public final float unitToDp(long value) {
            return UnitConversions.unitToDp(value, this);
        }

        @Override
        public final float intPxToDp(int px) {
            // Divides by getDensity; with the default density of 1 the value is unchanged.
            return px / getDensity();
        }

        @Override
        public final float pxToDp(float px) {
            return px / getDensity();
        }

        /**
         * Not final, so subclasses can return a real font scale instead of the default 1.
         */
        @Override
        public float getFontScale() {
            return 1;
        }

        @Override
        public final long pxToUnit(float px) {
            // Converts px to dp with the current density before UnitConversions.pxToUnit builds
            // the unit value.
            return UnitConversions.pxToUnit(px / getDensity(), this);
        }

        @Override
        public final float dpToPx(float dp) {
            return getDensity() * dp;
        }

        @Override
        public final int roundUnitToPx(long value) {
            // Math.round on unitToPx rounds halves upward, so 2.5 becomes 3.
            return Math.round(unitToPx(value));
        }

        /**
         * Default density of 1 makes every px/dp conversion in this scope an identity unless a
         * subclass overrides it.
         */
        @Override
        public float getDensity() {
            return 1;
        }

        /**
         * Returns NaN for every font unit.
         */
        public float convertFontUnit(FontUnit type) {

            return Float.NaN;

        }

        @Override
        public final int roundDpToPx(float dp) {
            return DensityHelper.roundDpToPx(dp, this);
        }

        @Override
        public final long sizeToDp(long size) {
            return DensityHelper.sizeToDp(size, this);
        }

        @Override
        public final float unitToPx(long value) {
            return DensityHelper.unitToPx(value, this);
        }
    }
}
