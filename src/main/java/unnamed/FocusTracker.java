/*
 * Gives a node focus tracking by delegating to a focus-event modifier whose callback is a
 * FocusStateCallback bound to this tracker. focusHandle holds the handle taken from the current
 * Source while focused. refreshFocusBinding recomputes the Source and swaps the handle, but only
 * while the node is focused.
 */
package unnamed;

public final class FocusTracker extends DelegatingNode implements NodeStyleHolder, NodeMeasurable {

    public Releasable focusHandle;

    public final FocusEventModifier focusNode;

    public FocusTracker() {

        FocusStateCallback callback = new FocusStateCallback(2,

            this, FocusTracker.class, "onFocusStateChange",

            "onFocusStateChange(Landroidx/compose/ui/focus/FocusState;Landroidx/compose/ui/focus/FocusState;)V", 0);

        FocusEventModifier modifier = new FocusEventModifier(0, callback, 9);

        // The modifier must be delegated to this node so that its focus callbacks reach the
        // tracker.
        this.delegate(modifier);

        this.focusNode = modifier;

    }

    @Override
    public final void refreshFocusBinding() {

        ValueHolder holder = new ValueHolder();

        ObserverUtilsKt.observeReads(this, new LazyValueInitializer(holder, this));

        Source source = (Source) holder.value;

        // When the node is not focused, the newly computed Source is dropped and any existing
        // handle stays.
        if (this.focusNode.getFocusState().isFocused()) {

            Releasable handle = this.focusHandle;

            if (handle != null) {

                // The old handle is released before it is replaced, so at most one is held.
                handle.release();

            }

            this.focusHandle = source != null ? source.source() : null;

        }

    }

}
