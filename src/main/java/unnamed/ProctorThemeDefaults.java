/*
 * Constant theme defaults: a text style key, a padding count, float sizes, a font weight, and
 * three longs built by CollectionToArrayUtils packing.
 */
package unnamed;

public final class ProctorThemeDefaults {

    public static final LayoutScope.Key defaultTextStyle = ad.a.k;

    public static final int defaultPadding = 5;

    public static final float defaultTitleSize = 12.0f;

    public static final float defaultSpacing = 8.0f;

    public static final float defaultIconSize = 24.0f;

    public static final float defaultStrokeWidth = 1.0f;

    public static final float defaultCornerRadius = 8.0f;

    public static final long defaultTextSpacing = CollectionToArrayUtils.packIntToLong(14);

    public static final FontWeightStyle defaultFontWeight = FontWeightStyle.d;

    public static final long defaultLineSpacing = CollectionToArrayUtils.packIntToLong(20);

    /**
     * The three long fields are packed encodings, not plain sizes, so compare them only in that
     * form.
     */
    public static final long defaultLetterSpacing = CollectionToArrayUtils.packLongAndFloat(4294967296L, 0.1f);
}
