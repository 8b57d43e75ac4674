/*
 * Delegating node that owns a child delegate node, taken from one of two adapters, plus a
 * `ScrollMeasureNode`. `updateLayout` stores the layout inputs, swaps the child node when the
 * adapter choice or the adapter changes, and pushes the inputs to the measurer. `D1` creates the
 * measurer the first time it runs, `F1` hands the active node to `O1`, and `G1` runs
 * `updateLayout` again when the direction result changes. `onObservedReadsChanged` rebuilds the
 * child when the value it reads changes. While `useSecondary` is true, the adapter in use is
 * `primaryAdapter`; otherwise it is `secondaryAdapter`.
 */
package unnamed;

public final class ListLayoutDelegate extends DelegatingNode implements NodeMeasurable, ReadObserverNode {
    /**
     * The last scroll state passed to `updateLayout`. It is handed to the measurer on every
     * update.
     */
    public ScrollStateHolder config;
    /**
     * The adapter used while `useSecondary` is true. `onObservedReadsChanged` sets it to null when
     * the read value changes.
     */
    public EffectAdapter primaryAdapter;
    /**
     * The adapter given as `dsAdapter` to `updateLayout`, and the one used while `useSecondary` is
     * false.
     */
    public EffectAdapter secondaryAdapter;
    public ScrollOrientation orientation;
    /**
     * Holds the `verticalArrangement` argument and is forwarded to the measurer.
     */
    public boolean sticky;
    public DensityProvider density;
    public InsetsSource insets;
    /**
     * Null until `D1` runs. Before that, `updateLayout` only stores its inputs.
     */
    public ScrollMeasureNode measurer;
    public boolean useSecondary;
    /**
     * The last value read in `onObservedReadsChanged`. It is compared on each call to skip
     * rebuilds when nothing changed.
     */
    public ProvidedValue localeValue;

    /**
     * Cached `isRtl()` result. `G1` compares against it to notice a change.
     */
    public boolean reversed;

    public final void updateLayout(DensityProvider density, InsetsSource insets, ScrollOrientation orientation, EffectAdapter dsAdapter, ScrollStateHolder scrollState, boolean useSecondary, boolean verticalArrangement) {
        this.config = scrollState;
        this.orientation = orientation;
        boolean useSecondaryUpdate;
        if (this.useSecondary != useSecondary) {
            this.useSecondary = useSecondary;
            useSecondaryUpdate = true;
        } else {
            useSecondaryUpdate = false;
        }
        boolean adapterUpdate;
        if (!ObjectUtils.areEqual(this.secondaryAdapter, dsAdapter)) {
            this.secondaryAdapter = dsAdapter;
            adapterUpdate = true;
        } else {
            adapterUpdate = false;
        }

        // The child node is replaced when the adapter choice flips, or when `secondaryAdapter`
        // changed while it is the one in use. For example, with `useSecondary` false a new
        // `dsAdapter` causes a replacement. With `useSecondary` true it does not, because
        // `primaryAdapter` is active.
        if (useSecondaryUpdate || adapterUpdate && !useSecondary) {
            DelegateNode activeNode = this.activeNode;
            if (activeNode != null) {
                O1(activeNode);
            }
            // Must be null before `attachNode`, which picks a new node only when `activeNode` is
            // null.
            this.activeNode = null;
            attachNode();
        }

        this.sticky = verticalArrangement;
        this.density = density;
        this.insets = insets;

        // Recomputed on every update, so the measurer always gets the current direction result.
        boolean reversed = this.reversed = isRtl();
        ScrollMeasureNode measurer = this.measurer;
        if (measurer != null) {
            measurer.update(density, insets, orientation, this.useSecondary ? primaryAdapter : this.secondaryAdapter, scrollState, verticalArrangement, reversed);
        }
    }

    @Override
    public final boolean A1() {
        return false;
    }

    @Override
    public final void D1() {
        this.reversed = isRtl();
        attachNode();
        ScrollMeasureNode measurer = this.measurer;
        // `reversed` and `attachNode` are refreshed on every `D1` call, but the measurer is built
        // only once.
        if (measurer != null) return;

        ScrollStateHolder scrollState = this.config;
        EffectAdapter adapter = this.useSecondary ? primaryAdapter : this.secondaryAdapter;
        DensityProvider density = this.density;
        ScrollOrientation orientation = this.orientation;
        InsetsSource insets = this.insets;

        // Built from the stored fields, so values from an earlier `updateLayout` are what the new
        // measurer starts with.
        final ScrollMeasureNode node = new ScrollMeasureNode(density, insets, orientation, adapter, scrollState, this.sticky, this.reversed);
        N1(node);
        this.measurer = node;
    }

    @Override
    public final void F1() {
        final DelegateNode activeNode = this.activeNode;
        if (activeNode == null) return;
        O1(activeNode);
    }

    @Override
    public final void G1() {
        boolean reversed = isRtl();
        // `updateLayout` runs only when the result differs from the cached value, so the measurer
        // gets the new `reversed`.
        if (this.reversed != reversed) {
            this.reversed = reversed;
            ScrollStateHolder scrollState = this.config;
            ScrollOrientation orientation = this.orientation;
            boolean useSecondary = this.useSecondary;
            EffectAdapter adapter = useSecondary ? primaryAdapter : this.secondaryAdapter;
            boolean sticky = this.sticky;
            updateLayout(this.density, this.insets, orientation, adapter, scrollState, useSecondary, sticky);
        }
    }

    @Override
    public final void onObservedReadsChanged() {
        // Reads the value through `LocalReader` and returns early if it equals the last one.
        ProvidedValue locale = (ProvidedValue) LocalReader.currentValueOf(this, SchedulerHolder.DEFAULT_SCHEDULER);
        if (ObjectUtils.areEqual(locale, this.localeValue)) return;
        this.localeValue = locale;
        this.primaryAdapter = null;
        final DelegateNode activeNode = this.activeNode;
        if (activeNode != null) {
            O1(activeNode);
        }
        // Cleared so that `attachNode` picks a node from the current adapter state.
        this.activeNode = null;
        attachNode();
        ScrollMeasureNode measurer = this.measurer;
        if (measurer != null) {
            ScrollStateHolder scrollState = this.config;
            ScrollOrientation orientation = this.orientation;
            EffectAdapter adapter = this.useSecondary ? primaryAdapter : this.secondaryAdapter;
            measurer.update(this.density, this.insets, orientation, adapter, scrollState, this.sticky, this.reversed);
        }
    }

    public DelegateNode activeNode;

    public final void attachNode() {
        DelegateNode current = this.activeNode;
        if (current == null) {
            // Only when `useSecondary` is set does `NodeCallback(this, 1)` run through
            // `observeReads`, before the adapter is chosen below.
            if (this.useSecondary) {
                ObserverUtilsKt.observeReads(this, new NodeCallback(this, 1));
            }

            EffectAdapter adapter = this.useSecondary ? primaryAdapter : this.secondaryAdapter;
            if (adapter != null) {
                DelegateNode node = adapter.getDelegateNode();
                // A node is taken only when its `n` flag is false. Otherwise `activeNode` stays
                // null and the next `attachNode` call tries again.
                if (!node.getNode().n) {
                    N1(node);
                    this.activeNode = node;
                    return;
                }
            }
        } else if (!current.getNode().n) {
            N1(current);
        }
    }

    // True unless the layout direction is right-to-left and the orientation is not vertical.
    public final boolean isRtl() {
        boolean result = false;
        LayoutDirectionHolder direction;
        // Uses `Ltr` when this node's `n` flag is false, so the result is then true.
        if (this.n) {
            direction = NodeTraversal.requireLayoutNode(this).layoutDirection;
        } else {
            direction = LayoutDirectionHolder.Ltr;
        }
        if (direction != LayoutDirectionHolder.Rtl || this.orientation == ScrollOrientation.Vertical) {
            result = true;
        }
        return result;
    }
}
