/*
 * Appends a centre-aligned PainterModifier to the node; bit 16 of flags forces alpha 1.0, so flags
 * 16 with alpha 0.5 draws at 1.0.
 */
package unnamed;

public final class PainterModifierKt {
    public static ComposeNode withPainter(ComposeNode composeNode, PainterSource painter, ScaleMode scaleMode, float alpha, TintFilter tint, int flags) {
        float resolvedAlpha;
        if ((flags & 16) != 0) {
            resolvedAlpha = 1.0f;
        } else {
            resolvedAlpha = alpha;
        }

        return composeNode.then(new PainterModifier(painter, Alignments.DEFAULT.center, scaleMode, resolvedAlpha, tint));
    }
}
