/*
 * Draws text through a composer: ProvideTextStyle merges a style into the ambient LocalTextStyle,
 * while Text and TextFlow fill in defaulted arguments, resolve a color and pass a merged style to
 * TextImpl. Each composable records each argument's change state as a 3-bit slot in int flag words
 * and asks the composer whether to run its body from those flags, otherwise skipping to the group
 * end. On exit it registers a block that holds its arguments so the composer can run it again.
 * Text and TextFlow read LocalTextStyle while filling defaults, so a style installed by
 * ProvideTextStyle reaches them.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.Map;

public final class TextStyleKt {
    /**
     * Ambient text style, created with a DefaultTextStyleFactory; ProvideTextStyle provides new
     * values for it, and Text and TextFlow consume it when they fill defaults.
     */
    public static final CompositionLocal LocalTextStyle = new CompositionLocal<>(new DefaultTextStyleFactory());

    /**
     * Makes value override the current text style for function2's content: the consumed
     * LocalTextStyle is merged with value and the result is provided while function2 runs.
     */
    public static final void ProvideTextStyle(StateRef value, Function2<? super Composer, ? super Integer, Unit> function2, Composer composer, int $changed) {
        ComposerImpl composerImpl = composer.startRestartGroup(15327438);
        // Slot flags: value's slot reads 4 when the composer reports it changed and 2 when not,
        // and function2's slot reads 32 or 16; both are ORed onto the caller's $changed bits.
        int i = (composerImpl.changed(value) ? 4 : 2) | $changed | (composerImpl.changedInstance(function2) ? 32 : 16);
        // Mask 19 keeps bit 0 and the unchanged bits 2 and 16, so the masked value equals 18 only
        // when bit 0 is clear and both arguments report unchanged; for example, flags 2|16 give
        // 18, the one case passed to shouldExecute as false.
        if (composerImpl.shouldExecute(i & 1, (i & 19) != 18)) {
            CompositionLocal compositionLocal = LocalTextStyle;
            Object instance = composerImpl.consume(compositionLocal);
            // Forwards only function2's slot (mask 112, bits 4 to 6), plus the constant 8, to
            // ProvideCompositionLocals.
            CompositionLocalKt.ProvideCompositionLocals(compositionLocal.provides(((StateRef) instance).merge(value)), function2, composerImpl, (i & 112) | 8);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A non-null scope gets a ProvideTextStyleBlock holding the same arguments and the
        // caller's $changed, so the call can be repeated with them.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ProvideTextStyleBlock(value, function2, $changed);
        }
    }

    /**
     * Fills in each argument whose $default bit is set, picks a color and draws through
     * TextImpl.Text with a copy of the resolved style. $changed and $changed1 carry slot states
     * the caller already knows; dirtyAll and dirty1All add what the composer reports. A defaulted
     * slot is marked 6 (both bits set), which the skip test counts as unchanged.
     */
    public static final void Text(String text, ComposeNode modifier, long color, long fontSize, FontWeight fontWeight,
            long letterSpacing, FontStyle fontStyle, TextAlign textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, StateRef style, Composer composer, int $changed,
            int $changed1, int $default) {
        ComposerImpl composerImpl = composer.startRestartGroup(1809465675);
        int dirty;
        // The composer is asked about text only when the caller left its slot (bits 1 to 3) empty;
        // otherwise the caller's bits are kept.
        if (($changed & 6) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        // Modifier slot, worked: a defaulted modifier sets 0x30; a passed one with an empty caller
        // slot becomes 32 if changed or 16 if not; a filled caller slot is kept.
        int modifierDefault = $default & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        int colorDefault = $default & 4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            dirty |= composerImpl.changed(color) ? 256 : 128;
        }
        // 0xc00 puts a constant 6 in the slot at bits 10 to 12; no argument is compared for it.
        int dirtyWithSize = dirty | 0xc00;
        int fontSizeDefault = $default & 0x10;
        int notChanged = 8192;
        // A defaulted fontSize fills both the bits 10 to 12 slot and its own 0x6000 slot with 6; a
        // passed one takes 16384 if changed or 8192 if not.
        if (fontSizeDefault != 0) {
            dirtyWithSize = dirty | 0x6c00;
        } else if (($changed & 0x6000) == 0) {
            dirtyWithSize |= composerImpl.changed(fontSize) ? 16384 : 8192;
        }
        int dirtyWithWeight = dirtyWithSize | 0x30000;
        int fontWeightDefault = $default & 0x40;
        FontWeight resolvedFontWeight;
        // fontWeight's slot is 0x180000, and the 0x30000 added above is another constant slot; the
        // defaulted value 0x1b0000 sets both to 6.
        if (fontWeightDefault != 0) {
            dirtyWithWeight = dirtyWithSize | 0x1b0000;
            resolvedFontWeight = fontWeight;
        } else if ((0x180000 & $changed) == 0) {
            resolvedFontWeight = fontWeight;
            dirtyWithWeight |= composerImpl.changed(fontWeight) ? 1048576 : 524288;
        } else {
            resolvedFontWeight = fontWeight;
        }
        // 0x6c00000 fixes the two slots in bits 22 to 27 at 6; fontStyle's own slot is bits 28 to
        // 30, which gets 536870912 when changed and 268435456 when not.
        int dirtyAll = dirtyWithWeight | 0x6c00000;
        int fontStyleDefault = $default & 0x200;
        FontStyle resolvedFontStyle;
        if (fontStyleDefault != 0) {
            dirtyAll = dirtyWithWeight | 0x36c00000;
            resolvedFontStyle = fontStyle;
        } else {
            resolvedFontStyle = fontStyle;
            if (($changed & 0x30000000) == 0) {
                dirtyAll |= composerImpl.changed(fontStyle) ? 536870912 : 268435456;
            }
        }
        int textAlignDefault = $default & 0x400;
        int dirty1;
        TextAlign resolvedTextAlign;
        // The second flag word starts with textAlign in bits 1 to 3; unlike the later slots, a
        // passed textAlign is compared without first checking $changed1.
        if (textAlignDefault != 0) {
            dirty1 = $changed1 | 6;
            resolvedTextAlign = textAlign;
        } else {
            resolvedTextAlign = textAlign;
            dirty1 = $changed1 | (composerImpl.changed(textAlign) ? 4 : 2);
        }
        int lineHeightDefault = $default & 0x800;
        if (lineHeightDefault != 0) {
            dirty1 |= 0x30;
        } else if (($changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.changed(lineHeight) ? 32 : 16;
        }
        int overflowDefault = $default & 0x1000;
        if (overflowDefault != 0) {
            dirty1 |= 0x180;
        } else if (($changed1 & 0x180) == 0) {
            dirty1 |= composerImpl.changed(overflow) ? 256 : 128;
        }
        // As in the first word, 0xc00 and the 0x1b0000 below fill slots that no argument drives,
        // and maxLines uses the 0x6000 slot.
        int dirty1WithLines = dirty1 | 0xc00;
        int maxLinesDefault = $default & 0x4000;
        if (maxLinesDefault != 0) {
            dirty1WithLines = dirty1 | 0x6c00;
        } else if (($changed1 & 0x6000) == 0) {
            dirty1WithLines |= composerImpl.changed(maxLines) ? 16384 : notChanged;
        }
        int dirty1WithMinLines = dirty1WithLines | 0x1b0000;
        int styleBits;
        // style's slot is bits 22 to 24: it gets 8388608 only when style is passed and reported
        // changed; a defaulted style gets 4194304, the unchanged bit.
        if (($default & 0x20000) == 0 && composerImpl.changed(style)) {
            styleBits = 8388608;
        } else {
            styleBits = 4194304;
        }
        int dirty1All = dirty1WithMinLines | styleBits;
        int noAlignment = 0;
        boolean resolvedSoftWrap = true;
        StateRef resolvedStyle;
        ComposeNode resolvedModifier;
        // Masks 0x12492493 and 0x492493 keep bit 0 and each slot's unchanged bit (2, 16, 128 and
        // so on), and each target is its mask with bit 0 cleared. The test is therefore false only
        // when bit 0 is clear and every masked slot, defaulted ones included, has its unchanged
        // bit set; one changed slot, such as text reading 4, makes it true.
        if (composerImpl.shouldExecute(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirty1All & 0x492493) != 4793490)) {
            composerImpl.startDefaults();
            // When bit 0 of $changed is set and the composer's defaults are still valid, the
            // caller's arguments are kept as given instead of being filled again.
            if (($changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if (($default & 0x20000) != 0) {
                    // clear the style's change bits
                    dirty1All &= 0xfe3fffff;
                }
                resolvedModifier = modifier;
                resolvedSoftWrap = softWrap;
                resolvedStyle = style;
            } else {
                // Fresh defaults: each argument whose $default bit is set is replaced; for
                // example, maxLines becomes Integer.MAX_VALUE and overflow becomes 1. lineHeight
                // takes letterSpacing, which has just been set to TextAttrs.Empty.
                if (modifierDefault != 0) {
                    resolvedModifier = ComposeNode.Companion.INSTANCE;
                } else {
                    resolvedModifier = modifier;
                }
                if (colorDefault != 0) {
                    color = ColorMath.Unspecified;
                }
                if (fontSizeDefault != 0) {
                    fontSize = TextAttrs.Empty;
                }
                if (fontWeightDefault != 0) {
                    resolvedFontWeight = null;
                }
                letterSpacing = TextAttrs.Empty;
                if (fontStyleDefault != 0) {
                    resolvedFontStyle = null;
                }
                if (textAlignDefault != 0) {
                    resolvedTextAlign = null;
                }
                if (lineHeightDefault != 0) {
                    lineHeight = letterSpacing;
                }
                if (overflowDefault != 0) {
                    overflow = 1;
                }
                if (maxLinesDefault != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                // A defaulted style comes from LocalTextStyle, so whatever a ProvideTextStyle
                // above this call installed is used; the mask then clears bits 22 to 24, the style
                // slot.
                if (($default & 0x20000) != 0) {
                    resolvedStyle = (StateRef) composerImpl.consume(LocalTextStyle);
                    dirty1All &= 0xfe3fffff;
                } else {
                    resolvedStyle = style;
                }
                minLines = 1;
            }
            composerImpl.endDefaults();
            // The nested replace group opens only on the fallback path, and each end(false) closes
            // one group, so starts and ends must stay paired on both paths.
            composerImpl.startReplaceGroup(-565217106);
            long colorState;
            // 16L marks an unspecified color
            if (color != 16L) {
                colorState = color;
            } else {
                // Fallback order is the resolved style's color, then LocalColor; for example,
                // color 16L with a style whose color is also 16L ends with the LocalColor value.
                composerImpl.startReplaceGroup(-565216333);
                colorState = resolvedStyle.getColor();
                if (colorState == 16L) {
                    colorState = ((ColorMath) composerImpl.consume(ColorLocals.LocalColor)).value;
                }
                composerImpl.end(false);
            }
            composerImpl.end(false);
            // The resolved style is copied with the resolved color, size, weight, spacing, font
            // style and line height, and with the alignment value, which is 0 when no alignment is
            // set.
            StateRef mergedStyle = StateRef.copy$default(resolvedStyle, colorState, fontSize, resolvedFontWeight,
                    letterSpacing, resolvedFontStyle, resolvedTextAlign != null ? resolvedTextAlign.value : noAlignment,
                    lineHeight, 16609104);
            // Callee flags: the text and modifier slots (0x7e) pass through, dirty1's overflow and
            // maxLines slots move up six bits, dirtyAll's bits 10 to 12 slot moves up 18 bits into
            // bits 28 to 30, and the other slots are constants.
            int shiftedDirty1 = dirty1All << 6;
            TextImpl.Text(text, resolvedModifier, mergedStyle, overflow, resolvedSoftWrap, maxLines, minLines, composerImpl,
                    dirtyAll & 0x7e | 0xc00 | 0xe000 & shiftedDirty1 | 0x30000 | shiftedDirty1 & 0x380000 | 0xc00000
                            | dirtyAll << 18 & 0x70000000,
                    256);
        } else {
            // In the skipped case nothing is drawn, and the caller's modifier, style and softWrap
            // go to the restart block as given.
            composerImpl.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedStyle = style;
            resolvedSoftWrap = softWrap;
        }
        // TextBlock gets the resolved values plus the original $changed, $changed1 and $default,
        // so a rerun applies the same default rules.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TextBlock(text, resolvedModifier, color, fontSize, resolvedFontWeight, letterSpacing,
                    resolvedFontStyle, resolvedTextAlign, lineHeight, overflow, resolvedSoftWrap, maxLines, minLines,
                    resolvedStyle, $changed, $changed1, $default);
        }
    }

    /**
     * Like Text, but takes an annotated SearchResult, inline content and a layout callback; link
     * annotations are restyled in the theme's primary color, underlined, before the text goes to
     * TextImpl.TextFlow.
     */
    public static final void TextFlow(SearchResult text, ComposeNode modifier, long color, long fontSize,
            long letterSpacing, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Map inlineContent, Function1 onTextLayout, StateRef style, Composer composer, int $changed,
            int $changed1, int $default) {
        ComposerImpl composerImpl = composer.startRestartGroup(292247417);
        // text is always compared, whatever the caller's text slot holds, while modifier follows
        // the same 0x30 rule as in Text.
        int dirty = $changed | (composerImpl.changed(text) ? 4 : 2);
        int modifierDefault = $default & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        int colorDefault = $default & 4;
        int dirtyWithColor;
        if (colorDefault != 0) {
            dirtyWithColor = dirty | 0x180;
        } else {
            dirtyWithColor = dirty | (composerImpl.changed(color) ? 256 : 128);
        }
        // 0x36db0c00 fills most of the remaining first-word slots with 6; the bits 13 to 15 slot
        // is left to whatever $changed carries.
        int dirtyAll = dirtyWithColor | 0x36db0c00;
        int textAlignDefault = $default & 0x400;
        int dirty1;
        TextAlign resolvedTextAlign;
        if (textAlignDefault != 0) {
            dirty1 = $changed1 | 6;
            resolvedTextAlign = textAlign;
        } else {
            resolvedTextAlign = textAlign;
            dirty1 = $changed1 | (composerImpl.changed(textAlign) ? 4 : 2);
        }
        int lineHeightDefault = $default & 0x800;
        if (lineHeightDefault != 0) {
            dirty1 |= 0x30;
        } else if (($changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.changed(lineHeight) ? 32 : 16;
        }
        boolean changedFlag = true;
        StateRef resolvedStyle;
        Map resolvedInlineContent;
        ComposeNode resolvedModifier;
        Function1 resolvedOnTextLayout;
        // 0x2db6d80 forces the second word's slots from bits 7 to 27 to 6 before masking, so in
        // that word only bit 0 and the textAlign and lineHeight slots can make the test true.
        if (composerImpl.shouldExecute(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (0x2492493 & (dirty1 | 0x2db6d80)) != 38347922)) {
            composerImpl.startDefaults();
            Composer.Companion.EmptyMarker empty = Composer.Companion.Empty;
            // Here inlineContent, onTextLayout and style stay as passed; the defaults branch below
            // replaces them, and also overflow, softWrap, maxLines and minLines, without checking
            // their $default bits.
            if (($changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                resolvedModifier = modifier;
                resolvedInlineContent = inlineContent;
                resolvedStyle = style;
                resolvedOnTextLayout = onTextLayout;
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = ComposeNode.Companion.INSTANCE;
                } else {
                    resolvedModifier = modifier;
                }
                if (colorDefault != 0) {
                    color = ColorMath.Unspecified;
                }
                letterSpacing = TextAttrs.Empty;
                if (textAlignDefault != 0) {
                    resolvedTextAlign = null;
                }
                if (lineHeightDefault != 0) {
                    lineHeight = letterSpacing;
                }
                // The default layout callback is a single TextFlowLambda held in the composer's
                // remembered slot; it is created only when the slot holds the Empty marker, so
                // later passes reuse the same instance.
                Object rememberedValue = composerImpl.rememberedValue();
                if (rememberedValue == empty) {
                    rememberedValue = new TextFlowLambda();
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                resolvedOnTextLayout = (Function1) rememberedValue;
                resolvedStyle = (StateRef) composerImpl.consume(LocalTextStyle);
                maxLines = Integer.MAX_VALUE;
                resolvedInlineContent = EmptyMap.INSTANCE;
                minLines = 1;
                overflow = 1;
                softWrap = true;
            }
            composerImpl.endDefaults();
            composerImpl.startReplaceGroup(1676919644);
            long colorState;
            // 16L marks an unspecified color
            if (color != 16L) {
                colorState = color;
            } else {
                composerImpl.startReplaceGroup(1676920417);
                colorState = resolvedStyle.getColor();
                if (colorState == 16L) {
                    colorState = ((ColorMath) composerImpl.consume(ColorLocals.LocalColor)).value;
                }
                composerImpl.end(false);
            }
            composerImpl.end(false);
            // Link styling depends only on the theme's primary color: the LinkStyles are rebuilt
            // when that color changes or nothing is remembered yet, giving an underlined SpanStyle
            // in that color.
            long linkColor = ((ThemeColors) composerImpl.consume(ThemeColorLocals.LocalThemeColors)).primary;
            boolean linkColorChanged = composerImpl.changed(linkColor);
            Object rememberedStyles = composerImpl.rememberedValue();
            if (linkColorChanged || rememberedStyles == empty) {
                rememberedStyles = new LinkStyles(new SpanStyle(linkColor, 0L, null, null, null, null, null, 0L, null, null,
                        null, 0L, FontStyle.Underline, null, 61438), 14);
                composerImpl.updateRememberedValue(rememberedStyles);
            }
            LinkStyles linkStyles = (LinkStyles) rememberedStyles;
            // changedFlag is always true, so invalid holds when text's slot reads exactly 4 or the
            // composer reports a new linkStyles; a text slot of 2 or 6 with the same linkStyles
            // reuses the remembered mapping.
            boolean invalid = ((dirtyAll & 0xe) != 4 ? false : changedFlag) | composerImpl.changed(linkStyles);
            Object styledText = composerImpl.rememberedValue();
            if (invalid || styledText == empty) {
                // Annotations are mapped through a LinkStyleMapper that carries the link styles,
                // and the result is stored so an unchanged pass skips the mapping.
                styledText = text.mapAnnotations(new LinkStyleMapper(linkStyles, 2));
                composerImpl.updateRememberedValue(styledText);
            }
            // Only the modifier slot (0x70) is forwarded; the style copy passes null weight and
            // font style, and alignment value 0 when no alignment is set.
            TextImpl.TextFlow((SearchResult) styledText, resolvedModifier,
                    StateRef.copy$default(resolvedStyle, colorState, fontSize, null, letterSpacing, null,
                            resolvedTextAlign != null ? resolvedTextAlign.value : 0, lineHeight, 16609104),
                    resolvedOnTextLayout, overflow, softWrap, maxLines, minLines, resolvedInlineContent, composerImpl,
                    dirtyAll & 0x70 | 0x6db6c00, 6);
        } else {
            // The skipped case keeps the caller's modifier, inline content, callback and style for
            // the restart block.
            composerImpl.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedInlineContent = inlineContent;
            resolvedOnTextLayout = onTextLayout;
            resolvedStyle = style;
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        // As in Text, the block keeps the original flag words and default mask so a rerun resolves
        // the same defaults.
        if (endRestartGroup != null) {
            endRestartGroup.block = new TextFlowBlock(text, resolvedModifier, color, fontSize, letterSpacing,
                    resolvedTextAlign, lineHeight, overflow, softWrap, maxLines, minLines, resolvedInlineContent,
                    resolvedOnTextLayout, resolvedStyle, $changed, $changed1, $default);
        }
    }
}
