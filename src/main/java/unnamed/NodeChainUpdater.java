/*
 * Keeps a tree of hit nodes, one per attached modifier node along each pointer's hit path, and
 * dispatches pointer events through it. updateNodes merges one pointer's path into the tree,
 * sharing the longest prefix already present, and installs detach callbacks that lead back to
 * detachNode. processEvent runs buildCache, then a main pass and a final pass over the top-level
 * nodes, then cleanUpHits. While those passes run, isUpdating makes detachNode and invalidateAll
 * only set pending flags, and the queued work is carried out once the passes end.
 */
package unnamed;

import java.util.List;

public final class NodeChainUpdater {

    /**
     * Passed to buildCache on every processEvent call.
     */
    public final NodeCoordinates owner;

    /**
     * Modifier nodes whose detach arrived during dispatch; they are removed from the tree after
     * the passes and the list is then cleared.
     */
    public final ArrayVector<ComposeNode.ModifierNode> detachedNodes;

    /**
     * Root of the hit tree; each HitNode is itself a parent, so the tree can be walked with one
     * stack of HitNodeParent.
     */
    public final HitNodeParent nodeSet;

    /**
     * Per pointer id, the hit nodes matched or created for that pointer during one updateNodes
     * call with prune set; emptied at the end of every call.
     */
    public final LongKeyMap<ArrayVector<HitNode>> trackedNodes;

    /**
     * True only between the start of the main pass and the end of cleanUpHits in processEvent.
     */
    public boolean isUpdating;

    public boolean pendingDetach;

    public boolean pendingInvalidate;

    public boolean pendingDraw;

    public NodeChainUpdater(NodeCoordinates owner) {
        this.owner = owner;
        this.detachedNodes = new ArrayVector<>(null);
        this.nodeSet = new HitNodeParent();
        this.trackedNodes = new LongKeyMap<>(10);
    }

    /**
     * Example: with A->B already in the tree, the path [A, B, C] matches A and B and adds C under
     * B; a later path [A, D] matches A and adds D as a second child of A. The pointer id is added
     * to every node on the path.
     */
    public final void updateNodes(long pointerId, List<? extends ComposeNode.ModifierNode> list, boolean prune) {
        int size = list.size();
        boolean stillMatching = true;
        HitNodeParent root = this.nodeSet;
        HitNodeParent previous = root;

        for (int i = 0; i < size; i++) {
            final ComposeNode.ModifierNode node = list.get(i);
            // Nodes that are not attached are skipped entirely: they get no hit node and do not
            // break the match, so [A, X, B] with X detached acts as [A, B].
            if (node.attached) {
                final class DetachAction extends Lambda implements Function0 {
                    DetachAction() {
                        super(0);
                    }

                    @Override
                    public final Object invoke() {
                        detachNode(node);
                        return Unit.INSTANCE;
                    }
                }
                // Replaces any earlier detach callback on every call, so the node's callback
                // always leads to this updater's detachNode.
                node.detachCallback = new DetachAction();
                // Linear search among the last matched node's children for one wrapping the same
                // modifier node.
                if (stillMatching) {
                    NodeList children = previous.children;
                    Object[] content = children.content;
                    int childCount = children.size;
                    int index = 0;
                    Object candidate;
                    while (true) {
                        if (index >= childCount) {
                            candidate = null;
                            break;
                        }
                        candidate = content[index];
                        if (ObjectUtils.areEqual(((HitNode) candidate).modifierNode, node)) {
                            break;
                        } else {
                            index++;
                        }
                    }
                    HitNode hitNode = (HitNode) candidate;
                    if (hitNode != null) {
                        hitNode.matched = true;
                        hitNode.pointerIds.add(pointerId);
                        if (prune) {
                            LongKeyMap tracked = this.trackedNodes;
                            Object pointerNodes = tracked.get(pointerId);
                            if (pointerNodes == null) {
                                pointerNodes = new ArrayVector(null);
                                tracked.set(pointerId, pointerNodes);
                            }
                            ((ArrayVector) pointerNodes).add(hitNode);
                        }
                        previous = hitNode;
                    } else {
                        // Once one node misses, every later node in the list is created fresh
                        // under the last match, even if an equal node exists deeper in the tree.
                        stillMatching = false;
                    }
                }
                if (!stillMatching) {
                    HitNode hitNode = new HitNode(node);
                    hitNode.pointerIds.add(pointerId);
                    if (prune) {
                        LongKeyMap tracked = this.trackedNodes;
                        Object pointerNodes = tracked.get(pointerId);
                        if (pointerNodes == null) {
                            pointerNodes = new ArrayVector(null);
                            tracked.set(pointerId, pointerNodes);
                        }
                        ((ArrayVector) pointerNodes).add(hitNode);
                    }
                    previous.children.add(hitNode);
                    previous = hitNode;
                }
            }
        }
        if (prune) {
            LongKeyMap tracked = this.trackedNodes;
            long[] keys = tracked.keys;
            Object[] values = (Object[]) tracked.values;
            long[] metadata = tracked.metadata;
            int lastIndex = metadata.length - 2;
            // visit every occupied slot of the tracked map
            if (lastIndex >= 0) {
                int group = 0;
                while (true) {
                    long word = metadata[group];
                    if (((~word) << 7 & word & (-9187201950435737472L)) != -9187201950435737472L) {
                        // slotCount is 8 for every group before lastIndex and 7 at lastIndex,
                        // because (~(group - lastIndex)) >>> 31 is 1 only when group - lastIndex
                        // is not negative; a count below 8 ends the scan.
                        int slotCount = 8 - ((~(group - lastIndex)) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            // Each metadata word covers eight slots, one byte per slot read from
                            // the low byte up; a byte below 128 marks a slot holding an entry at
                            // index group * 8 + slot.
                            if ((0xffL & word) < 128) {
                                int index = (group << 3) + slot;
                                long key = keys[index];
                                ArrayVector pointerNodes = (ArrayVector) values[index];
                                // Each top-level hit node is handed the pointer id and the nodes
                                // just recorded for it, through removeStalePointers.
                                NodeList children = root.children;
                                Object[] content = children.content;
                                int childCount = children.size;
                                for (int child = 0; child < childCount; child++) {
                                    ((HitNode) content[child]).removeStalePointers(key, pointerNodes);
                                }
                            }
                            word >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastIndex) {
                        break;
                    }
                    group++;
                }
            }
        }
        // Cleared whether or not prune was set, so tracked nodes never outlive one call.
        this.trackedNodes.clear();
    }

    public final boolean processEvent(ResultBundle event, boolean forceState) {
        boolean changed = nodeSet.buildCache(event.changes, owner, event, forceState);
        HitNodeParent root = nodeSet;
        NodeList children = root.children;
        // When buildCache reports no change, no pass runs and false is returned.
        if (changed) {
            isUpdating = true;

            boolean mainDispatched = false;
            Object[] content = children.content;
            int count = children.size;
            // Every child gets the pass even after one returns true; the results are only
            // combined.
            for (int i2 = 0; i2 < count; i2++) {
                if (((HitNode) content[i2]).dispatchMainPass(event, forceState)) {
                    mainDispatched = true;
                }
            }
            boolean finalDispatched = false;
            Object[] content2 = children.content;
            int count2 = children.size;

            for (int i4 = 0; i4 < count2; i4++) {
                if (((HitNode) content2[i4]).dispatchFinalPass(event)) {
                    finalDispatched = true;
                }
            }
            root.cleanUpHits(event);
            boolean dispatched = finalDispatched || mainDispatched;
            // Cleared before the queued work below so that detachNode and invalidateAll act at
            // once instead of queueing again.
            isUpdating = false;
            if (pendingDetach) {
                pendingDetach = false;
                ArrayVector<ComposeNode.ModifierNode> detached = detachedNodes;
                int detachedCount = detached.size;
                // The count is read once before the loop; with isUpdating already false,
                // detachNode removes each node right away and adds nothing to this list.
                for (int i6 = 0; i6 < detachedCount; i6++) {
                    detachNode((ComposeNode.ModifierNode) detached.get(i6));
                }
                detached.clear();
            }
            if (pendingInvalidate) {
                pendingInvalidate = false;
                invalidateAll();
            }
            if (pendingDraw) {
                pendingDraw = false;
                // A pending draw drops every top-level hit node after dispatch.
                root.children.clear();
            }
            return dispatched;
        }
        return false;
    }

    public final void invalidateAll() {
        // During dispatch the tree cannot change, so the request is only flagged and processEvent
        // runs it after its passes.
        if (isUpdating) {
            this.pendingInvalidate = true;
            return;
        }
        NodeList children = nodeSet.children;
        Object[] content = children.content;
        int count = children.size;
        // Cancel is sent to every top-level node before the tree is cleared.
        for (int i2 = 0; i2 < count; i2++) {
            ((HitNode) content[i2]).dispatchCancel();
        }
        if (pendingDraw) {
            this.pendingDraw = true;
            return;
        }
        nodeSet.children.clear();
    }

    public final void detachNode(ComposeNode.ModifierNode modifierNode) {
        boolean updating = isUpdating;
        HitNodeParent root = nodeSet;
        if (updating) {
            pendingDetach = true;
            detachedNodes.add(modifierNode);
            return;
        }
        // Depth-first walk from the root using the root's reusable stack, which is emptied first.
        ArrayVector stack = root.stack;
        stack.clear();
        stack.add(root);
        while (stack.isNotEmpty()) {
            HitNodeParent parent = (HitNodeParent) stack.removeAt(stack.size - 1);

            int i = 0;
            while (i < parent.children.size) {
                HitNode hitNode = (HitNode) parent.children.content[i];
                // A matching node is removed and cancelled without advancing i, so the child that
                // now sits at i is checked next; the removed node's subtree is not pushed and
                // leaves the tree with it.
                if (ObjectUtils.areEqual(hitNode.modifierNode, modifierNode)) {
                    parent.children.remove(hitNode);
                    hitNode.dispatchCancel();
                    continue;
                }
                stack.add(hitNode);
                i++;
            }
        }
    }
}
