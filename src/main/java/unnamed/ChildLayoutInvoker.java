/*
 * Places each measured child of a stack layout when invoked with a placement scope. The
 * constructor captures the placeables, their matching child list, the measure context, two int
 * holders and an alignment policy. invoke then hands each index to StackLayout.placeChild and
 * returns NoResult.INSTANCE.
 */
package unnamed;

import java.util.List;

/**
 * This is used for the children place method invocation.
 */
public final class ChildLayoutInvoker implements OneArgFunction {
    public final PlaceableItem[] placeables;
    public final List children;
    public final MeasureContext measureScope;
    /**
     * These holders are read when invoke runs, so placement uses their values at that moment, not
     * at construction.
     */
    public final MutableIntHolder layoutDirection;
    public final MutableIntHolder width;
    public final AlignmentPolicy stackAlignment;

    public ChildLayoutInvoker(
            PlaceableItem[] placeables,
            List children,
            MeasureContext measureScope,
            MutableIntHolder layoutDirection,
            MutableIntHolder width,
            AlignmentPolicy stackAlignment) {
        this.placeables = placeables;
        this.children = children;
        this.measureScope = measureScope;
        this.layoutDirection = layoutDirection;
        this.width = width;
        this.stackAlignment = stackAlignment;
    }

    @Override
    public final Object invoke(Object p1) {
        PlaceableItem.Scope scope = (PlaceableItem.Scope) p1;
        for (int i = 0; i < placeables.length; i++) {
            // children must hold at least as many entries as placeables, since index i reads from
            // both.
            ChildMeasurable measurable = (ChildMeasurable) children.get(i);
            StackLayout.placeChild(
                    scope,
                    placeables[i],
                    measurable,
                    measureScope.getLayoutDirection(),
                    layoutDirection.value,
                    width.value,
                    stackAlignment.alignment);
        }
        return NoResult.INSTANCE;
    }
}
