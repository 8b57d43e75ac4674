/*
 * Runs applyPendingChanges on the composer inside a swapped context: this scope and slot table,
 * null int and node stacks, and reusing off. Nested finally blocks put every swapped value back,
 * so the composer is left as it was even when applying throws; the result is Unit.
 */
package unnamed;

public final class ScrollWithContextRunnable implements Function0 {
    public final ComposerImpl composer;
    public final CompositionScope scope;
    public final SlotTable slots;
    public final ChangeRecord changes;

    public ScrollWithContextRunnable(final ComposerImpl composer, final CompositionScope scope, final SlotTable slots, final ChangeRecord changes) {
        this.composer = composer;
        this.scope = scope;
        this.slots = slots;
        this.changes = changes;
    }

    @Override
    public final Object invoke() {
        final ComposerImpl ctx = this.composer;
        final ComposerState state = ctx.state;
        final CompositionScope prevScope = state.scope;
        final SlotTable prevSlots;
        final boolean prevReusing;
        final int[] prevIntStack;
        final NodeStack<NodeSize> prevNodeStack;
        state.scope = this.scope;
        prevSlots = ctx.slotTable;
        prevIntStack = ctx.intStack;
        prevNodeStack = ctx.nodeStack;
        // The stacks start from null during the apply; the saved ones come back in the outer
        // finally.
        ctx.intStack = null;
        ctx.nodeStack = null;
        try {
            ctx.slotTable = this.slots;
            prevReusing = state.reusing;
            try {
                state.reusing = false;
                final ChangeRecord changes = this.changes;
                ctx.applyPendingChanges(changes.table, changes.anchor, changes.changes);
                // Restored on the normal path here and again in finally, which alone covers a
                // throw.
                state.reusing = prevReusing;
                final Unit result = Unit.INSTANCE;
                return result;
            } finally {
                state.reusing = prevReusing;
            }
        } finally {
            // Scope and stacks are changed before the inner try but restored here, so they also
            // come back if setting slotTable or reading reusing fails.
            ctx.slotTable = prevSlots;
            ctx.intStack = prevIntStack;
            ctx.nodeStack = prevNodeStack;
            state.scope = prevScope;
        }
    }
}
