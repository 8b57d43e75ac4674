/*
 * Reads three observable states on each invoke to draw a highlighted arc covering a fraction of a
 * full turn, plus a track arc over the rest of the circle minus a spacing on each side. The canvas
 * is rotated about the center by the offset value plus the sweep animation value. The transform is
 * then restored after both arcs are drawn.
 */
package unnamed;

// Draws the track arc and the highlighted arc of a rotating indicator.
public final class ArcDrawAction implements SingleArgFunction {
    public final ObservableState rotation;
    public final int sweepMode;
    public final float baseSweep;
    public final float gap;
    public final ObservableState sweepAnim;
    public final ObservableState offsetAnim;
    public final long trackColor;
    public final StrokeStyle stroke;
    public final long highlightColor;

    public ArcDrawAction(LoopingTransition.AnimationValue rotation, int sweepMode, float baseSweep, float gap,
            LoopingTransition.AnimationValue sweepAnim, LoopingTransition.AnimationValue offsetAnim,
            long trackColor, StrokeStyle stroke, long highlightColor) {
        this.rotation = rotation; this.sweepMode = sweepMode; this.baseSweep = baseSweep; this.gap = gap;
        this.sweepAnim = sweepAnim; this.offsetAnim = offsetAnim; this.trackColor = trackColor;
        this.stroke = stroke; this.highlightColor = highlightColor;
    }

    @Override
    public Object invoke(Object obj) {
        long trackColor = this.trackColor;
        StrokeStyle stroke = this.stroke;
        long highlightColor = this.highlightColor;
        DrawingScope ctx = (DrawingScope) obj;
        // rotation holds a fraction of a turn, so a value of 0.25 gives a 90° highlighted sweep.
        float sweep = ((Number) rotation.getValue()).floatValue() * 360f;
        int mode = sweepMode;
        float base = baseSweep;
        // the gap is added unless the area is taller than it is wide
        float hb = (mode != 0
                && !(Float.intBitsToFloat((int) (ctx.getSize() & 0xffffffffL))
                        > Float.intBitsToFloat((int) (ctx.getSize() >> 32))))
                ? base + gap : base;

        float circumference = (float) (ctx.toDp(
                Float.intBitsToFloat((int) (ctx.getSize() >> 32))) * 3.141592653589793);
        // Converts the spacing length into degrees of a circle whose diameter is the width in dp:
        // spacing 4 over a 50 dp diameter (circumference ≈157.1) gives about 9.17°.
        float sweepDeg = hb / circumference * 360f;

        float gapSweep = ((Number) sweepAnim.getValue()).floatValue();
        float startAngle = ((Number) offsetAnim.getValue()).floatValue() + gapSweep;

        long savedLayer = ctx.getCenter();
        CanvasDrawingScope.DrawingContext transform = ctx.getDrawContext();
        long oldTransform = transform.getSize();
        transform.getCanvas().save();
        try {
            transform.drawTransform.rotate(savedLayer, startAngle);
            // With sweep 90 and spacing 9.17°, the track call receives 99.17 and 251.67, which
            // together stop 9.17° short of 360; min caps each spacing at the sweep itself.
            IndicatorArcs.drawIndicatorArc(ctx, Math.min(sweep, sweepDeg) + sweep,
                    360f - sweep - Math.min(sweep, sweepDeg) * 2f, trackColor, stroke);
            IndicatorArcs.drawIndicatorArc(ctx, 0f, sweep, highlightColor, stroke);
        } finally {
            // Runs on every exit, including a throw from drawing, handing back the size captured
            // before the save.
            DrawTransforms.restoreState(transform, oldTransform);
        }
        return UnitValue.INSTANCE;
    }
}
