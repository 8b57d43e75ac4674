/*
 * Places a guideline widget in the dependency graph of a constraint solver. apply links the
 * guideline's single start anchor to the parent's start or end anchor on the axis that orientation
 * selects, using either a fixed margin or a percent flag, and makes the widget's own start and end
 * anchors depend on it. update computes the position once the parent anchor is ready to solve, and
 * applyToWidget copies the solved value into x or y.
 */
package unnamed;

public final class ConstraintAnchorRun extends WidgetRunBase {
    public ConstraintAnchorRun(LayoutWidget constraintWidget) {
        super(constraintWidget);
    }

    @Override // unnamed.WidgetRunBase
    public final void update(NodeDependency dependency) {
        AnchorNode start = this.start;
        // Runs only once, because an anchor that is already resolved is skipped. The value is the
        // first target's value times the percent, rounded half up; a parent end of 300 with 0.25
        // gives 75.
        if (start.readyToSolve && !start.resolved) {
            AnchorNode target = (AnchorNode) start.targets.get(0);
            GuidelineWidget guideline = (GuidelineWidget) this.widget;
            start.resolve((int) ((target.value * guideline.relativePercent) + 0.5f));
        }
    }

    @Override // unnamed.WidgetRunBase
    public final void apply() {
        GuidelineWidget guideline = (GuidelineWidget) this.widget;
        int relativeBegin = guideline.relativeBegin;
        int relativeEnd = guideline.relativeEnd;
        int orientation = guideline.orientation;
        AnchorNode start = this.start;
        // Orientation 1 uses the horizontal runs and later sets x; every other value uses the
        // vertical runs and sets y.
        if (orientation == 1) {
            // A begin offset takes priority over an end offset; when neither is set, the guideline
            // is placed at a percent of the parent's end.
            if (relativeBegin != -1) {
                start.targets.add(this.widget.parent.horizontalRun.start);
                this.widget.parent.horizontalRun.start.dependents.add(start);
                start.margin = relativeBegin;
            } else if (relativeEnd != -1) {
                start.targets.add(this.widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependents.add(start);
                // Negated so that the position counts back from the parent's end; a relativeEnd of
                // 20 gives a margin of -20.
                start.margin = -relativeEnd;
            } else {
                start.percentBased = true;
                start.targets.add(this.widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependents.add(start);
            }
            // Both ends of the guideline's own run are attached to this anchor, so both resolve
            // from it.
            addTarget(this.widget.horizontalRun.start);
            addTarget(this.widget.horizontalRun.end);
            return;
        }
        if (relativeBegin != -1) {
            start.targets.add(this.widget.parent.verticalRun.start);
            this.widget.parent.verticalRun.start.dependents.add(start);
            start.margin = relativeBegin;
        } else if (relativeEnd != -1) {
            start.targets.add(this.widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependents.add(start);
            start.margin = -relativeEnd;
        } else {
            start.percentBased = true;
            start.targets.add(this.widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependents.add(start);
        }
        addTarget(this.widget.verticalRun.start);
        addTarget(this.widget.verticalRun.end);
    }

    @Override // unnamed.WidgetRunBase
    public final void applyToWidget() {
        LayoutWidget widget = this.widget;
        if (((GuidelineWidget) widget).orientation == 1) {
            widget.x = this.start.value;
        } else {
            widget.y = this.start.value;
        }
    }

    @Override // unnamed.WidgetRunBase
    public final void clear() {
        this.start.reset();
    }

    /**
     * Links both directions: node lists this anchor as a target, and this anchor lists node as a
     * dependent, so a resolution here can be passed on to node.
     */
    public final void addTarget(AnchorNode node) {
        AnchorNode start = this.start;
        start.dependents.add(node);
        node.targets.add(start);
    }

    @Override // unnamed.WidgetRunBase
    public final boolean supportsWrapComputation() {
        return false;
    }
}
