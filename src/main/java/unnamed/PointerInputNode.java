/*
 * One node in a tree of pointer-input nodes. For each event it keeps the pointer changes whose ids
 * it tracks, passes every position through its coordinator's G, and lets the PlaybackControl
 * handlers on its modifier chain see the result in passes. Per event, the code expects
 * dispatchChanges first, which builds children, the PointerState and the inside state.
 * dispatchMainPass follows, sending the Initial pass down the tree and the Main pass back up.
 * dispatchFinalPass comes last: it sends the Final pass down, then calls finishDispatch and clears
 * children and layoutNode. Every pass and removePointer recurse into childNodes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PointerInputNode extends AbstractPointerNode {
    /**
     * Head of the modifier chain. Each pass walks it and its delegates looking for PlaybackControl
     * nodes.
     */
    public final ComposeNode.ModifierNode modifierNode;
    /**
     * Coordinator found on the chain during dispatchChanges. Children are filled only while it is
     * non-null, and dispatchFinalPass resets it to null, so the passes can read its position
     * whenever children is non-empty.
     */
    public androidx.compose.ui.node.NodeCoordinator layoutNode;
    /**
     * Pointer ids this node accepts changes for. The backing array starts with room for two ids,
     * and removals shift later ids to the left.
     */
    public final LongIdSet pointerIds;
    /**
     * PointerState built by the latest dispatchChanges. The passes hand it to the handlers,
     * finishDispatch reads it, and the next dispatchChanges compares positions against it.
     */
    public PointerState previousResult;
    /**
     * The value of isInside saved by finishDispatch; it serves as the previous state when action
     * types are rewritten.
     */
    public boolean wasInside;
    /**
     * Starts true and is set to false after every finishDispatch, so the bounds test runs again on
     * the next event that has z set and a pressed pointer.
     */
    public boolean isInside;
    /**
     * This event's changes for tracked pointers, keyed by pointer id, with positions already
     * passed through G.
     */
    public final LongSparseMap<ResolvedSegment> children;
    /**
     * Starts true. finishDispatch later sets it to whether the last action type was 5.
     */
    public boolean isDown;

    public PointerInputNode(ComposeNode.ModifierNode modifierNode) {
        this.modifierNode = modifierNode;
        LongIdSet longIdSet = new LongIdSet();
        longIdSet.elements = new long[2];
        this.pointerIds = longIdSet;
        this.children = new LongSparseMap<>(2);
        this.isInside = true;
        this.isDown = true;
    }

    /**
     * Returns false only when the superclass returned false, the action type ends as 3, and every
     * pointer sits where it sat in previousResult. Every other path returns true.
     */
    @Override // unnamed.AbstractPointerNode
    public final boolean dispatchChanges(LongSparseMap<ResolvedSegment> longSparseMap, StreamReader t, ResultBundle l, boolean z) {
        boolean z2 = false;
        boolean dispatchChanges = super.dispatchChanges(longSparseMap, t, l, z);
        ComposeNode.ModifierNode next = this.modifierNode;
        // A detached node leaves children and previousResult untouched and reports true.
        if (next.isAttached) {
            // Walks the pointer input nodes, including delegates, to find the coordinator
            IndexedList indexedList = null;
            // Depth-first walk. A DelegatingNode with exactly one delegate of kind bit 16 is
            // followed directly. When there are several such delegates, they are all pushed onto
            // indexedList and taken back one at a time by NodeTraversal.next.
            while (next != null) {
                if (next instanceof PlaybackControl) {
                    this.layoutNode = NodeTraversal.findFirst((PlaybackControl) next, 16);
                } else if ((next.kindSet & 16) != 0 && next instanceof DelegatingNode) {
                    int i = 0;
                    ComposeNode.ModifierNode delegate = ((DelegatingNode) next).delegate;
                    while (delegate != null) {
                        if ((delegate.kindSet & 16) != 0) {
                            i++;
                            if (i == 1) {
                                next = delegate;
                            } else {
                                if (indexedList == null) {
                                    indexedList = new IndexedList(new ComposeNode.ModifierNode[16]);
                                }
                                if (next != null) {
                                    indexedList.add(next);
                                    next = null;
                                }
                                indexedList.add(delegate);
                            }
                        }
                        delegate = delegate.next;
                    }
                    // continue skips the pop, so the single delegate becomes the next node
                    // visited.
                    if (i == 1) {
                        continue;
                    }
                }
                next = NodeTraversal.next(indexedList);
            }
            // Without a coordinator, no change is accepted and the method reports true.
            if (this.layoutNode != null) {
                int currentSize = longSparseMap.size();
                LongIdSet pointerIds = this.pointerIds;
                LongSparseMap<ResolvedSegment> children = this.children;
                for (int i2 = 0; i2 < currentSize; i2++) {
                    long keyAt = longSparseMap.keyAt(i2);
                    ResolvedSegment valueAt = longSparseMap.valueAt(i2);
                    // Changes for ids this node does not track are ignored.
                    if (pointerIds.contains(keyAt)) {
                        long previousPosition = valueAt.previousPosition;
                        List<HistoricalChange> historical = valueAt.historical;
                        long position = valueAt.position;
                        // Both positions must have finite coordinates
                        if (((previousPosition & 0x7fffffff7fffffffL) + 36028792732385279L & 0x8000000080000000L) == 0L
                                && ((position & 0x7fffffff7fffffffL) + 36028792732385279L & 0x8000000080000000L) == 0L) {
                            List historicalSource = EmptyLists.EMPTY;
                            // The list is sized for the full history, though entries that fail the
                            // same coordinate test are left out.
                            ArrayList arrayList = new ArrayList<>((historical == null ? historicalSource : historical).size());
                            if (historical != null) {
                                historicalSource = historical;
                            }
                            int size1 = historicalSource.size();
                            for (int i3 = 0; i3 < size1; i3++) {
                                HistoricalChange historicalChange = (HistoricalChange) historicalSource.get(i3);
                                long historicalPosition = historicalChange.position;
                                if (((historicalPosition & 0x7fffffff7fffffffL) + 36028792732385279L & 0x8000000080000000L) == 0L) {
                                    arrayList.add(new HistoricalChange(historicalChange.uptime, this.layoutNode.G(t, historicalPosition), historicalChange.pressure, historicalChange.originalPosition, historicalChange.delta));
                                }
                            }
                            // The current and previous positions pass through G with t. Pressure,
                            // timing, type and scroll data are copied unchanged.
                            long localPreviousPosition = this.layoutNode.G(t, previousPosition);
                            long localPosition = this.layoutNode.G(t, position);
                            ResolvedSegment resolvedSegment3 = new ResolvedSegment(valueAt.id, valueAt.uptime, localPosition, valueAt.pressed, valueAt.pressure, valueAt.previousUptime, localPreviousPosition, valueAt.previousPressed, valueAt.type, arrayList, valueAt.scrollDelta, valueAt.scaleFactor, valueAt.panDelta, valueAt.originalPosition);
                            // original always points at the first segment in a chain, never at an
                            // intermediate copy: a change that already has an original passes that
                            // one on.
                            ResolvedSegment resolvedSegment4 = valueAt.original;
                            if (resolvedSegment4 == null) {
                                resolvedSegment4 = valueAt;
                            }
                            resolvedSegment3.original = resolvedSegment4;
                            ResolvedSegment resolvedSegment5 = valueAt.original;
                            if (resolvedSegment5 == null) {
                                resolvedSegment5 = valueAt;
                            }
                            resolvedSegment3.original = resolvedSegment5;
                            children.put(keyAt, resolvedSegment3);
                        }
                    }
                }
                // No tracked pointer produced a change, so tracking and child nodes are reset and
                // the event counts as handled.
                if (children.isEmpty()) {
                    pointerIds.size = 0;
                    this.childNodes.clear();
                    return true;
                }
                // Drops tracked pointer ids that are missing from the incoming changes
                for (int i4 = pointerIds.size - 1; -1 < i4; i4--) {
                    if (longSparseMap.indexOfKey(pointerIds.elements[i4]) < 0) {
                        // Removal shifts later ids one slot left and shrinks size. Walking from
                        // the end keeps the indexes still to visit valid. For example, ids [7, 9,
                        // 11] with 9 missing become [7, 11] with size 2.
                        int i5 = pointerIds.size;
                        if (i4 < i5) {
                            i5--;
                            int i7;
                            for (int i6 = i4; i6 < i5; i6 = i7) {
                                long[] jArr2 = pointerIds.elements;
                                i7 = i6 + 1;
                                jArr2[i6] = jArr2[i7];
                            }
                            pointerIds.size--;
                        }
                    }
                }
                // The values of children, in map order, become the pointer list of this event's
                // PointerState.
                ArrayList arrayList3 = new ArrayList(children.size());
                int size3 = children.size();
                for (int i8 = 0; i8 < size3; i8++) {
                    arrayList3.add(children.valueAt(i8));
                }
                PointerState pointerState2 = new PointerState(arrayList3, l);
                Object obj;
                // Only the first pointer for which l.isOver is true decides the inside state and
                // any action-type rewrite.
                Iterator it = arrayList3.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    if (l.isOver(((ResolvedSegment) obj).id)) {
                        break;
                    }
                }
                ResolvedSegment resolvedSegment6 = (ResolvedSegment) obj;
                if (resolvedSegment6 != null) {
                    boolean z4 = resolvedSegment6.pressed;
                    // With z false, the node is treated as outside for this event.
                    if (!z) {
                        this.isInside = false;
                    } else if (!this.isInside && (z4 || resolvedSegment6.previousPressed)) {
                        MeasuredPlaceable placeable = this.layoutNode;
                        long j8 = placeable.position;
                        long j9 = resolvedSegment6.position;
                        // The pointer's x and y are unpacked as floats from the high and low 32
                        // bits of its position. The placeable's packed value is read as int limits
                        // in the same way. So x must lie between 0 and the high limit, and y
                        // between 0 and the low limit.
                        float intBitsToFloat = Float.intBitsToFloat((int) (j9 >> 32));
                        float intBitsToFloat1 = Float.intBitsToFloat((int) (j9 & 0xffffffffL));
                        // Inside when the pointer lies within the node's bounds
                        this.isInside = !(intBitsToFloat1 > (int) (j8 & 0xffffffffL) | (intBitsToFloat > (int) (j8 >> 32)
                                | intBitsToFloat < 0.0F | intBitsToFloat1 < 0.0F));
                    }
                    boolean inside = this.isInside;
                    boolean wasInside = this.wasInside;
                    int i9 = pointerState2.actionType;
                    // Rewrite rules for types 3, 4 and 5. A change in the inside state turns any
                    // of them into 4 when now inside, or 5 when now outside. Type 4 while already
                    // inside with isDown false becomes 3, and type 5 while inside and pressed
                    // becomes 3. Example: wasInside false, inside true and type 3 gives 4.
                    if (inside != wasInside && (i9 == 3 || i9 == 4 || i9 == 5)) {
                        if (inside) {
                            pointerState2.actionType = 4;
                        } else {
                            pointerState2.actionType = 5;
                        }
                    } else if (i9 == 4 && wasInside && !this.isDown) {
                        pointerState2.actionType = 3;
                    } else if (i9 == 5 && inside && z4) {
                        pointerState2.actionType = 3;
                    }
                }
                // When the superclass returned false and the type is 3, a previousResult with the
                // same pointer count and equal positions at every index sets z2, so the method
                // returns false. A single differing position, or a different count, keeps the
                // result true.
                if (!dispatchChanges && pointerState2.actionType == 3) {
                    PointerState pointerState3 = this.previousResult;
                    if (pointerState3 != null && pointerState3.pointers.size() == pointerState2.pointers.size()) {
                        int size = pointerState2.pointers.size();
                        int i11 = 0;
                        while (true) {
                            if (i11 >= size) {
                                z2 = true;
                                break;
                            }
                            ResolvedSegment resolvedSegment7 = pointerState3.pointers.get(i11);
                            ResolvedSegment resolvedSegment8 = pointerState2.pointers.get(i11);
                            if (!PackedOffset.areEqual(resolvedSegment7.position, resolvedSegment8.position)) {
                                break;
                            }
                            i11++;
                        }
                    }
                }
                // Stored even when the event is suppressed, so the passes and the next comparison
                // use this event's state.
                this.previousResult = pointerState2;
                return !z2;
            }
        }
        return true;
    }

    /**
     * Closes an event after the Final pass. It saves isInside as wasInside, stops tracking
     * released pointers, clears isInside and sets isDown from the action type. If no PointerState
     * has been built yet, only the superclass call runs.
     */
    @Override // unnamed.AbstractPointerNode
    public final void finishDispatch(ResultBundle l) {
        super.finishDispatch(l);
        PointerState pointerState = this.previousResult;
        if (pointerState == null) {
            return;
        }
        this.wasInside = this.isInside;
        List<ResolvedSegment> pointers = pointerState.pointers;
        int size = pointers.size();
        for (int i = 0; i < size; i++) {
            ResolvedSegment resolvedSegment = pointers.get(i);
            // Example: a released pointer stays tracked when l.isOver is true and isInside is
            // true; if either is false, its id is removed.
            boolean z2 = resolvedSegment.pressed;
            long j = resolvedSegment.id;
            boolean isOver = l.isOver(j);
            boolean z3 = this.isInside;
            // Released pointers that left the node or the bounds are no longer tracked
            if (!z2 && !isOver || !z2 && !z3) {
                this.pointerIds.remove(j);
            }
        }
        // Cleared so that the next dispatchChanges recomputes the bounds before relying on it.
        this.isInside = false;
        this.isDown = pointerState.actionType == 5;
    }

    /**
     * Children are detached first. Then pause is called on every PlaybackControl on this node's
     * chain, found by the same delegate walk that dispatchChanges uses.
     */
    public final void onDetach() {
        IndexedList indexedList = this.childNodes;
        Object[] content = indexedList.content;
        int size = indexedList.size;
        for (int i = 0; i < size; i++) {
            ((PointerInputNode) content[i]).onDetach();
        }
        ComposeNode.ModifierNode node = this.modifierNode;
        IndexedList indexedList2 = null;
        while (node != null) {
            if (node instanceof PlaybackControl) {
                ((PlaybackControl) node).pause();
            } else if ((node.kindSet & 16) != 0 && node instanceof DelegatingNode) {
                int i2 = 0;
                ComposeNode.ModifierNode delegate = ((DelegatingNode) node).delegate;
                while (delegate != null) {
                    if ((delegate.kindSet & 16) != 0) {
                        i2++;
                        if (i2 == 1) {
                            node = delegate;
                        } else {
                            if (indexedList2 == null) {
                                indexedList2 = new IndexedList(new ComposeNode.ModifierNode[16]);
                            }
                            if (node != null) {
                                indexedList2.add(node);
                                node = null;
                            }
                            indexedList2.add(delegate);
                        }
                    }
                    delegate = delegate.next;
                }
                if (i2 == 1) {
                    continue;
                }
            }
            node = NodeTraversal.next(indexedList2);
        }
    }

    /**
     * Final pass, top-down. Handlers on this node receive previousResult with
     * PointerEventPass.Final and the placeable's position, and then the children run their own
     * pass. Returns true if the handlers ran.
     */
    public final boolean dispatchFinalPass(ResultBundle l) {
        LongSparseMap<ResolvedSegment> children = this.children;
        boolean z = false;
        if (!children.isEmpty()) {
            ComposeNode.ModifierNode modifierNode = this.modifierNode;
            if (modifierNode.isAttached) {
                boolean attached = false;
                // Both the modifier node and its coordinator's LayoutNode must be attached; a
                // missing coordinator or layout node counts as detached.
                androidx.compose.ui.node.NodeCoordinator nodeCoordinator = modifierNode.coordinator;
                if (nodeCoordinator != null) {
                    androidx.compose.ui.node.LayoutNode layoutNode = nodeCoordinator.layoutNode;
                    if (layoutNode != null) {
                        attached = layoutNode.isAttached();
                    }
                }
                if (attached) {
                    PointerState pointerState = this.previousResult;
                    // layoutNode is non-null here, because children is only filled after
                    // dispatchChanges has found a coordinator.
                    MeasuredPlaceable placeable = this.layoutNode;
                    long j = placeable.position;
                    ComposeNode.ModifierNode node = modifierNode;
                    IndexedList indexedList = null;
                    while (node != null) {
                        if (node instanceof PlaybackControl) {
                            ((PlaybackControl) node).seekTo(pointerState, PointerEventPass.Final, j);
                        } else if ((node.kindSet & 16) != 0 && node instanceof DelegatingNode) {
                            int i = 0;
                            ComposeNode.ModifierNode delegate = ((DelegatingNode) node).delegate;
                            while (delegate != null) {
                                if ((delegate.kindSet & 16) != 0) {
                                    i++;
                                    if (i == 1) {
                                        node = delegate;
                                    } else {
                                        if (indexedList == null) {
                                            indexedList = new IndexedList(new ComposeNode.ModifierNode[16]);
                                        }
                                        if (node != null) {
                                            indexedList.add(node);
                                            node = null;
                                        }
                                        indexedList.add(delegate);
                                    }
                                }
                                delegate = delegate.next;
                            }
                            if (i == 1) {
                                continue;
                            }
                        }
                        node = NodeTraversal.next(indexedList);
                    }
                    // Checked again after the handlers have run; the children are skipped if the
                    // node is no longer attached.
                    if (modifierNode.isAttached) {
                        IndexedList indexedList2 = this.childNodes;
                        Object[] content = indexedList2.content;
                        int size = indexedList2.size;
                        for (int i2 = 0; i2 < size; i2++) {
                            ((PointerInputNode) content[i2]).dispatchFinalPass(l);
                        }
                    }
                    z = true;
                }
            }
        }
        // Runs whether or not the handlers ran, so tracking, isInside and isDown are updated, and
        // children and layoutNode are cleared, on every event.
        finishDispatch(l);
        children.clear();
        this.layoutNode = null;
        return z;
    }

    /**
     * The Initial pass runs on this node before its children, and the Main pass runs after them,
     * giving top-down then bottom-up order across the tree. z is only forwarded to the children.
     * Returns false when there are no changes or when the node or its layout node is detached.
     */
    public final boolean dispatchMainPass(ResultBundle l, boolean z) {
        if (!this.children.isEmpty()) {
            ComposeNode.ModifierNode modifierNode = this.modifierNode;
            if (modifierNode.isAttached) {
                boolean z2 = false;
                androidx.compose.ui.node.NodeCoordinator nodeCoordinator = modifierNode.coordinator;
                if (nodeCoordinator != null) {
                    androidx.compose.ui.node.LayoutNode layoutNode = nodeCoordinator.layoutNode;
                    if (layoutNode != null) {
                        z2 = layoutNode.isAttached();
                    }
                }
                if (z2) {
                    PointerState pointerState = this.previousResult;
                    MeasuredPlaceable placeable = this.layoutNode;
                    long j = placeable.position;
                    ComposeNode.ModifierNode node = modifierNode;
                    IndexedList indexedList = null;
                    while (node != null) {
                        if (node instanceof PlaybackControl) {
                            ((PlaybackControl) node).seekTo(pointerState, PointerEventPass.Initial, j);
                        } else if ((node.kindSet & 16) != 0 && node instanceof DelegatingNode) {
                            int i = 0;
                            ComposeNode.ModifierNode delegate = ((DelegatingNode) node).delegate;
                            while (delegate != null) {
                                if ((delegate.kindSet & 16) != 0) {
                                    i++;
                                    if (i == 1) {
                                        node = delegate;
                                    } else {
                                        if (indexedList == null) {
                                            indexedList = new IndexedList(new ComposeNode.ModifierNode[16]);
                                        }
                                        if (node != null) {
                                            indexedList.add(node);
                                            node = null;
                                        }
                                        indexedList.add(delegate);
                                    }
                                }
                                delegate = delegate.next;
                            }
                            if (i == 1) {
                                continue;
                            }
                        }
                        node = NodeTraversal.next(indexedList);
                    }
                    if (modifierNode.isAttached) {
                        IndexedList indexedList2 = this.childNodes;
                        Object[] content = indexedList2.content;
                        int size = indexedList2.size;
                        for (int i2 = 0; i2 < size; i2++) {
                            PointerInputNode pointerInputNode = (PointerInputNode) content[i2];
                            pointerInputNode.dispatchMainPass(l, z);
                        }
                    }
                    if (modifierNode.isAttached) {
                        ComposeNode.ModifierNode node2 = modifierNode;
                        IndexedList indexedList3 = null;
                        while (node2 != null) {
                            if (node2 instanceof PlaybackControl) {
                                ((PlaybackControl) node2).seekTo(pointerState, PointerEventPass.Main, j);
                            } else if ((node2.kindSet & 16) != 0 && node2 instanceof DelegatingNode) {
                                int i3 = 0;
                                ComposeNode.ModifierNode delegate2 = ((DelegatingNode) node2).delegate;
                                while (delegate2 != null) {
                                    if ((delegate2.kindSet & 16) != 0) {
                                        i3++;
                                        if (i3 == 1) {
                                            node2 = delegate2;
                                        } else {
                                            if (indexedList3 == null) {
                                                indexedList3 = new IndexedList(new ComposeNode.ModifierNode[16]);
                                            }
                                            if (node2 != null) {
                                                indexedList3.add(node2);
                                                node2 = null;
                                            }
                                            indexedList3.add(delegate2);
                                        }
                                    }
                                    delegate2 = delegate2.next;
                                }
                                if (i3 == 1) {
                                    continue;
                                }
                            }
                            node2 = NodeTraversal.next(indexedList3);
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stops tracking id j on this node when the comparator returns a value below zero for it. It
     * then repeats the check on every child, whether or not this node tracked j.
     */
    public final void removePointer(long j, NodeComparator<PointerInputNode> nodeComparator) {
        LongIdSet pointerIds = this.pointerIds;
        if (pointerIds.contains(j) && nodeComparator.compare(this) < 0) {
            pointerIds.remove(j);
            this.children.remove(j);
        }
        IndexedList indexedList = this.childNodes;
        Object[] content = indexedList.content;
        int size = indexedList.size;
        for (int i = 0; i < size; i++) {
            ((PointerInputNode) content[i]).removePointer(j, nodeComparator);
        }
    }

    @Override
    public final String toString() {
        return "Node(modifierNode=" + this.modifierNode + ", children=" + this.childNodes + ", pointerIds=" + this.pointerIds + ')';
    }
}
