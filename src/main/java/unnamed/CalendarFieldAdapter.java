/*
 * Adapts ScrollDeltaController to DeltaDispatcher. Scroll deltas go straight to the controller, or
 * through its overscroll handler when one is set and the state can scroll.
 */
package unnamed;

public final class CalendarFieldAdapter implements DeltaDispatcher {
    public final ScrollDeltaController owner;

    public CalendarFieldAdapter(ScrollDeltaController controller) {
        this.owner = controller;
    }

    @Override // unnamed.DeltaDispatcher
    public final long dispatchDelta(long j) {
        long c;
        ScrollDeltaController controller = this.owner;
        c = controller.dispatchScroll(controller.scope, j, 1);
        return c;
    }

    @Override // unnamed.DeltaDispatcher
    public final long dispatchDeltaFromSource(int i, long j) {
        long c;
        // The source is stored before either path runs, so the controller holds the current source
        // while the delta is applied.
        this.owner.source = i;
        OverscrollHandler overscrollHandler = this.owner.overscrollHandler;
        // The handler is bypassed when the state can scroll in neither direction, so an
        // unscrollable state gets the plain dispatch.
        if (overscrollHandler != null && (this.owner.state.canScrollForward() || this.owner.state.canScrollBackward())) {
            return overscrollHandler.applyToScroll(j, this.owner.source, this.owner.performScroll);
        }
        c = this.owner.dispatchScroll(this.owner.scope, j, i);
        return c;
    }
}
