/*
 * Holds two named StateHolder3 constants and a report column list. It also offers helpers that
 * wrap a value in a MutableStateFlow and get a lifecycle's coroutine scope. mergeConfig copies a
 * ProductPrice, replacing each unset span and paragraph attribute with a default. It resolves the
 * stored direction against a DirectionMode and passes the platform part through unchanged.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateUtils2 {
    public static final StateHolder3 NONE_STATE = new StateHolder3("NONE", 1);
    public static final StateHolder3 PENDING_STATE = new StateHolder3("PENDING", 1);
    public static final String[] REPORT_COLUMNS = {"_id", "user_id", "status", "source_call_ids", "report_content", "score", "empathy_score", "skill_analysis_json", "created_at", "updated_at"};

    public static final MutableStateFlow wrapValue(Object value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    public static final LifecycleCoroutineScope getLifecycleScope(LifecycleOwner lifecycleProvider) {
        // Both getClass calls act as null checks, so a null owner or lifecycle throws
        // NullPointerException.
        lifecycleProvider.getClass();
        Lifecycle lifecycle = lifecycleProvider.getLifecycle();
        lifecycle.getClass();
        return LifecycleKt.getCoroutineScope(lifecycle);
    }

    /**
     * Returns null if direction has an ordinal other than 0 or 1 while the paragraph direction is
     * 0 or 3.
     */
    public static final ProductPrice mergeConfig(ProductPrice source, DirectionMode direction) {
        Object defaults = ProductPrice.DEFAULT;
        SpanAttributes span = source.span;
        ForegroundStyle defaultForeground = SpanDefaults.FOREGROUND;
        ForegroundStyle foreground = span.foreground.orElse(new DefaultForegroundSupplier());
        long fontSize = span.fontSize;
        UnitType[] unitTypes = UnitTypes.VALUES;
        // A font size is unset when its bits under mask 0xff00000000L are all zero, and it then
        // takes SpanDefaults.FONT_SIZE. Any other value is kept as is.
        long resolvedFontSize = (fontSize & 0xff00000000L) == 0L ? SpanDefaults.FONT_SIZE : fontSize;
        WeightSpec weightValue = span.weight;
        WeightSpec weight = weightValue == null ? WeightSpec.NORMAL : weightValue;
        SlantSpec slantValue = span.slant;
        int slantCode = slantValue != null ? slantValue.value : 0;
        SlantSpec slant = new SlantSpec(slantCode);
        SynthesisSpec synthesisValue = span.synthesis;
        // A missing slant becomes code 0 and missing synthesis becomes 65535; both are always
        // rebuilt as new spec objects.
        int synthesisCode = synthesisValue != null ? synthesisValue.value : 65535;
        SynthesisSpec synthesis = new SynthesisSpec(synthesisCode);
        FamilySpec familyValue = span.family;
        FamilySpec family = familyValue == null ? FamilySpec.DEFAULT : familyValue;
        String featureValue = span.featureSettings;
        String featureSettings = featureValue == null ? "" : featureValue;
        long letterSpacing = span.letterSpacing;
        long resolvedLetterSpacing = (letterSpacing & 0xff00000000L) == 0L ? SpanDefaults.LETTER_SPACING : letterSpacing;
        ShiftSpec shiftValue = span.baselineShift;
        float shift;
        if (shiftValue != null) {
            shift = shiftValue.amount;
        } else {
            shift = 0.0f;
        }
        // A NaN shift is treated like a missing one, so both give a baseline shift of 0.
        float resolvedShift = !Float.isNaN(shift) ? shift : 0.0f;
        ShiftSpec baselineShift = new ShiftSpec(resolvedShift);
        TransformSpec transformValue = span.transform;
        TransformSpec transform = transformValue == null ? TransformSpec.NONE : transformValue;
        LocaleSpec locales = span.locales;
        if (locales == null) {
            LocaleSpec emptyLocales = LocaleSpec.EMPTY;
            // Missing locales are filled from the platform locales.
            locales = LocaleSource.PLATFORM.getLocales();
        }
        long background = span.background;
        // A background of exactly 16 counts as unset and takes SpanDefaults.BACKGROUND.
        long resolvedBackground = background == 16L ? SpanDefaults.BACKGROUND : background;
        DecorationSpec decorationValue = span.decoration;
        DecorationSpec decoration = decorationValue == null ? DecorationSpec.NONE : decorationValue;
        ShadowSpec shadowValue = span.shadow;
        ShadowSpec shadow = shadowValue == null ? ShadowSpec.NONE : shadowValue;
        DrawSpec drawValue = span.drawStyle;
        DrawSpec drawStyle = drawValue == null ? FillDrawSpec.INSTANCE : drawValue;
        SpanAttributes resolvedSpan = new SpanAttributes(foreground, resolvedFontSize, weight, slant, synthesis, family, featureSettings, resolvedLetterSpacing, baselineShift, transform, locales, resolvedBackground, decoration, shadow, drawStyle);
        ParagraphAttributes paragraph = source.paragraph;
        int alignMarker = ParagraphDefaults.TEXT_ALIGN;
        int alignmentValue = paragraph.alignment;
        int resolvedDirection = 5;
        // An alignment of 0 becomes 5; any other value is kept.
        int alignment = alignmentValue == 0 ? 5 : alignmentValue;
        int directionValue = paragraph.direction;
        // Content-dependent directions are resolved against the layout direction
        if (directionValue == 3) {
            int ordinal = direction.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    BranchErrors.unreachable();
                    return null;
                }
            } else {
                resolvedDirection = 4;
            }
        } else if (directionValue == 0) {
            int ordinal = direction.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    BranchErrors.unreachable();
                    return null;
                }
                resolvedDirection = 2;
            } else {
                resolvedDirection = 1;
            }
        } else {
            resolvedDirection = directionValue;
        }
        long lineHeightValue = paragraph.lineHeight;
        // Line height follows the same mask rule as font size, defaulting to
        // ParagraphDefaults.LINE_HEIGHT.
        long lineHeight = (lineHeightValue & 0xff00000000L) == 0L ? ParagraphDefaults.LINE_HEIGHT : lineHeightValue;
        IndentSpec indentValue = paragraph.indent;
        IndentSpec indent = indentValue == null ? IndentSpec.NONE : indentValue;
        ParagraphPlatformSpec platformSpec = paragraph.platformSpec;
        // The platform spec and line height spec are passed through without defaults and may stay
        // null.
        LineHeightSpec lineHeightSpec = paragraph.lineHeightSpec;
        int lineBreakValue = paragraph.lineBreak;
        int lineBreak = lineBreakValue == 0 ? LineBreakDefaults.SIMPLE : lineBreakValue;
        int hyphensValue = paragraph.hyphens;
        // A line break of 0 becomes LineBreakDefaults.SIMPLE and hyphens of 0 become 1, so 0
        // always means unset for both.
        int hyphens = hyphensValue == 0 ? 1 : hyphensValue;
        MotionSpec motionValue = paragraph.motion;
        MotionSpec motion = motionValue == null ? MotionSpec.STATIC : motionValue;
        ParagraphAttributes resolvedParagraph = new ParagraphAttributes(alignment, resolvedDirection, lineHeight, indent, platformSpec, lineHeightSpec, lineBreak, hyphens, motion);
        PlatformTextSpec platform = source.platform;
        return new ProductPrice(resolvedSpan, resolvedParagraph, platform);
    }
}
