/*
 * Provides two composable functions: ShapeContent fills in two colors read from a composition
 * local and a default size, then passes a content lambda to ShapeLayout, which builds a modifier
 * chain from node and remembered lambdas and emits one box-measured layout node around that
 * content. Each starts a restart group, derives per-parameter dirty bits from $changed and the
 * composer, runs or skips its body, and stores a lambda capturing its arguments in the restart
 * scope.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

public final class ShapeComposables {
    public static final float defaultPadding = 80;
    public static final float defaultSize = 80;
    public static final float defaultStrokeWidth = 3;
    /**
     * Replaces the startParent argument whenever ShapeLayout recomputes its defaults.
     */
    public static final Dimension defaultShape = DimensionFactory.DEFAULT;

    public static final ShapeComposables INSTANCE;
    static {
        INSTANCE = new ShapeComposables();
    }

    public final void ShapeContent(
            Modifier2 $this$ShapeContent,
            boolean enabled,
            ComposeNode node,
            long shadowColor,
            long dotColor,
            float size,
            Composer $composer,
            int $changed) {


        ComposerImpl $composer2 = $composer.startRestartGroup(-1076870256);
        // Two-bit slot per parameter: 4 or 2 for the receiver, 32 or 16 for enabled, 256 or 128
        // for node, the higher value when the composer reports a change.
        int $dirty = $changed | ($composer2.changed($this$ShapeContent) ? 4 : 2) | ($composer2.changed(enabled) ? 32 : 16) | ($composer2.changed(node) ? 256 : 128) | 74752;
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 599187) != 599186)) {
            $composer2.startDefaults();
            // On first run or invalidated defaults, both colors come from the local and size
            // resets to defaultSize, replacing whatever the caller passed.
            if (($changed & 1) == 0 || $composer2.getDefaultsInvalid()) {
                LocalKey colorsLocal = ThemeColorLocal.LOCAL;
                shadowColor = ((ThemeColors2) $composer2.consume(colorsLocal)).shadowColor;
                dotColor = ((ThemeColors2) $composer2.consume(colorsLocal)).dotColor;
                $dirty &= -523265;
                size = defaultSize;
            } else {
                $composer2.skipToGroupEnd();
                $dirty &= -523265;
            }
            $composer2.endDefaults();

            // ShapeLayout gets null and 0 for startParent and strokeWidth; bit 0 of the flags
            // built here is clear, so its defaults branch replaces them with defaultShape and
            // defaultStrokeWidth.
            ShapeLayout($this$ShapeContent, enabled, node, size, null, shadowColor, 0.0f, ComposableLambdas2.composableLambda(298232649, new AnimatedEffectContent(enabled, dotColor, $this$ShapeContent), $composer2), $composer2, $dirty & 896 | ($dirty & 14 | 12582912 | $dirty & 112) | 100663296);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures the possibly defaulted colors and size together with the original $changed.
            endRestartGroup.block = new CompositionLambda(this, $this$ShapeContent, enabled, node, shadowColor, dotColor, size, $changed);
        }
    }

    public final void ShapeLayout(
            Modifier2 modifier,
            boolean enabled,
            ComposeNode node,
            float size,
            TaskFactory startParent,
            long color,
            float strokeWidth,
            ComposableLambda3 content,
            Composer $composer,
            int $changed) {

        TaskFactory strokeWidth2;

        ComposerImpl $composer2 = $composer.startRestartGroup(-1341144489);
        int $dirty = $changed;
        // A slot is filled only when the caller left it zero; caller-supplied slot bits are kept
        // as given.
        if (($changed & 6) == 0) {
            $dirty |= $composer2.changed(modifier) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.changed(enabled) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer2.changed(node) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= $composer2.changed(size) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            // Fixed value without comparing the argument; strokeWidth's slot below is handled the
            // same way.
            $dirty |= 8192;
        }
        if (($changed & 196608) == 0) {
            $dirty |= $composer2.changed(color) ? 131072 : 65536;
        }
        if (($changed & 1572864) == 0) {
            $dirty |= 524288;
        }
        if (($changed & 12582912) == 0) {
            $dirty |= $composer2.changedInstance(content) ? 8388608 : 4194304;
        }
        if (($changed & 100663296) == 0) {
            $dirty |= $composer2.changed(this) ? 67108864 : 33554432;
        }
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 38347923) != 38347922)) {
            $composer2.startDefaults();
            TaskFactory startParent2;
            if (($changed & 1) == 0 || $composer2.getDefaultsInvalid()) {
                $dirty &= -3727361;
                startParent2 = defaultShape;
                strokeWidth = defaultStrokeWidth;
            } else {
                $composer2.skipToGroupEnd();
                $dirty &= -3727361;
                startParent2 = startParent;
            }
            $composer2.endDefaults();
            int i = $dirty;
            ComposeNode node2 = SizeModifiers.size(node, 40.0f);

            // PaddingLambda captures nothing, so one instance is created on first use and reused
            // from the remembered slot.
            Object paddingCache = $composer2.rememberedValue();
            Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            if (paddingCache == empty) {
                paddingCache = new PaddingLambda();
                $composer2.updateRememberedValue(paddingCache);
            }
            ComposeNode modifier2 = LibraryStatics.wrapWithThird(node2, (Function1) paddingCache);
            // Single | means every changed() call runs; only the size term short-circuits: size
            // slot 0 gives 0 ^ 3072 = 3072 > 2048 and calls changed(size), slot 2048 counts as
            // changed without a call, slot 1024 as unchanged.
            boolean invalid = (i & 112) == 32 | (i & 14) == 4
                    | (((i & 7168) ^ 3072) > 2048 && $composer2.changed(size) || (i & 3072) == 2048)
                    | $composer2.changed(strokeWidth) | $composer2.changed(startParent2);
            Object layoutCache = $composer2.rememberedValue();
            // Reuses the remembered lambda while nothing it captures changed and a value exists;
            // otherwise builds and remembers a new one.
            if (!invalid && layoutCache != empty) {
                strokeWidth2 = startParent2;
            } else {
                ShapeLayoutLambda shapeLayoutLambda = new ShapeLayoutLambda(modifier, enabled, size, strokeWidth, strokeWidth2 = startParent2);
                $composer2.updateRememberedValue(shapeLayoutLambda);
                layoutCache = shapeLayoutLambda;
            }
            ComposeNode modifier3 = AndroidPointerUtils.addPointerModifier(FontLocaleUtils.applyPointerInput(modifier2, (Function3) layoutCache), color, strokeWidth2);
            // With the shift below, moves content's change bits from its slot in $dirty to the 112
            // slot of the flags content receives, with 6 filling the first slot.
            int contentFlags = i >> 12 & 7168 | 48;

            MeasurePolicy rememberBoxMeasurePolicy = BoxMeasurePolicies.measurePolicy(Alignment.Companion.TopStart, false);
            int compositeKeyHash = $composer2.getCompositeKeyHash();
            ItemReader currentData = $composer2.getCurrentData();
            ComposeNode modifier4 = NodeKeyResolver.resolve($composer2, modifier3);
            e$a constructor = NodeApplier.Constants.ConstructorFactory;

            if ($composer2.applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            $composer2.startReusableNode();
            // A new node is created only while inserting; otherwise the existing node is reused.
            if ($composer2.inserting) {
                $composer2.createNode(constructor);
            } else {
                $composer2.useNode();
            }
            RxHelpersKt.emitDistinct($composer2, NodeApplier.Constants.SetModifierBlock, rememberBoxMeasurePolicy);
            RxHelpersKt.emitDistinct($composer2, NodeApplier.Constants.SetDensityBlock, currentData);
            NodeApplier.Constants.SetIdFunction setIdBlock = NodeApplier.Constants.SetIdBlock;
            // The composite key hash is applied only when inserting or when it differs from the
            // remembered one, then remembered for the next comparison.
            if ($composer2.inserting || !ObjectsUtil.equals($composer2.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                $composer2.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                $composer2.apply(Integer.valueOf(compositeKeyHash), setIdBlock);
            }
            RxHelpersKt.emitDistinct($composer2, NodeApplier.Constants.SetMeasurePolicyBlock, modifier4);

            Integer num = contentFlags >> 6 & 112 | 6;
            content.invoke(PresenterFactory.INSTANCE, $composer2, num);

            $composer2.endNode(true);
        } else {
            $composer2.skipToGroupEnd();
            strokeWidth2 = startParent;
        }
        ScopeUpdate endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures every argument so the function can be re-run with the same inputs and the
            // original $changed.
            endRestartGroup.block = new Composer11(this, modifier, enabled, node, size, strokeWidth2, color, strokeWidth, content, $changed);
            return;
        }
    }
}
