/*
 * Composable that draws an animated circular loading indicator on a canvas of size 40. One
 * remembered InfiniteTransition drives three float animations: a 0 to 1080 degree rotation tweened
 * over 6000 ms, a 0 to 360 degree rotation from keyframes, and a sweep fraction moving between 0.1
 * and 0.87 in a 6000 ms keyframe cycle. A remembered ArcDrawAction receives these values and is
 * rebuilt only when one of its inputs changes. drawIndicatorArc draws one arc inset by half the
 * stroke width. Ending the restart group registers IndicatorRecompose so the same arguments can be
 * replayed on recomposition.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class LoadingIndicatorKt {
    /**
     * Easing applied to the first keyframe segment of the sweep animation.
     */
    public static final EasingCurve indicatorColor = Palette.darkRedColor;

    public static final void loadingIndicator(ComposeNode composeNode, long color, float strokeWidth, long trackColor, int strokeCap, float gap, Composer composer, int changedFlags) {
        ComposerImpl composerImpl = composer.startRestartGroup(333154241);
        // The color bit is 32 when color differs from the last composition and 16 when it is
        // unchanged; the constant bits are ORed in on every call.
        int flags = changedFlags | (composerImpl.changed(color) ? 32 : 16) | 0x36400;
        // The body runs unless the composer reports all tracked arguments unchanged and skipping
        // is allowed; otherwise the whole group is skipped.
        if (composerImpl.shouldExecute(flags & 1, (0x12493 & flags) != 74898)) {
            composerImpl.startDefaults();
            int resolvedFlags;
            // The caller's values are kept only when bit 1 of changedFlags is set and the defaults
            // are still valid. Otherwise trackColor becomes the default color, gap becomes 4.0 and
            // strokeCap becomes 1.
            if ((changedFlags & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                resolvedFlags = flags & ~0x1c00;
            } else {
                // default parameter values
                trackColor = ColorMath.defaultColor;
                resolvedFlags = flags & ~0x1c00;
                gap = 4.0F;
                strokeCap = 1;
            }
            composerImpl.endDefaults();
            // strokeWidth is converted to pixels with the current local density before it feeds
            // the stroke spec.
            float widthPx = ((DensityScale) composerImpl.consume(CompositionLocals.localDensity)).toPx(strokeWidth);
            AnimationSpec animationSpec = new AnimationSpec(widthPx, 0.0F, strokeCap, 0, 26);
            Object remembered = composerImpl.rememberedValue();
            Composer.Companion.ComposerEmpty composerEmpty = Composer.Companion.empty;
            // The first composition finds the empty marker, so a new InfiniteTransition is created
            // and remembered. Later compositions reuse it, which keeps the animations running
            // without restarting.
            if (remembered == composerEmpty) {
                remembered = new InfiniteTransition();
                composerImpl.updateRememberedValue(remembered);
            }
            InfiniteTransition infiniteTransition = (InfiniteTransition) remembered;
            infiniteTransition.start(0, composerImpl);
            TweenSpec tweenSpec = AnimationSpecs.tween(6000, Easings.defaultEasing, 2);
            // 1080 degrees over 6000 ms is three full turns per cycle, or 180 degrees per second.
            InfiniteTransition.TransitionAnimation rotation = InfiniteAnimations.animateFloat(infiniteTransition, 0.0F, 1080.0F, new InfiniteRepeatableSpec<>(tweenSpec), composerImpl);
            KeyframesSetup keyframesSetup = new KeyframesSetup();
            ArrayMapBuilder.Table table = new ArrayMapBuilder.Table<>();
            keyframesSetup.invoke(table);
            ArrayMapBuilder keyframes = new ArrayMapBuilder<>(table);
            InfiniteTransition.TransitionAnimation keyframeRotation = InfiniteAnimations.animateFloat(infiniteTransition, 0.0F, 360.0F, new InfiniteRepeatableSpec<>(keyframes), composerImpl);
            ArrayMapBuilder.Table table2 = new ArrayMapBuilder.Table<>();
            table2.durationMillis = 6000;
            // The sweep reaches 0.87 at 3000 ms with the custom easing and returns to 0.1 at 6000
            // ms, so each cycle widens the arc by the midpoint and narrows it by the end.
            table2.at(0.87F, 3000).easing = indicatorColor;
            table2.at(0.1F, 6000);
            UnitValue unit = UnitValue.instance;
            ArrayMapBuilder keyframes2 = new ArrayMapBuilder<>(table2);
            InfiniteTransition.TransitionAnimation sweepFraction = InfiniteAnimations.animateFloat(infiniteTransition, 0.1F, 0.87F, new InfiniteRepeatableSpec<>(keyframes2), composerImpl);
            IndicatorSemantics indicatorSemantics = new IndicatorSemantics();
            AtomicInteger nextId = SemanticsIds.nextId;
            ComposeNode sizedNode = SizeModifiers.size(composeNode.then(new SemanticsElement(indicatorSemantics, true)), 40.0F);
            // The draw block captures every animation, the track color, the stroke spec and the
            // color, so a change in any of them forces it to be rebuilt. The color is rechecked
            // only when its flag bits do not already report a change.
            boolean changed = composerImpl.changedInstance(sweepFraction) | composerImpl.changedInstance(rotation) | composerImpl.changedInstance(keyframeRotation) | composerImpl.changed(trackColor) | composerImpl.changedValue(animationSpec)
                    | ((resolvedFlags & 0x70 ^ 0x30) > 32 && composerImpl.changed(color) || (resolvedFlags & 0x30) == 32);
            Object drawBlock = composerImpl.rememberedValue();
            if (changed || drawBlock == composerEmpty) {
                ArcDrawAction drawAction = new ArcDrawAction(sweepFraction, strokeCap, gap, strokeWidth, rotation, keyframeRotation, trackColor, animationSpec, color);
                composerImpl.updateRememberedValue(drawAction);
                drawBlock = drawAction;
            }
            CanvasComposables.canvas(sizedNode, (Function1) drawBlock, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new IndicatorRecompose(composeNode, color, strokeWidth, trackColor, strokeCap, gap, changedFlags);
        }
    }

    public static final void drawIndicatorArc(DrawContext drawContext, float startAngle, float sweepAngle, long color, AnimationSpec animationSpec) {
        float halfWidth = animationSpec.width / 2.0F;
        // The packed size holds the width as float bits in its high 32 bits. Subtracting the full
        // stroke width keeps the stroke inside the bounds: a width of 100 px with a stroke of 8 px
        // gives an offset of (4, 4) and an arc of 92 by 92.
        float arcSize = Float.intBitsToFloat((int) (drawContext.size() >> 32)) - 2.0F * halfWidth;
        // offset and size are passed as two floats packed into one long
        DrawModifiers.drawArc(drawContext, color, startAngle, sweepAngle, (long) Float.floatToRawIntBits(halfWidth) << 32 | Float.floatToRawIntBits(halfWidth) & 0xffffffffL,
                (long) Float.floatToRawIntBits(arcSize) << 32 | Float.floatToRawIntBits(arcSize) & 0xffffffffL, 0.0F, animationSpec, 832);
    }
}
