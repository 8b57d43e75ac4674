/*
 * A pill-shaped toggle whose background color animates between two colors, with an optional text
 * label. PillToggleWithLabel fills in default colors, modifier and enabled state, wraps the label
 * in a content slot and calls PillToggle. PillToggle builds a ripple from startColor and wraps the
 * row content in a remembered lambda. It then passes both colors, the boolean and that lambda to
 * AnimatedPillBackground. That function animates toward startColor when the boolean is true and
 * toward endColor otherwise, and provides the animated value as content color. PillLabelLayout
 * places a label in a padded child tagged with the layout id "text", under a remembered measure
 * policy.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

/**
 * PillToggle 切换组件，以及其标签布局和颜色过渡动画
 */
public final class PillToggleKt {
    /**
     * Shared size constants. paddingStart takes DesignDefaults.minTouchHeight, and spacing (16) is
     * the label padding used in PillLabelLayout.
     */
    public static final float paddingStart;
    public static final float spacing;
    public static final float mediumSpacing;
    public static final float smallSpacing;
    public static final long textSize;

    static {
        ColorToken colorToken = DesignDefaults.colorToken;
        paddingStart = DesignDefaults.minTouchHeight;
        spacing = 16.0f;
        mediumSpacing = 14.0f;
        smallSpacing = 6.0f;
        // textSize is the value packIntToLong produces from 20.
        textSize = ComposeTimer.packIntToLong(20);
    }

    public static void PillToggle(boolean enabled,
                                  Supplier onClick,
                                  Modifier modifier,
                                  boolean enabled_2,
                                  long startColor,
                                  long endColor,
                                  ComposableLambda3 content,
                                  Composer composer,
                                  int i) {
        ComposerImpl startRestartGroup = composer.startRestartGroup(-1573136853);
        int dirty;
        // Each parameter has a three-bit slot, whose low two bits are masked by 6, 48, 384 and so
        // on. A slot the caller left at 0 is filled by comparing the value, giving the higher code
        // when changed and the lower one when not. Example: with i = 0, a changed enabled and an
        // unchanged onClick, dirty starts as 4 | 16 = 20.
        if ((i & 6) == 0) {
            dirty = (startRestartGroup.changedBoolean(enabled) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= startRestartGroup.changed(modifier) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            dirty |= startRestartGroup.changedBoolean(enabled_2) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            dirty |= startRestartGroup.changedLong(startColor) ? 16384 : 8192;
        }
        if ((i & 196608) == 0) {
            dirty |= startRestartGroup.changedLong(endColor) ? 131072 : 65536;
        }
        if ((i & 1572864) == 0) {
            dirty |= startRestartGroup.changed(null) ? 1048576 : 524288;
        }
        if ((i & 12582912) == 0) {
            dirty |= startRestartGroup.changedInstance(content) ? 8388608 : 4194304;
        }
        // 4793490 is the sum of every slot's unchanged code: 2, 16, 128, 1024, 8192, 65536, 524288
        // and 4194304. The masked flags match it only when all eight slots report unchanged and
        // bit 0 is clear, which is when shouldExecute is given the skip case.
        if (startRestartGroup.shouldExecute(dirty & 1, (dirty & 4793491) != 4793490)) {
            startRestartGroup.startDefaults();
            // There are no default expressions to evaluate here. The defaults block only skips its
            // group when bit 0 of i is set and the defaults are still valid.
            if ((i & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
            }
            startRestartGroup.endDefaults();

            RippleIndication ripple = Ripples.ripple(2, startColor);
            // The row content, which captures modifier, enabled, ripple, enabled_2, onClick and
            // content, is remembered under a fixed key so the same lambda instance can be passed
            // down across recompositions.
            ComposableLambda3 wrappedDrawable = ComposableLambdas2.rememberLambda(1128552423, new ToggleRowLambda(modifier, enabled, ripple, enabled_2, onClick, content), startRestartGroup);
            int shifted = dirty >> 12;
            // The flags are remapped into AnimatedPillBackground's slots. Shifting left by 6 and
            // masking 896 moves enabled's slot to the third slot (z). Shifting right by 12 moves
            // startColor to the first slot (mask 14) and endColor to the second (mask 112). 3072
            // fills the content slot so the callee does not compare the lambda. Example: enabled
            // changed gives 4 << 6 = 256, the callee's changed code for z.
            AnimatedPillBackground(startColor, endColor, enabled, wrappedDrawable, startRestartGroup, dirty << 6 & 896 | (shifted & 112 | (shifted & 14 | 3072)));
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda reruns PillToggle with the original arguments and the caller's
            // flags i.
            endRestartGroup.updateBlock = new PillToggleLambda(enabled, onClick, modifier, enabled_2, startColor, endColor, content, i);
        }
    }

    /**
     * 带可选标签内容的 PillToggle
     *
     * @param z           Boolean
     * @param supplier    Supplier
     * @param modifier    Modifier
     * @param z2          Boolean
     * @param label       Function2，为 null 时不显示标签
     * @param borderColor Long
     * @param thumbColor  Long
     * @param composer    Composer
     * @param i           Int
     */
    public static void PillToggleWithLabel(boolean z,
                                           Supplier supplier,
                                           Modifier modifier,
                                           boolean z2,
                                           Function2 label,
                                           long borderColor,
                                           long thumbColor,
                                           Composer composer,
                                           int i) {
        ComposerImpl restartGroup = composer.startRestartGroup(1015017965);
        // Only z and supplier are compared. A fixed bit pattern is ORed in for the remaining
        // slots, so their values are never checked for change here.
        int dirty = i | (restartGroup.changedBoolean(z) ? 4 : 2) | (restartGroup.changedInstance(supplier) ? 32 : 16) | 0x64b0d80;
        Modifier actualModifier;
        if (restartGroup.shouldExecute(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            restartGroup.startDefaults();
            int flags;
            // When bit 0 of i is set and defaults are still valid, the caller's modifier and
            // colors are kept. Otherwise both colors become the current content color, the
            // modifier is reset to the empty Modifier and z2 becomes true, replacing whatever the
            // caller passed.
            if ((i & 1) != 0 && !restartGroup.getDefaultsInvalid()) {
                restartGroup.skipToGroupEnd();
                flags = dirty & 0xfe07ffff;
                actualModifier = modifier;
            } else {
                borderColor = ((ColorValue) restartGroup.consume(ContentColorLocal.CURRENT)).value;
                flags = dirty & 0xfe07ffff;
                actualModifier = Modifier.Companion.INSTANCE;
                thumbColor = borderColor;
                z2 = true;
            }
            restartGroup.endDefaults();

            ComposableLambda3 labelContent;
            // Each branch has its own replace-group key so the null and non-null cases never share
            // a group. A null label leaves labelContent null.
            if (label == null) {
                restartGroup.startReplaceGroup(1830899669);
                restartGroup.end(false);
                labelContent = null;
            } else {
                restartGroup.startReplaceGroup(1830899670);
                labelContent = ComposableLambdas2.rememberLambda(-1745256900, new LabelContentLambda(label), restartGroup);
                restartGroup.end(false);
            }

            // The modifier is extended with ClickableDefaults. The content is a remembered
            // LabelSlotLambda around labelContent, which may be null. The z and supplier slots
            // (masks 0xe and 0x70) pass through unchanged, and the rest are fixed bits.
            PillToggle(z,
                    supplier,
                    ModifierChain.then(actualModifier, new ClickableDefaults()),
                    z2,
                    borderColor,
                    thumbColor,
                    ComposableLambdas2.rememberLambda(-906085472, new LabelSlotLambda(labelContent), restartGroup),
                    restartGroup,
                    flags & 0x70 | (flags & 0xe | 0xc00000) | 0x180c00);
        } else {
            restartGroup.skipToGroupEnd();
            // On a skipped pass the caller's modifier is kept, so the restart lambda sees the same
            // value.
            actualModifier = modifier;
        }
        ScopeUpdate endRestartGroup = restartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // After a defaults pass, the restart lambda carries the defaulted colors and z2
            // because those parameters were reassigned above.
            endRestartGroup.updateBlock = new PillToggleWithLabelLambda(z, supplier, actualModifier, z2, label, borderColor, thumbColor, i);
        }
    }

    public static void PillLabelLayout(final Function2 label, Composer composer, int i) {
        ComposerImpl startRestartGroup = composer.startRestartGroup(-1349901398);
        Applier applier = startRestartGroup.applier;
        // Slot 0 records whether label changed (4 or 2) and slot 1 records a comparison against
        // null (32 or 16), together with the caller's flags i.
        int dirty = (startRestartGroup.changedInstance(label) ? 4 : 2) | i | (startRestartGroup.changedInstance(null) ? 32 : 16);
        if (startRestartGroup.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            // labelFlags is label's own slot. It also serves as the flag word when the label is
            // invoked below.
            int labelFlags = dirty & 14;
            // The measure policy is rebuilt when label's slot reads 4, when slot 1 reads 32, or on
            // first composition. Otherwise the remembered LabelMeasureLambda is reused.
            int changed = ((dirty & 112) == 32 ? 1 : 0) | (labelFlags == 4 ? 1 : 0);
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (changed != 0 || rememberedValue == Composer.Companion.EMPTY) {
                rememberedValue = new LabelMeasureLambda(label);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) rememberedValue;
            int keyHash = startRestartGroup.getCurrentCompoundKeyHash();
            ItemReader density = startRestartGroup.getCurrentLocals();
            Modifier c2 = ComposeNodeKeys.materialize(startRestartGroup, Modifier.Companion.INSTANCE);
            e$a constructor = NodeApplier.Constants.ConstructorFactory;
            if (applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            startRestartGroup.startNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            NodeApplier.Constants.SetMeasurePolicy setMeasurePolicy = NodeApplier.Constants.SetMeasurePolicyBlock;
            NodeValueWriter.write(startRestartGroup, setMeasurePolicy, measurePolicy);
            NodeApplier.Constants.SetDensity setDensity = NodeApplier.Constants.SetDensityBlock;
            NodeValueWriter.write(startRestartGroup, setDensity, density);
            NodeApplier.Constants.SetId setId = NodeApplier.Constants.SetIdBlock;
            // The id is written only on insertion or when the remembered key hash differs. The new
            // hash is stored first so the next pass compares against it.
            if (startRestartGroup.inserting || !ObjectsUtil.areEqual(startRestartGroup.rememberedValue(), keyHash)) {
                startRestartGroup.updateRememberedValue(keyHash);
                startRestartGroup.apply(keyHash, setId);
            }
            NodeApplier.Constants.SetModifier setModifier = NodeApplier.Constants.SetModifierBlock;
            NodeValueWriter.write(startRestartGroup, setModifier, c2);
            // A non-null label gets a child box node tagged with layout id "text" and padded by
            // spacing. This is the node the outer measure policy receives among its children.
            if (label != null) {
                startRestartGroup.startReplaceGroup(870361332);
                Modifier modifier2 = PaddingKt.padding(KeysKt.layoutId("text"), spacing, 0.0f, 2);
                MeasurePolicy helpHeight = BoxMeasure.measurePolicy(Alignment.Companion.TOP_START, false);
                int keyHash2 = startRestartGroup.getCurrentCompoundKeyHash();
                ItemReader density2 = startRestartGroup.getCurrentLocals();
                Modifier c3 = ComposeNodeKeys.materialize(startRestartGroup, modifier2);
                if (applier == null) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                startRestartGroup.startNode();
                if (startRestartGroup.inserting) {
                    startRestartGroup.createNode(constructor);
                } else {
                    startRestartGroup.useNode();
                }
                NodeValueWriter.write(startRestartGroup, setMeasurePolicy, helpHeight);
                NodeValueWriter.write(startRestartGroup, setDensity, density2);
                if (startRestartGroup.inserting || !ObjectsUtil.areEqual(startRestartGroup.rememberedValue(), keyHash2)) {
                    startRestartGroup.updateRememberedValue(keyHash2);
                    startRestartGroup.apply(keyHash2, setId);
                }
                NodeValueWriter.write(startRestartGroup, setModifier, c3);
                label.invoke(startRestartGroup, labelFlags);
                // end(true) closes the child node and end(false) closes its replace group. This
                // matches the empty group opened for a null label.
                startRestartGroup.end(true);
                startRestartGroup.end(false);
            } else {
                startRestartGroup.startReplaceGroup(870466081);
                startRestartGroup.end(false);
            }
            // An empty replace group is always emitted after the label group, before end(true)
            // closes the outer layout node.
            startRestartGroup.startReplaceGroup(870557345);
            startRestartGroup.end(false);
            startRestartGroup.end(true);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda reruns with the caller's flags i and the same label.
            endRestartGroup.updateBlock = new ToggleRowLambda3(i, 2, label);
        }
    }

    /**
     * 根据选中状态在 startColor 与 endColor 之间做颜色过渡，并把结果作为内容色提供给 label
     */
    public static void AnimatedPillBackground(long startColor, long endColor, boolean z, ComposableLambda3 label, Composer composer, int changed) {
        ComposerImpl restartGroup = composer.startRestartGroup(-833145221);
        int dirty;
        // Slots are filled the same way as in PillToggle. 1170 = 2 + 16 + 128 + 1024 is the
        // all-unchanged value for the four slots, and the mask 1171 also includes bit 0.
        if ((changed & 6) == 0) {
            dirty = (restartGroup.changedLong(startColor) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartGroup.changedLong(endColor) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartGroup.changedBoolean(z) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restartGroup.changedInstance(label) ? 2048 : 1024;
        }
        if (restartGroup.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            Boolean selected = z;
            int shifted = dirty >> 6;
            // The transition is keyed on z. Shifting right by 6 and masking 14 hands z's slot to
            // updateTransition's first slot. Example: 256 >> 6 = 4, which reports z changed.
            TransitionState transition = Transitions.updateTransition(selected, restartGroup, shifted & 14, 2);
            StateHolder targetState = transition.targetValueState;
            boolean isTarget = (Boolean) targetState.getValue();
            restartGroup.startReplaceGroup(-1069234984);
            // The same replace-group key is used for each of the three color picks. Each group
            // stays empty, so the emitted groups do not depend on which color is chosen.
            long targetColor = isTarget ? startColor : endColor;
            restartGroup.end(false);
            ColorKey secondaryColor = ColorValue.colorKey(targetColor);
            // The color converter is remembered per color key of the target color and rebuilt only
            // when that key changes or the slot is empty.
            boolean isPressed = restartGroup.changed(secondaryColor);
            Object primaryColor = restartGroup.rememberedValue();
            if (isPressed || primaryColor == Composer.Companion.EMPTY) {
                primaryColor = (ValueProvider2) ColorConverter.VECTOR_CONVERTER.invoke(secondaryColor);
                restartGroup.updateRememberedValue(primaryColor);
            }
            ValueProvider2 converter = (ValueProvider2) primaryColor;

            // The animation runs from the color of the current state toward the color of the
            // target state. Example: when z flips from false to true, the current state is still
            // false, so it starts at endColor and heads to startColor.
            boolean isCurrent = (Boolean) transition.transitionState.currentValueState.getValue();
            restartGroup.startReplaceGroup(-1069234984);
            long currentColor;
            if (isCurrent) {
                currentColor = startColor;
            } else {
                currentColor = endColor;
            }
            restartGroup.end(false);
            ColorValue currentValue = new ColorValue(currentColor);

            boolean isTarget2 = (Boolean) targetState.getValue();
            restartGroup.startReplaceGroup(-1069234984);
            long labelColor = isTarget2 ? startColor : endColor;
            restartGroup.end(false);
            ColorValue targetValue = new ColorValue(labelColor);

            TransitionState.TransitionAnimation segment = (TransitionState.TransitionAnimation) transition.segmentState.getValue();
            restartGroup.startReplaceGroup(1058649156);
            SpringSpec spec;
            // The spring comes from DefaultEffects when the segment's isTargetState is true, and
            // from FastEffects otherwise. Each choice sits in its own replace group inside an
            // outer group.
            if (segment.isTargetState()) {
                restartGroup.startReplaceGroup(272207019);
                spec = MotionSchemes.specFor(SpecDefaults.DefaultEffects, restartGroup);
                restartGroup.end(false);
            } else {
                restartGroup.startReplaceGroup(272326989);
                spec = MotionSchemes.specFor(SpecDefaults.FastEffects, restartGroup);
                restartGroup.end(false);
            }
            restartGroup.end(false);

            TransitionState.ValueAnimation animation = Transitions.createAnimation(transition, currentValue, targetValue, spec, converter, restartGroup);
            ProvidableLocal contentColor = ContentColorLocal.CURRENT;
            // The animated color is read from the animation's value state on each recomposition
            // and provided through ContentColorLocal to the label. Shifting right by 6 and masking
            // 112 moves label's slot from the fourth slot to the second slot of provide's flags.
            long animatedColor = ((ColorValue) animation.valueState.getValue()).value;
            ColorBoxKt.provide(contentColor.provides(new ColorValue(animatedColor)), label, restartGroup, shifted & 112 | 8);
        } else {
            restartGroup.skipToGroupEnd();
        }

        ScopeUpdate endRestartGroup = restartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda reruns with the original changed flags rather than the computed
            // dirty bits.
            endRestartGroup.updateBlock = new AnimatedPillBackgroundLambda(startColor, endColor, z, label, changed);
        }
    }
}
