/*
 * Keeps, for one layout node, a map from alignment line to an int position in that node's root
 * coordinator. recalculate clears the map, registers NodeAlignmentVisitor through
 * setOnPositionedCallback and copies in the root coordinator's own lines. The visitor feeds each
 * child's values, plus the lines of the coordinators in between, through mergeAlignmentLine. The
 * dirty flags steer invalidateParent, which climbs the parent chain, and updateAlignmentSource.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 计算Compose中的布局中些值间的水平或竖直的对齐关系
 */
public abstract class AlignmentLinesOwner {
    public final NodeOwner layoutNode;
    public boolean layoutDirty;
    public boolean measureDirty;
    public boolean invalidateOnParent;
    public boolean invalidateSelf;
    public boolean requestLayoutSelf;
    /**
     * True after construction and after invalidateParent, false after recalculate; the visitor
     * runs measureAndLayout on a child whose flag is true before reading that child's values.
     */
    public boolean valid;
    public NodeOwner alignmentSource;

    public final HashMap values;

    public abstract Map<ComposeBaseWrapper, Integer> getAlignmentLines(androidx.compose.ui.node.o coordinator);

    public abstract int getAlignmentValue(androidx.compose.ui.node.o coordinator, ComposeBaseWrapper alignmentLine);

    /**
     * Receives and returns two floats packed in one long, the first in the high 32 bits and the
     * second in the low 32; mergeAlignmentLine calls it once per hop.
     */
    public abstract long calculatePosition(androidx.compose.ui.node.o coordinator, long pos);

    /**
     * layoutDirty is not checked, so a node with only that flag set counts as clean here.
     */
    public final boolean isAnyDirty() {
        return this.invalidateOnParent || this.measureDirty || this.invalidateSelf || this.requestLayoutSelf;
    }

    public final boolean hasAlignmentSource() {
        this.updateAlignmentSource();
        return this.alignmentSource != null;
    }

    /**
     * At each level the parent gets clearDirty if invalidateOnParent is set, or else requestLayout
     * if measureDirty or layoutDirty is set. The own-node calls follow, then the parent's owner
     * repeats this up to a node without a parent.
     */
    public final void invalidateParent() {
        // Set before the null check, so the topmost owner is marked valid as well.
        this.valid = true;
        NodeOwner parentOwner = this.layoutNode.getParentOwner();
        if (parentOwner == null) {
            return;
        } else {
            if (this.invalidateOnParent) {
                parentOwner.clearDirty();
            } else if (this.measureDirty || this.layoutDirty) {
                parentOwner.requestLayout();
            }

            if (this.invalidateSelf) {
                this.layoutNode.clearDirty();
            }

            if (this.requestLayoutSelf) {
                this.layoutNode.requestLayout();
            }

            parentOwner.getFocusManager().invalidateParent();
        }
    }

    public final void recalculate() {
        this.values.clear();
        Function1 action = new NodeAlignmentVisitor();
        this.layoutNode.setOnPositionedCallback(action);
        // putAll replaces any same-key entry already in values with the root coordinator's value.
        Map lookaheadValues = this.getAlignmentLines(this.layoutNode.getRoot());
        this.values.putAll(lookaheadValues);
        this.valid = false;
    }

    /**
     * Preference order: this node when dirty; otherwise the parent owner's source if that source
     * is dirty; otherwise, while the current source is clean, its parent's owner is refreshed and
     * that owner's source adopted, or null without one. No parent, or a null or dirty current
     * source, leaves alignmentSource as it is.
     */
    public final void updateAlignmentSource() {
        NodeOwner newSource = this.layoutNode;
        if (!this.isAnyDirty()) {
            NodeOwner parent = this.layoutNode.getParentOwner();
            if (parent == null) {
                return;
            }
            newSource = parent.getFocusManager().alignmentSource;
            if (newSource == null || !newSource.getFocusManager().isAnyDirty()) {
                NodeOwner current = this.alignmentSource;
                if (current == null || current.getFocusManager().isAnyDirty()) {
                    return;
                }

                NodeOwner owner = current.getParentOwner();
                if (owner != null) {
                    AlignmentLinesOwner parentLines = owner.getFocusManager();
                    if (parentLines != null) {
                        parentLines.updateAlignmentSource();
                    }
                }

                owner = current.getParentOwner();
                if (owner != null) {
                    AlignmentLinesOwner parentLines = owner.getFocusManager();
                    if (parentLines != null) {
                        newSource = parentLines.alignmentSource;
                    } else {
                        newSource = null;
                    }
                } else {
                    newSource = null;
                }
            }
        }
        alignmentSource = newSource;
    }

    public AlignmentLinesOwner(NodeOwner layoutNodeViewport) {
        this.layoutNode = layoutNodeViewport;
        this.valid = true;
        this.values = new HashMap();
    }

    /**
     * Merges the alignment lines of a child node and of the coordinators between it and this node.
     */
    private final class NodeAlignmentVisitor extends LambdaBase implements Function1 {
        public NodeAlignmentVisitor() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            NodeOwner child = (NodeOwner) o;
            // A depth of Integer.MAX_VALUE skips the child entirely.
            if (child.getDepth() != Integer.MAX_VALUE) {
                if (child.getFocusManager().valid) {
                    child.measureAndLayout();
                }

                Iterator entries = child.getFocusManager().values.entrySet().iterator();

                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    mergeAlignmentLine(AlignmentLinesOwner.this, (ComposeBaseWrapper) entry.getKey(), ((Number) entry.getValue()).intValue(), child.getRoot());
                }

                androidx.compose.ui.node.o first = child.getRoot().t;

                // Only coordinators strictly between the child's root and this node's root add
                // lines; the walk follows t until it equals this root.
                for (androidx.compose.ui.node.o coordinator = first; !coordinator.equals(AlignmentLinesOwner.this.layoutNode.getRoot()); coordinator = coordinator.t) {
                    Iterator lines = AlignmentLinesOwner.this.getAlignmentLines(coordinator).keySet().iterator();

                    while (lines.hasNext()) {
                        ComposeBaseWrapper line = (ComposeBaseWrapper) lines.next();
                        mergeAlignmentLine(AlignmentLinesOwner.this, line, AlignmentLinesOwner.this.getAlignmentValue(coordinator, line), coordinator);
                    }
                }
            }

            return Unit.INSTANCE;
        }
    }

    /**
     * Converts the line position up to the root of this owner's node and merges it into the values.
     */
    public static void mergeAlignmentLine(AlignmentLinesOwner owner, ComposeBaseWrapper alignmentLine, int lineValue, androidx.compose.ui.node.o coordinator) {

        HashMap lineMap = owner.values;
        float lineFloat = lineValue;
        // The same float bits go in both halves, so lineValue 10 starts as (10.0, 10.0) and
        // survives whichever half the final read takes.
        long lineValueAsPos = ((long) Float.floatToRawIntBits(lineFloat) << 32) | ((long) Float.floatToRawIntBits(lineFloat) & 0xffffffffL);
        androidx.compose.ui.node.o nc = coordinator;

        // Following t must reach owner.layoutNode.getRoot(); that equality is the loop's only
        // exit.
        while (true) {
            lineValueAsPos = owner.calculatePosition(nc, lineValueAsPos);
            nc = nc.t;

            if (nc.equals(owner.layoutNode.getRoot())) {
                // A HorizontalLine takes the low half and other lines take the high half: a result
                // of (15.4, 17.6) stores 18 for a HorizontalLine and 15 otherwise.
                int linePos = Math.round(
                        alignmentLine instanceof HorizontalLine
                                ? Float.intBitsToFloat((int) (lineValueAsPos & 0xffffffffL))
                                : Float.intBitsToFloat((int) (lineValueAsPos >> 32))
                );
                // An existing entry is combined through alignmentFunction(current, new) instead of
                // being overwritten.
                if (lineMap.containsKey(alignmentLine)) {
                    int currentLinePos = ((Number) MapUtils.getValue(alignmentLine, lineMap)).intValue();
                    HorizontalLine firstLine = AlignmentLineDefaults.firstLine;
                    linePos = ((Number) alignmentLine.alignmentFunction.invoke(currentLinePos, linePos)).intValue();
                }

                lineMap.put(alignmentLine, linePos);
                return;
            }

            // A coordinator that defines the line itself resets the position to its own value,
            // discarding the projected one.
            if (owner.getAlignmentLines(nc).containsKey(alignmentLine)) {
                float offset = owner.getAlignmentValue(nc, alignmentLine);
                lineValueAsPos = ((long) Float.floatToRawIntBits(offset) << 32) | ((long) Float.floatToRawIntBits(offset) & 0xffffffffL);
            }
        }

    }
}
