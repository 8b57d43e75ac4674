/*
 * Provides a theme to composable content. The static block registers a ContentStyleInitializer and
 * creates the LocalContentStyle key from a ContentStyleFactory. themedContent remembers a color
 * pair derived from colors.primary, then provides the colors, content style, a spacing set, the
 * shape, that pair and the image loader as locals around a ConditionalComposer for the loader.
 * themedContentDefaults takes the content style from the current locals, and when its defaults are
 * not skipped it also replaces its colors, shape and loader with the local values, then calls
 * themedContent.
 */
package unnamed;

public final class ThemeHelper {
    public static final StateKey LocalContentStyle;

    static {
        QuestionJoinColumns.register(new ContentStyleInitializer());
        ContentStyleFactory factory = new ContentStyleFactory();
        LocalContentStyle = new StateKey<>(factory);
    }

    public static final void themedContent(ThemeColors2 colors, ContentStyle contentStyle, ContentShape contentShape, ComposeOwner imageLoader, UiComposer $composer, int $changed) {
        int i;
        UiComposerImpl $composer2 = $composer.startRestartGroup(904511636);
        // There are five change fields, at bit shifts 1, 4, 7, 10 and 13; each records its changed
        // value (4, 32, 256, 2048 or 16384) or half of it for unchanged.
        if (($changed & 6) == 0) {
            i = ($composer2.changed(colors) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        if (($changed & 48) == 0) {
            i |= $composer2.changed(contentStyle) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            i |= $composer2.changed(contentShape) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            i |= $composer2.changed(imageLoader) ? 2048 : 1024;
        }
        // The fifth field tracks ThemeDefaults2.DEFAULT rather than a parameter. A caller passing
        // 24576 sets both of its bits, so this comparison is skipped.
        if (($changed & 24576) == 0) {
            i |= $composer2.changedInstance(ThemeDefaults2.DEFAULT) ? 16384 : 8192;
        }
        // 9363 is bit 0 plus the low bit of all five fields; a result of 9362 (2 + 16 + 128 + 1024
        // + 8192) means everything is unchanged and bit 0 is clear, which allows skipping.
        if ($composer2.shouldExecute(i & 1, (i & 9363) != 9362)) {
            $composer2.startDefaults();
            if (($changed & 1) != 0 && !$composer2.getSkipping()) {
                $composer2.skipToGroupEnd();
            }
            $composer2.endDefaults();
            SpacingSet spacing = Spacings.create(7, 0L);
            long primary = colors.primary;
            boolean primaryChanged = $composer2.changedValue(primary);
            Object next = $composer2.rememberedValue();
            // The pair is rebuilt only when primary changed or on first composition, and otherwise
            // reused from the slot.
            if (primaryChanged || next == UiComposer.Companion.Empty) {
                // Pair the primary color with a 40% alpha variant of it
                next = new ColorSchemeData(primary, ColorMath.withAlpha(primary, 0.4f));
                $composer2.updateRememberedValue(next);
            }
            ColorSchemeData schemeColors = (ColorSchemeData) next;
            LocalProviders.provideValues(
                    new ProvidedEntry[]{ThemeColorLocal.provider.provides(colors), LocalContentStyle.provides(contentStyle), SpacingLocals.provider.provides(spacing), ContentShapeLocal.provider.provides(contentShape), ColorSchemeLocal.provider.provides(schemeColors), StateFlowSelector.stateKey.provides(imageLoader)},
                    LambdaFactory.composable(-1750539308, new ConditionalComposer(imageLoader), $composer2),
                    $composer2, 56);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ThemedContentUpdate(colors, contentStyle, contentShape, imageLoader, $changed);
        }
    }

    public static final void themedContentDefaults(ThemeColors2 colors, ContentShape contentShape, ComposeOwner imageLoader, UiComposer $composer, int $changed) {
        UiComposerImpl $composer2 = $composer.startRestartGroup(-449719819);
        // OR-ing in 146 (2 + 16 + 128) marks the first three fields as unchanged, so whether the
        // body can be skipped depends only on bit 0 and bit 10 of $changed.
        int i = $changed | 146;
        if ($composer2.shouldExecute(i & 1, (i & 1171) != 1170)) {
            $composer2.startDefaults();
            if (($changed & 1) != 0 && !$composer2.getSkipping()) {
                $composer2.skipToGroupEnd();
            } else {
                // When defaults are not skipped, the passed colors, shape and loader are thrown
                // away in favour of the current local values.
                colors = (ThemeColors2) $composer2.consume(ThemeColorLocal.provider);
                contentShape = (ContentShape) $composer2.consume(ContentShapeLocal.provider);
                imageLoader = (ComposeOwner) $composer2.consume(StateFlowSelector.stateKey);
            }
            $composer2.endDefaults();
            // 24576 marks the ThemeDefaults2 field as settled and leaves the parameter fields at
            // 0, so themedContent compares each argument itself.
            themedContent(colors, (ContentStyle) $composer2.consume(LocalContentStyle), contentShape, imageLoader, $composer2, 24576);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the values after any replacement above.
            endRestartGroup.block = new ThemedContentDefaultsUpdate(colors, contentShape, imageLoader, $changed);
        }
    }
}
