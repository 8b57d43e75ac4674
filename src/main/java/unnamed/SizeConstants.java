/*
 * Holds shared Dimension constants for eight sizes from 4 to 48, each created once through
 * DimensionFactory.of when the class loads, plus zeroSize, a FixedCornerSize of zero set in the
 * static block.
 */
package unnamed;

public final class SizeConstants {
    public static final Dimension size48 = DimensionFactory.of(48.0f);
    public static final Dimension size28 = DimensionFactory.of(28.0f);
    public static final Dimension size32 = DimensionFactory.of(32.0f);
    public static final Dimension size4 = DimensionFactory.of(4.0f);
    public static final Dimension size16 = DimensionFactory.of(16.0f);
    public static final Dimension size20 = DimensionFactory.of(20.0f);
    public static final Dimension size12 = DimensionFactory.of(12.0f);
    public static final Dimension size8 = DimensionFactory.of(8.0f);
    public static final FixedCornerSize zeroSize;

    static {
        new FixedCornerSize(48.0f);
        new FixedCornerSize(28.0f);
        new FixedCornerSize(32.0f);
        new FixedCornerSize(4.0f);
        new FixedCornerSize(16.0f);
        new FixedCornerSize(20.0f);
        new FixedCornerSize(12.0f);
        zeroSize = new FixedCornerSize(0.0f);
        new FixedCornerSize(8.0f);
    }
}
