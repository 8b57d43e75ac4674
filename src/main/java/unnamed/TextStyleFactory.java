/*
 * Builds text styles from a base TextStyle and default style values. mergeStyle first checks
 * whether every supplied value already matches the style and returns it unchanged if so. Otherwise
 * it builds a shader spec from the brush or color. The result is a new TextStyle where each
 * supplied value replaces the base one, and unset values keep the base value.
 */
package unnamed;

public final class TextStyleFactory {

    /**
     * Font size and letter spacing are packed longs built by ComposeTimer.packIntToLong, from 14
     * and 0.
     */
    public static final long DEFAULT_FONT_SIZE = ComposeTimer.packIntToLong(14);
    public static final long DEFAULT_LETTER_SPACING = ComposeTimer.packIntToLong(0);
    public static final long DEFAULT_BACKGROUND_COLOR = ColorMath.DEFAULT_BACKGROUND_COLOR;
    public static final ShaderSpec DEFAULT_COLOR_SPEC;

    static {
        long color = ColorMath.DEFAULT_COLOR;
        // A default color of 16 gives the UNSPECIFIED spec instead of a solid color spec.
        DEFAULT_COLOR_SPEC = color != 16 ? new SolidColorShaderSpec(color) : ShaderSpec.Unspecified.UNSPECIFIED;
    }

    /**
     * Returns {@code textStyle} itself when no given value differs from it; otherwise returns a copy
     * with every given (non-null, specified) value replacing the style's own.
     */
    public static final TextStyle mergeStyle(TextStyle textStyle, long color, Brush brush, float alpha,
                    long fontSize, FontWeightStyle fontWeight, FontStyle fontStyle,
                    FontSynthesis fontSynthesis, FontDefaults fontFamily,
                    String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift,
                    TextGeometricTransform textGeometricTransform, LocaleList localeList,
                    long background, TextDecoration textDecoration, Shadow shadow,
                    AbstractItemDecorator drawStyle)
    {
        PackedColor[] packedColorCompanion = Units.UNITS;
        // Bits 32–39 of fontSize hold its unit. Zero there means no font size was supplied, so the
        // base size is kept.
        long fontSizeUnit = fontSize & 0xff00000000L;
        // Unset values always count as matching, and set values must equal the style's own. The
        // brush must equal the style's shader brush (both null included). The alpha is compared
        // only when a brush is given, and the color only when no brush is given and color is not
        // 16.
        if ((fontSizeUnit == 0L || Units.unitEquals(fontSize, textStyle.fontSize))
                && (brush != null || color == 16 || ColorMath.colorEquals(color, textStyle.shader.getPackedColor()))
                && (fontStyle == null || fontStyle.equals(textStyle.fontStyle))
                && (fontWeight == null || fontWeight.equals(textStyle.fontWeight))
                && (fontFamily == null || fontFamily == textStyle.fontFamily)
                && ((letterSpacing & 0xff00000000L) == 0L || Units.unitEquals(letterSpacing, textStyle.letterSpacing))
                && (textDecoration == null || textDecoration.equals(textStyle.textDecoration))
                && ObjectUtils.equal(brush, textStyle.shader.getShader())
                && (brush == null || alpha == textStyle.shader.getAlpha())
                && (fontSynthesis == null || fontSynthesis.equals(textStyle.fontSynthesis))
                && (fontFeatureSettings == null || fontFeatureSettings.equals(textStyle.fontFeatureSettings))
                && (baselineShift == null || baselineShift.equals(textStyle.baselineShift))
                && (textGeometricTransform == null || textGeometricTransform.equals(textStyle.textGeometricTransform))
                && (localeList == null || localeList.equals(textStyle.localeList))
                && (background == 16 || ColorMath.colorEquals(background, textStyle.background))
                && (shadow == null || shadow.equals(textStyle.shadow))
                && (drawStyle == null || drawStyle.equals(textStyle.drawStyle))) {
            // Returning the same instance lets callers skip building an identical style.
            return textStyle;
        }
        // Starts unspecified, so with no brush and color 16 the merge keeps the base shader.
        ShaderSpec shaderSpec = ShaderSpec.Unspecified.UNSPECIFIED;
        if (brush != null) {
            if (brush instanceof SolidColorBrush) {
                // The solid brush's color is combined with alpha through RoomWriter.scaleLong. A
                // result of 16 leaves the spec unspecified.
                long scaled = RoomWriter.scaleLong(((SolidColorBrush) brush).color, alpha);
                if (scaled != 16) {
                    shaderSpec = new SolidColorShaderSpec(scaled);
                }
            }
            else if (brush instanceof ShaderBrush) {
                // Shader brushes keep the brush and alpha together in the spec.
                shaderSpec = new ShaderBrushSpec((ShaderBrush) brush, alpha);
            }
            else
            {
                // Any other Brush subtype goes to PreferenceUtils.throwUnsupported. The null
                // return is reached only if that call returns.
                PreferenceUtils.throwUnsupported();
                return null;
            }
        }
        else if (color != 16) {
            // The plain color is used only when no brush was given.
            shaderSpec = new SolidColorShaderSpec(color);
        }

        // The base shader merges with the new spec. Each remaining argument falls back to the base
        // value when null, 16, or carrying a zero unit.
        return new TextStyle(textStyle.shader.merge(shaderSpec),
                        fontSizeUnit == 0L ? textStyle.fontSize : fontSize,
                        fontWeight == null ? textStyle.fontWeight : fontWeight,
                        fontStyle == null ? textStyle.fontStyle : fontStyle,
                        fontSynthesis == null ? textStyle.fontSynthesis : fontSynthesis,
                        fontFamily == null ? textStyle.fontFamily : fontFamily,
                        fontFeatureSettings == null ? textStyle.fontFeatureSettings : fontFeatureSettings,
                        ((letterSpacing & 0xff00000000L) == 0L) ? textStyle.letterSpacing : letterSpacing,
                        baselineShift == null ? textStyle.baselineShift : baselineShift,
                        textGeometricTransform == null ? textStyle.textGeometricTransform : textGeometricTransform,
                        localeList == null ? textStyle.localeList : localeList,
                        background == 16 ? textStyle.background : background,
                        textDecoration == null ? textStyle.textDecoration : textDecoration,
                        shadow == null ? textStyle.shadow : shadow,
                        drawStyle == null ? textStyle.drawStyle : drawStyle);
    }
}
