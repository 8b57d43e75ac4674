/*
 * Holds a static constraint-layout helper and a bit test. The helper writes fixed equalities into
 * the solver, one axis at a time, and copies the results into the widget's position and size
 * fields, marking each axis it resolves. visited is a static three-element array shared by all
 * callers.
 */
package unnamed;

public final class WidgetMeasurer {
    public static final boolean[] visited = new boolean[3];

    // Pins a MATCH_PARENT child straight to its container's edges when the container does not wrap its content
    public static void applyMatchConstraints(ConstraintWidgetContainer container, LinearSystem system, ConstraintWidget widget) {
        // Each axis's resolution is reset to -1. It becomes 2 only when that axis is pinned below.
        widget.horizontalResolution = -1;
        ConstraintAnchor baseline = widget.mBaseline;
        ConstraintWidget.DimensionBehaviour[] behaviours = widget.mListDimensionBehaviors;
        ConstraintAnchor bottom = widget.mBottom;
        ConstraintAnchor top = widget.mTop;
        ConstraintAnchor right = widget.mRight;
        ConstraintAnchor left = widget.mLeft;
        widget.verticalResolution = -1;
        ConstraintWidget.DimensionBehaviour[] containerBehaviours = container.mListDimensionBehaviors;
        ConstraintWidget.DimensionBehaviour containerHorizontal = containerBehaviours[0];
        ConstraintWidget.DimensionBehaviour matchParent = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
        ConstraintWidget.DimensionBehaviour wrapContent = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        // Index 0 is horizontal and index 1 is vertical in both behaviour arrays.
        if (containerHorizontal != wrapContent && behaviours[0] == matchParent) {
            int leftMargin = left.mMargin;
            // Example: container width 300 with margins 10 and 20 gives left fixed at 10, right at
            // 280, and width 270.
            int rightEdge = container.getWidth() - right.mMargin;
            left.mSolverVariable = system.createObjectVariable(left);
            right.mSolverVariable = system.createObjectVariable(right);
            system.addEquality(left.mSolverVariable, leftMargin);
            system.addEquality(right.mSolverVariable, rightEdge);
            widget.horizontalResolution = 2;
            widget.mX = leftMargin;
            int width = widget.mWidth = rightEdge - leftMargin;
            int minWidth = widget.mMinWidth;
            // Only mWidth is raised to mMinWidth. The right anchor's equality keeps rightEdge.
            if (width < minWidth) {
                widget.mWidth = minWidth;
            }
        }
        if (containerBehaviours[1] != wrapContent && behaviours[1] == matchParent) {
            int topMargin = top.mMargin;
            int bottomEdge = container.getHeight() - bottom.mMargin;
            top.mSolverVariable = system.createObjectVariable(top);
            bottom.mSolverVariable = system.createObjectVariable(bottom);
            system.addEquality(top.mSolverVariable, topMargin);
            system.addEquality(bottom.mSolverVariable, bottomEdge);
            // A baseline variable is pinned at topMargin plus the baseline distance only when that
            // distance is positive or the visibility is 8 (GONE).
            if (widget.mBaselineDistance > 0 || widget.mVisibility == 8) {
                baseline.mSolverVariable = system.createObjectVariable(baseline);
                system.addEquality(baseline.mSolverVariable, widget.mBaselineDistance + topMargin);
            }
            widget.verticalResolution = 2;
            widget.mY = topMargin;
            // Example: container height 500 with both margins 0 gives top 0, bottom 500, and
            // height 500 unless mMinHeight is larger.
            int height = widget.mHeight = bottomEdge - topMargin;
            int minHeight = widget.mMinHeight;
            if (height < minHeight) {
                widget.mHeight = minHeight;
            }
        }
    }

    public static final boolean isFlagSet(int value, int flag) {
        // True only when every bit of flag is set in value; a flag of 0 always gives true.
        return (value & flag) == flag;
    }
}
