/*
 * Paints a vector group through a VectorComponent, with optional alpha, a colour filter and
 * horizontal mirroring in right-to-left layouts. The component's invalidate callback writes to a
 * never-equal state, and onDraw reads that state at its end, so each callback triggers a redraw.
 * Size and mirroring live in snapshot states that callers set. Alpha and the colour filter are
 * plain fields set through applyAlpha and applyColorFilter.
 */
package unnamed;

public final class AnimatedPainterWrapper extends Painter {
    public ColorFilter colorFilter;
    /**
     * Intrinsic size, kept as a packed Size value. It starts at Size(0L) until a caller sets it.
     */
    public final SnapshotState size = SnapshotStates.mutableStateOf(new Size(0L));
    public final SnapshotState useRtlMirroring = SnapshotStates.mutableStateOf(Boolean.FALSE);
    public final VectorComponent painter;
    public final SnapshotState invalidation;
    public float alpha;

    public AnimatedPainterWrapper(GroupComponent drawable) {
        VectorComponent component = new VectorComponent(drawable);
        final class InvalidateCallback extends Lambda implements Action {
            public InvalidateCallback() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Unit unit = Unit.INSTANCE;
                AnimatedPainterWrapper.this.invalidation.setValue(unit);
                return unit;
            }
        }
        component.invalidateCallback = new InvalidateCallback();
        this.painter = component;
        // Under NEVER_EQUAL, writing Unit again still counts as a change, which lets each repeated
        // Unit write invalidate the drawing.
        this.invalidation = new SnapshotState<>(Unit.INSTANCE, NeverEqualPolicy.NEVER_EQUAL);
        this.alpha = 1.0f;
    }

    public AnimatedPainterWrapper() {
        this(new GroupComponent());
    }

    @Override
    public final long getIntrinsicSize() {
        return ((Size) this.size.getValue()).packedValue;
    }

    @Override
    public final void onDraw(DrawScope context) {
        ColorFilter colorFilter = this.colorFilter;
        VectorComponent painter = this.painter;
        // A filter set through applyColorFilter takes priority; otherwise the component's own
        // intrinsic filter is used.
        if (colorFilter == null) {
            colorFilter = (ColorFilter) painter.intrinsicColorFilter.getValue();
        }
        if ((Boolean) this.useRtlMirroring.getValue() && context.getLayoutDirection() == LayoutDirectionHolder.Rtl) {
            long center = context.getCenter();
            CanvasDrawContext drawContext = context.getDrawContext();
            // Kept so the finally block can restore the draw context size as well as the canvas
            // state, even when draw throws.
            long previousSize = drawContext.getSize();
            drawContext.getCanvas().save();
            try {
                // Mirror horizontally around the center for right-to-left layouts.
                drawContext.transform.scale(center, -1.0f, 1.0f);
                painter.draw(context, this.alpha, colorFilter);
            } finally {
                CanvasRestorer.restore(drawContext, previousSize);
            }
        } else {
            painter.draw(context, this.alpha, colorFilter);
        }
        // Reading the state subscribes this draw pass to invalidations.
        this.invalidation.getValue();
    }

    @Override
    public final boolean applyAlpha(float f) {
        // Returning true reports that this painter applies the alpha itself in onDraw.
        this.alpha = f;
        return true;
    }

    @Override
    public final boolean applyColorFilter(ColorFilter filter) {
        this.colorFilter = filter;
        return true;
    }
}
