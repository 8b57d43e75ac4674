/*
 * Wraps an insets source and lets it through only for the sides chosen by a bit mask, returning 0
 * for the rest. Each measurement tests its own bit, and the width and height measurements choose
 * between two bits by layout direction. equals, hashCode and toString cover both the source and
 * the mask.
 */
package unnamed;

/**
 * 只保留指定边上的 WindowInsets
 */
public final class WindowInsetsSidesFilter implements IntrinsicSizer {
    public final SourceInsets insets;
    public final int sides;

    public WindowInsetsSidesFilter(SourceInsets insets, int sides) {
        this.insets = insets;
        this.sides = sides;
    }

    @Override
    public int minIntrinsicWidth(MeasureDensity measurable) {
        // 0x10：Top
        if ((sides & 0x10) != 0) {
            return insets.minIntrinsicWidth(measurable);
        } else {
            return 0;
        }
    }

    /**
     * Example: the mask 0x30 has neither bit 4 nor bit 1, so width measures 0 in either direction.
     */
    @Override
    public int measureWidth(MeasureDensity measurable, LayoutDirectionHolder layoutDirection) {
        // 按布局方向选择对应的边标志位
        if (
                ((layoutDirection == LayoutDirectionHolder.Ltr ? 4 : 1) & sides) != 0
        ) {
            return insets.measureWidth(measurable, layoutDirection);
        } else {
            return 0;
        }
    }

    @Override
    public int minIntrinsicHeight(MeasureDensity measurable) {
        // 0x20：Bottom
        if ((sides & 0x20) != 0) {
            return insets.minIntrinsicHeight(measurable);
        } else {
            return 0;
        }
    }

    @Override
    public int measureHeight(MeasureDensity measurable, LayoutDirectionHolder layoutDirection) {
        // As for width, but bit 8 applies to Ltr and bit 2 to any other direction.
        if (
                ((layoutDirection == LayoutDirectionHolder.Ltr ? 8 : 2) & sides) != 0
        ) {
            return insets.measureHeight(measurable, layoutDirection);
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WindowInsetsSidesFilter)) return false;
        WindowInsetsSidesFilter that = (WindowInsetsSidesFilter) other;
        // Equal only with equal sources and the same mask, matching hashCode's 31 times the source
        // hash plus the mask.
        return insets.equals(that.insets) && sides == that.sides;
    }

    @Override
    public int hashCode() {
        return insets.hashCode() * 31 + sides;
    }

    @Override
    public String toString() {
        StringBuilder desc = new StringBuilder();
        desc.append("(")
            .append(insets)
            .append(" only ")
            .append("WindowInsetsSides(");

        StringBuilder sb = new StringBuilder();
        // A name is added only when every bit of its flag is set in the mask.
        if ((sides & InsetsSideFlags.START) == InsetsSideFlags.START)     InsetsSideFlags.appendSide(sb, "Start");
        if ((sides & InsetsSideFlags.LEFT) == InsetsSideFlags.LEFT)       InsetsSideFlags.appendSide(sb, "Left");
        if ((sides & 0x10) == 16)        InsetsSideFlags.appendSide(sb, "Top");
        if ((sides & InsetsSideFlags.END) == InsetsSideFlags.END)     InsetsSideFlags.appendSide(sb, "End");
        if ((sides & InsetsSideFlags.RIGHT) == InsetsSideFlags.RIGHT)      InsetsSideFlags.appendSide(sb, "Right");
        if ((sides & 0x20) == 32)     InsetsSideFlags.appendSide(sb, "Bottom");

    // The output looks like (source only WindowInsetsSides(names)), with separators left to
    // appendSide.
    desc.append(sb.toString())
        .append(')')
        .append(')');

        return desc.toString();
    }
}
