/*
 * Keeps a growable-by-owner array of child widgets and, during grouping, adds those children to a
 * widget group before collecting their dependents.
 */
package unnamed;

import java.util.ArrayList;

public class ConstraintGroup extends ConstraintWidget {
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;

    public void onReset() {
    }

    /**
     * All children are added as group members first, each at most once, and only then are
     * dependents searched from each child in index order; array slots at or past childCount are
     * never read.
     */
    public final void addDependents(int i, WidgetGroup linearSystem, ArrayList visibleWidgets) {
        int k;
        for(k = 0; k < this.childCount; ++k) {
            ConstraintWidget widget = this.children[k];
            if (!linearSystem.widgets.contains(widget)) {
                linearSystem.widgets.add(widget);
            }
        }

        for(k = 0; k < this.childCount; ++k) {
            Grouping.findDependents(this.children[k], i, visibleWidgets, linearSystem);
        }

    }
}
