/*
 * Helpers for grouping constraint widgets for one orientation, where i == 0 uses p0 and anchors J
 * and L, and other values use q0 and anchors K, N and M. findOrCreateGroup places a widget in a
 * group, merging groups, reusing a child's group or creating a new numbered one. It then spreads
 * the group through the widget's anchors. isDeterminedByContent checks the dimension behaviours of
 * both axes.
 */
package unnamed;

import java.util.ArrayList;

public final class WidgetGroups {
    public static hj8 findOrCreateGroup(cf1 widget, int i, ArrayList<hj8> groups, hj8 group) {
        int i2;
        int i3;
        if (i == 0) {
            i2 = widget.p0;
        } else {
            i2 = widget.q0;
        }
        int i4 = 0;
        // A widget group id of -1 means no group yet. If the widget has an id that differs from
        // the passed group, the group with that id is located in the list.
        if (i2 != -1 && (group == null || i2 != group.b)) {
            int i5 = 0;
            while (true) {
                if (i5 >= groups.size()) {
                    break;
                }
                hj8 candidate = groups.get(i5);
                if (candidate.b == i2) {
                    if (group != null) {
                        // Merges the passed group into the found one and drops it from the list,
                        // so each id appears once after the merge.
                        group.c(i, candidate);
                        groups.remove(group);
                    }
                    group = candidate;
                    break;
                } else {
                    i5++;
                }
            }
        } else if (i2 != -1) {
            // The widget already belongs to the passed group, so nothing more is done.
            return group;
        }
        if (group == null) {
            // For a zm3 widget with no group, the first child with an id for this orientation
            // decides which existing group to reuse; i3 stays -1 if none has one.
            if (widget instanceof zm3) {
                zm3 helper = (zm3) widget;
                int i6 = 0;
                while (true) {
                    if (i6 >= helper.childCount) {
                        i3 = -1;
                        break;
                    }
                    cf1 child = helper.children[i6];
                    if (i == 0 && (i3 = child.p0) != -1) {
                        break;
                    }
                    if (i == 1 && (i3 = child.q0) != -1) {
                        break;
                    }
                    i6++;
                }
                if (i3 != -1) {
                    for (int i7 = 0; i7 < groups.size(); i7++) {
                        hj8 existing = groups.get(i7);
                        if (existing.b == i3) {
                            group = existing;
                            break;
                        }
                    }
                }
            }
            if (group == null) {
                // A new group takes the next id from the static counter hj8.f, which then
                // increments, so ids are never reused while the process runs.
                group = new hj8();
                group.a = new ArrayList<>();
                group.d = null;
                group.e = -1;
                group.b = hj8.f;
                hj8.f++;
                group.c = i;
            }
            groups.add(group);
        }
        ArrayList<cf1> members = group.a;
        // Returning for existing members keeps the recursive anchor walk below from looping
        // through widgets it has already visited.
        if (members.contains(widget)) {
            return group;
        }
        members.add(widget);
        if (widget instanceof lj3) {
            lj3 guideline = (lj3) widget;
            // A guideline with v0 == 0 spreads its u0 anchor with orientation 1, and any other v0
            // uses 0.
            if (guideline.v0 == 0) {
                i4 = 1;
            }
            guideline.u0.c(i4, group, groups);
        }
        // The widget records the group id before its anchors are visited, so recursive calls back
        // to it return early at the checks above.
        int i8 = group.b;
        if (i == 0) {
            widget.p0 = i8;
            widget.J.c(i, group, groups);
            widget.L.c(i, group, groups);
        } else {
            widget.q0 = i8;
            widget.K.c(i, group, groups);
            widget.N.c(i, group, groups);
            widget.M.c(i, group, groups);
        }
        // Anchor Q is spread for both orientations.
        widget.Q.c(i, group, groups);
        return group;
    }

    public static boolean isDeterminedByContent(cf1.a horizontalBehaviour, cf1.a verticalBehaviour, cf1.a horizontalDimension, cf1.a verticalDimension) {
        cf1.a matchParent = cf1.a.MATCH_PARENT;
        cf1.a wrapContent = cf1.a.WRAP_CONTENT;
        cf1.a fixed = cf1.a.FIXED;
        // An axis counts when its dimension is FIXED or WRAP_CONTENT, or MATCH_PARENT with a
        // behaviour other than WRAP_CONTENT. Example: horizontal MATCH_PARENT with WRAP_CONTENT
        // behaviour does not count, but vertical FIXED still makes the result true.
        boolean z = horizontalDimension == fixed || horizontalDimension == wrapContent || (horizontalDimension == matchParent && horizontalBehaviour != wrapContent);
        return z || verticalDimension == fixed || verticalDimension == wrapContent || (verticalDimension == matchParent && verticalBehaviour != wrapContent);
    }
}
