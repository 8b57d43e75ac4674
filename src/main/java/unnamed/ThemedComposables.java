/*
 * Two composable functions for a clickable themed section. ThemedSection records which parameters
 * changed in a dirty bitmask and fills in defaulted ones. It then remembers an interaction source,
 * animates elevation toward a pressed value when an elevation is given, and composes the surface
 * with content color and absolute elevation provided to children. DefaultThemedSection supplies
 * its own modifier, enabled flag, shape, colors and compact padding and delegates with no
 * elevation. Both store a restarter with their resolved arguments so the composer can call them
 * again.
 */
package unnamed;

public final class ThemedComposables {
    public static final void ThemedSection(Producer onClick, UiModifier modifier, boolean enabled, ShapeSpec shape, SectionColors colors, SectionElevation elevation, PaddingSpec contentPadding, ComposableBody content, ComposerApi composer, int changed, int defaults) {
        // Each parameter owns a 3-bit slot starting at bit 1, in this order: onClick, modifier,
        // enabled, shape, colors, elevation, a slot compared against null, contentPadding, a
        // second null slot, then content. Within a slot, the lower tested bit means unchanged and
        // the higher means changed. When the caller left a slot at 0, the composer is asked.
        // Example: a changed onClick yields 4, an equal one yields 2.
        ComposerState state = composer.startRestartGroup(-1310015664);
        // dirty collects the change flags of every parameter for this composition
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (state.changedInstance(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        UiModifier currentModifier;
        // A defaulted modifier, enabled or padding sets both bits of its slot (0x30 for modifier),
        // so it is never compared.
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= state.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int enabledDefault = defaults & 4;
        if (enabledDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= state.changedBoolean(enabled) ? 256 : 128;
        }
        ShapeSpec currentShape;
        // Defaulted shape, colors and elevation instead get the unchanged bit. Their slots are
        // cleared once the default is computed, which leaves elevation unknown to the effect
        // checks below.
        if ((changed & 0xc00) == 0) {
            int flag;
            if ((defaults & 8) == 0) {
                currentShape = shape;
                if (state.changed(shape)) {
                    flag = 2048;
                } else {
                    flag = 1024;
                }
            } else {
                currentShape = shape;
                flag = 1024;
            }
            dirty |= flag;
        } else {
            currentShape = shape;
        }
        SectionColors currentColors;
        if ((changed & 0x6000) == 0) {
            int flag;
            if ((defaults & 0x10) == 0) {
                currentColors = colors;
                if (state.changed(colors)) {
                    flag = 16384;
                } else {
                    flag = 8192;
                }
            } else {
                currentColors = colors;
                flag = 8192;
            }
            dirty |= flag;
        } else {
            currentColors = colors;
        }
        SectionElevation currentElevation;
        if ((0x30000 & changed) == 0) {
            int flag;
            if ((defaults & 0x20) == 0) {
                currentElevation = elevation;
                if (state.changed(elevation)) {
                    flag = 131072;
                } else {
                    flag = 65536;
                }
            } else {
                currentElevation = elevation;
                flag = 65536;
            }
            dirty |= flag;
        } else {
            currentElevation = elevation;
        }
        if ((defaults & 0x40) != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= state.changed(null) ? 1048576 : 524288;
        }
        int paddingDefault = defaults & 0x80;
        if (paddingDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= state.changed(contentPadding) ? 8388608 : 4194304;
        }
        if ((defaults & 0x100) != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= state.changed(null) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= state.changedInstance(content) ? 536870912 : 268435456;
        }
        PaddingSpec currentPadding;
        boolean currentEnabled;
        SectionElevation finalElevation;
        // The mask keeps bit 0 plus the lower bit of every slot. It equals 306783378 (0x12492492)
        // only when each slot shows unchanged, or both bits as a default does, and bit 0 is clear.
        // Any changed slot, such as onClick at 4 instead of 2, makes the comparison true and runs
        // the body; shouldExecute also receives bit 0.
        if (state.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            state.startDefaults();
            // With bit 0 of changed set and defaults still valid, the incoming arguments are kept
            // and the defaults group is skipped. The defaulted shape, colors and elevation slots
            // are cleared exactly as the computing branch clears them.
            if ((changed & 1) != 0 && !state.getDefaultsInvalid()) {
                state.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
                if ((defaults & 0x10) != 0) {
                    dirty &= ~0xe000;
                }
                if ((defaults & 0x20) != 0) {
                    dirty &= ~0x70000;
                }
                currentPadding = contentPadding;
            } else {
                // Defaulted parameters become: empty modifier, enabled true, shape from the
                // container token, colors from the scheme, elevation from the pressed-elevation
                // token, and the standard content padding.
                if (modifierDefault != 0) {
                    currentModifier = UiModifier.Empty.INSTANCE;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if ((defaults & 8) != 0) {
                    PaddingValuesImpl defaultPadding = ThemedSectionDefaults.CONTENT_PADDING;
                    currentShape = ShapeResolver.resolve(ThemedSectionTokens.CONTAINER_SHAPE, state);
                    dirty &= ~0x1c00;
                }
                if ((defaults & 0x10) != 0) {
                    PaddingValuesImpl defaultPadding = ThemedSectionDefaults.CONTENT_PADDING;
                    ThemeColorScheme scheme = (ThemeColorScheme) state.consume(ColorSchemeUtils.LOCAL_SCHEME);
                    currentColors = scheme.cachedSectionColors;
                    // Colors are built once per color scheme and cached on it. The disabled pair
                    // is the token colors with their opacities applied.
                    if (currentColors == null) {
                        currentColors = scheme.cachedSectionColors = new SectionColors(ColorSchemeUtils.resolveColor(scheme, SectionTokens.CONTAINER_COLOR), ColorSchemeUtils.resolveColor(scheme, SectionTokens.CONTENT_COLOR),
                                ColorValue.withAlpha(ColorSchemeUtils.resolveColor(scheme, SectionTokens.DISABLED_CONTAINER_COLOR), SectionTokens.DISABLED_CONTAINER_OPACITY),
                                ColorValue.withAlpha(ColorSchemeUtils.resolveColor(scheme, SectionTokens.DISABLED_CONTENT_COLOR), SectionTokens.DISABLED_CONTENT_OPACITY));
                    }
                    dirty &= ~0xe000;
                }
                if ((defaults & 0x20) != 0) {
                    PaddingValuesImpl defaultPadding = ThemedSectionDefaults.CONTENT_PADDING;
                    currentElevation = new SectionElevation(SectionTokens.PRESSED_ELEVATION);
                    dirty &= ~0x70000;
                }
                if (paddingDefault != 0) {
                    currentPadding = ThemedSectionDefaults.CONTENT_PADDING;
                } else {
                    currentPadding = contentPadding;
                }
            }
            state.endDefaults();
            state.startReplaceGroup(1691738187);
            Object rememberedSource = state.rememberedValue();
            ComposerApi.Companion.EmptyMarker empty = ComposerApi.Companion.EMPTY;
            // The EMPTY marker means nothing is remembered at this position yet, so a new source
            // is created and stored. Later recompositions reuse that same source.
            if (rememberedSource == empty) {
                rememberedSource = new InteractionSourceImpl();
                state.updateRememberedValue(rememberedSource);
            }
            InteractionSource interactionSource = (InteractionSource) rememberedSource;
            state.endReplaceGroup(false);
            // Enabled selects the normal container and content colors; disabled selects the muted
            // pair.
            long containerColor = enabled ? currentColors.containerColor : currentColors.disabledContainerColor;
            long contentColor;
            if (enabled) {
                contentColor = currentColors.contentColor;
            } else {
                contentColor = currentColors.disabledContentColor;
            }
            ShapeSpec resolvedShape;
            AnimState elevationState;
            // Without elevation no animation is set up and the elevation passed on is 0. The
            // separate empty group keeps this branch's structure distinct from the animated one.
            if (currentElevation == null) {
                state.startReplaceGroup(1691921830);
                state.endReplaceGroup(false);
                currentEnabled = enabled;
                resolvedShape = currentShape;
                finalElevation = currentElevation;
                elevationState = null;
            } else {
                state.startReplaceGroup(-499611205);
                // effectDirty moves the enabled slot to bits 1 to 3 and the elevation slot to bits
                // 7 to 9. In the tests below, unchanged (2 or 128) yields false, changed (4 or
                // 256) yields true, and unknown (0) asks the composer. Example: slot 0 gives 0 ^ 6
                // = 6, above 4, so changedBoolean(enabled) decides.
                int effectDirty = dirty >> 9 & 0x380 | dirty >> 6 & 0xe;
                Object rememberedInteractions = state.rememberedValue();
                if (rememberedInteractions == empty) {
                    rememberedInteractions = new SnapshotList<>();
                    state.updateRememberedValue(rememberedInteractions);
                }
                SnapshotList interactions = (SnapshotList) rememberedInteractions;
                boolean sourceChanged = state.changed(interactionSource);
                Object rememberedCollector = state.rememberedValue();
                // The collector is rebuilt when the source changes, is given the interactions
                // list, and is launched as an effect keyed on the source.
                if (sourceChanged || rememberedCollector == empty) {
                    rememberedCollector = new InteractionCollector(interactionSource, interactions, null);
                    state.updateRememberedValue(rememberedCollector);
                }
                EffectHelpers.launchEffect(state, (BinaryFunction) rememberedCollector, interactionSource);
                Interaction lastInteraction = (Interaction) CollectionUtils.lastOrNull(interactions);
                float target;
                // The target is the pressed elevation only while enabled and the latest
                // interaction is a Press. An empty list (null), an Ended press or any other
                // interaction gives 0. Example: with last Press and pressedElevation 6 the target
                // is 6.
                if (!enabled || lastInteraction instanceof PressInteractions.Ended || !(lastInteraction instanceof PressInteractions.Press)) {
                    target = 0.0F;
                } else {
                    target = currentElevation.pressedElevation;
                }
                Object rememberedAnimatable = state.rememberedValue();
                if (rememberedAnimatable == empty) {
                    resolvedShape = currentShape;
                    // The animatable is created once with the first target; later targets go
                    // through the animator effect instead.
                    rememberedAnimatable = new AnimatedValue<>(new DpValue(target), TypeConverters.DP, null, 12);
                    state.updateRememberedValue(rememberedAnimatable);
                } else {
                    resolvedShape = currentShape;
                }
                AnimatedValue animatable = (AnimatedValue) rememberedAnimatable;
                DpValue targetKey = new DpValue(target);
                boolean animationChanged = state.changedInstance(animatable) | state.changedFloat(target) | ((effectDirty & 0xe ^ 6) > 4 && state.changedBoolean(enabled) || (effectDirty & 6) == 4);
                boolean effectChanged = ((effectDirty & 0x380 ^ 0x180) > 256 && state.changed(currentElevation) || (effectDirty & 0x180) == 256) | animationChanged | state.changedInstance(lastInteraction);
                Object rememberedAnimator = state.rememberedValue();
                // The animator is reused while nothing changed. A change in the animatable,
                // target, enabled, elevation or last interaction builds a new one, launched keyed
                // on the target value.
                if (!effectChanged && rememberedAnimator != empty) {
                    currentEnabled = enabled;
                    finalElevation = currentElevation;
                } else {
                    rememberedAnimator = new ElevationAnimator(animatable, target, currentEnabled = enabled, finalElevation = currentElevation, lastInteraction, null);
                    state.updateRememberedValue(rememberedAnimator);
                }
                EffectHelpers.launchEffect(state, (BinaryFunction) rememberedAnimator, targetKey);
                elevationState = animatable.animationState;
                state.endReplaceGroup(false);
            }
            // The animated elevation, or 0 without animation, is passed to the surface body.
            float elevationValue = elevationState != null ? ((DpValue) elevationState.valueState.getValue()).value : 0.0F;
            Object rememberedSemantics = state.rememberedValue();
            if (rememberedSemantics == empty) {
                rememberedSemantics = new SemanticsBlock(0);
                state.updateRememberedValue(rememberedSemantics);
            }
            UiModifier semanticsModifier = SemanticsModifiers.apply(currentModifier, (UnaryFunction) rememberedSemantics);
            ComposableBody body = ComposableBodies.create(-535639973, new SectionContentBody(contentColor, currentPadding, content), state);
            CompositionLocalKey elevationLocal = SurfaceLocals.LOCAL_ABSOLUTE_ELEVATION;
            if (interactionSource == null) {
                state.startReplaceGroup(-1701037204);
                Object rememberedFallback = state.rememberedValue();
                if (rememberedFallback == empty) {
                    rememberedFallback = new InteractionSourceImpl();
                    state.updateRememberedValue(rememberedFallback);
                }
                interactionSource = (InteractionSource) rememberedFallback;
                state.endReplaceGroup(false);
            } else {
                state.startReplaceGroup(2023337163);
                state.endReplaceGroup(false);
            }
            CompositionLocalKey absoluteElevation = SurfaceLocals.LOCAL_ABSOLUTE_ELEVATION;
            // The inherited absolute elevation is passed on unchanged (plus 0). Children receive
            // it together with the chosen content color.
            float totalElevation = ((DpValue) state.consume(absoluteElevation)).value + 0.0F;
            CompositionLocalProviders.provideAll(new ProvidedLocal[]{ContentLocals.LOCAL_CONTENT_COLOR.provides(new ColorValue(contentColor)), absoluteElevation.provides(new DpValue(totalElevation))},
                    ComposableBodies.create(849208527, new SectionSurfaceBody(semanticsModifier, currentShape = resolvedShape, containerColor, totalElevation, interactionSource, currentEnabled, onClick, elevationValue, body), state), state, 56);
        } else {
            state.skipToGroupEnd();
            currentPadding = contentPadding;
            currentEnabled = enabled;
            finalElevation = currentElevation;
        }
        // When the composer returns a restart scope, a restarter stores the resolved arguments
        // with the original changed and defaults flags.
        RestartScope scope = state.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ThemedSectionRestarter(onClick, currentModifier, currentEnabled, currentShape, currentColors, finalElevation, currentPadding, content, changed, defaults);
        }
    }

    public static final void DefaultThemedSection(Producer onClick, UiModifier modifier, boolean enabled, ShapeSpec shape, SectionColors colors, PaddingSpec contentPadding, ComposableBody content, ComposerApi composer, int changed) {
        ComposerState state = composer.startRestartGroup(-1061374109);
        // Only onClick is compared here; a fixed mask supplies the remaining dirty bits before the
        // skip test.
        int dirty = ((changed & 6) == 0 ? changed | (state.changedInstance(onClick) ? 4 : 2) : changed) | 0x6db25b0;
        boolean currentEnabled = true;
        UiModifier currentModifier;
        ShapeSpec currentShape;
        SectionColors currentColors;
        PaddingSpec currentPadding;
        if (state.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            state.startDefaults();
            int forwardedDirty;
            // On a reuse pass the incoming arguments, including enabled, are kept. Otherwise the
            // modifier becomes empty, padding compact, shape and colors come from the theme, and
            // enabled stays true whatever was passed.
            if ((changed & 1) != 0 && !state.getDefaultsInvalid()) {
                state.skipToGroupEnd();
                forwardedDirty = dirty & ~0xfc00;
                currentModifier = modifier;
                currentEnabled = enabled;
                currentShape = shape;
                currentColors = colors;
                currentPadding = contentPadding;
            } else {
                PaddingValuesImpl defaultPadding = ThemedSectionDefaults.CONTENT_PADDING;
                currentShape = ShapeResolver.resolve(ThemedSectionTokens.CONTAINER_SHAPE, state);
                ThemeColorScheme scheme = (ThemeColorScheme) state.consume(ColorSchemeUtils.LOCAL_SCHEME);
                currentColors = scheme.cachedTextSectionColors;
                // These colors are cached on the scheme apart from the full section colors:
                // transparent container in both states, primary content, and disabled content at
                // its opacity.
                if (currentColors == null) {
                    long transparent;
                    currentColors = new SectionColors(transparent = ColorValue.TRANSPARENT, ColorSchemeUtils.resolveColor(scheme, ColorRole.Primary), transparent,
                            ColorValue.withAlpha(ColorSchemeUtils.resolveColor(scheme, CompactSectionTokens.DISABLED_CONTENT_COLOR), CompactSectionTokens.DISABLED_CONTENT_OPACITY));
                    scheme.cachedTextSectionColors = currentColors;
                }
                // Clearing 0xfc00 empties bits 10 to 15, the shape and colors slots, so
                // ThemedSection compares those two itself.
                forwardedDirty = dirty & ~0xfc00;
                PaddingValuesImpl compactPadding = ThemedSectionDefaults.COMPACT_PADDING;
                UiModifier.Empty emptyModifier = UiModifier.Empty.INSTANCE;
                currentPadding = compactPadding;
                currentModifier = emptyModifier;
            }
            state.endDefaults();
            // Passing null elevation skips the animation. Defaults 0 makes ThemedSection use every
            // passed value, and 0x7ffffffe clears bit 0 and the top bit of the forwarded flags.
            ThemedSection(onClick, currentModifier, currentEnabled, currentShape, currentColors, null, currentPadding, content, state, forwardedDirty & 0x7ffffffe, 0);
        } else {
            state.skipToGroupEnd();
            currentModifier = modifier;
            currentEnabled = enabled;
            currentShape = shape;
            currentColors = colors;
            currentPadding = contentPadding;
        }
        RestartScope scope = state.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DefaultThemedSectionRestarter(onClick, currentModifier, currentEnabled, currentShape, currentColors, currentPadding, content, changed);
        }
    }
}
