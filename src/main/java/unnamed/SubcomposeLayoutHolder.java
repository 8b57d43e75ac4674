/*
 * Ties a slot reuse policy to a layout node through three callbacks that each take the node and a
 * value. measureBlock finds or creates the node's SlotCompositionState, records it here and
 * applies this holder's policy; compositionContextBlock and contentBlock then reach that state
 * through getSubcomposeState, which fails until measureBlock has run.
 */
package unnamed;

public final class SubcomposeLayoutHolder {

    public final SlotReusePolicy state;
    public SlotCompositionState subcomposeState;

    public SubcomposeLayoutHolder(SlotReusePolicy state) {
        this.state = state;
    }

    public final MeasureStateSetter measureBlock = new MeasureStateSetter();
    public final CompositionContextSetter compositionContextBlock = new CompositionContextSetter();
    public final ContentSetter contentBlock = new ContentSetter();

    public final SlotCompositionState getSubcomposeState() {
        SlotCompositionState value = subcomposeState;
        if (value == null) {
            // Until measureBlock has recorded a state, this reports the failure through
            // ErrorLog3.fail.
            ErrorLog3.fail("SubcomposeLayoutState is not attached to SubcomposeLayout");
            return null;
        }
        return value;
    }

    final class MeasureStateSetter extends ArityLambda
            implements TwoArgFunction {

        MeasureStateSetter() {
            super(2);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            androidx.compose.ui.node.e node = (androidx.compose.ui.node.e) p1;
            SlotReusePolicy newState = state;
            SlotCompositionState subcomposeState = node.H;
            // The state is created once per node and kept on it, so another holder used with the
            // same node picks up the existing state instead of building one.
            if (subcomposeState == null) {
                subcomposeState = new SlotCompositionState(node, newState);
                node.H = subcomposeState;
            }
            SubcomposeLayoutHolder.this.subcomposeState = subcomposeState;
            getSubcomposeState().ensureConsistent();
            SlotCompositionState current = getSubcomposeState();
            SlotReusePolicy state = newState;
            // Policies are compared by reference; on a different one the state adopts it, resets
            // its slots with false and calls e0 on its root.
            if (current.reusePolicy != state) {
                current.reusePolicy = state;
                current.resetSlots(false);
                androidx.compose.ui.node.e.e0(current.root, false, 7);
            }
            return UnitValue.INSTANCE;
        }
    }

    final class CompositionContextSetter extends ArityLambda
            implements TwoArgFunction {

        CompositionContextSetter() {
            super(2);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            getSubcomposeState().compositionContext = (CompositionParent) p2;
            return UnitValue.INSTANCE;
        }
    }

    final class ContentSetter extends ArityLambda
            implements TwoArgFunction {

        ContentSetter() {
            super(2);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            androidx.compose.ui.node.e node = (androidx.compose.ui.node.e) p1;
            TwoArgFunction content = (TwoArgFunction) p2;
            SlotCompositionState subcomposeState = getSubcomposeState();
            // Each content lambda is wrapped in a fresh SlotMeasurePolicy bound to the current
            // state and its intrinsics message, then set on the node.
            node.k(new SlotMeasurePolicy(subcomposeState, content, subcomposeState.intrinsicsMessage));
            return UnitValue.INSTANCE;
        }
    }

    public SubcomposeLayoutHolder() {
        // Without an explicit policy the holder uses DefaultReusePolicy.INSTANCE.
        this(DefaultReusePolicy.INSTANCE);
    }

    public interface Precomposition {
        boolean addContent(MultiActionHandler content);

        SlotHandle apply();

        void cancel();

        boolean isComplete();

    }

    public interface SlotHandle {
        int getCount();

        void release();

        void scheduleSlot(int slotId, long constraints);

        void setConstraints(SlotConstraints constraints);

    }
}
