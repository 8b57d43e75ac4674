package unnamed;

/**
 * Delivers pending focus state changes for queued focus targets and event nodes, then clears the
 * queues.
 */
public final class ModifierNodeUpdater extends BoundFunctionRef implements Supplier {

    @Override
    public final Object invoke() {
        FocusInvalidationManager receiver = (FocusInvalidationManager) this.receiver;
        NodeSet<FocusTargetNode> focusTargets = receiver.focusTargets;
        NodeSet focusEventNodes = receiver.focusEventNodes;
        FocusOwner focusOwner = receiver.focusOwner;
        FocusTargetNode activeTarget = focusOwner.findActiveTarget();
        FocusState inactive = FocusState.Inactive;
        // With no active target, every queued event node is marked Inactive.
        if (activeTarget == null) {
            // Nothing is focused: every pending event node becomes inactive.
            Object[] elements = focusEventNodes.elements;
            long[] metadata = focusEventNodes.metadata;
            // The last metadata word is a sentinel, so groups run from 0 to length minus 2.
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    // Skips groups whose eight slots are all empty or deleted.
                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        // The last group holds 7 slots, any other group 8.
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            // A control byte below 128 marks a filled slot.
                            if ((slots & 0xffL) < 128L) {
                                ((FocusEventNode) elements[(group << 3) + slot]).onFocusStateChanged(inactive);
                            }
                            slots >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        } else if (activeTarget.isAttached) {
            // The target is invalidated only if it was queued itself.
            if (focusTargets.contains(activeTarget)) {
                activeTarget.invalidateFocus();
            }
            FocusState activeState = activeTarget.getFocusState();
            if (!activeTarget.node.isAttached) {
                ComposeChecks.throwIllegalState("visitAncestors called on an unattached node");
            }
            ComposeNode.Node node = activeTarget.node;
            androidx.compose.ui.node.e layoutNode = NodeUtils.requireLayoutNode(activeTarget);
            // Counts focus targets met while walking up; only the nearest one gets the active state.
            int targetCount = 0;
            while (layoutNode != null) {
                // 0x1400 matches focus target or focus event kinds; layouts without them are
                // skipped.
                if ((layoutNode.F.head.aggregateChildKindSet & 0x1400) != 0) {
                    for (; node != null; node = node.parent) {
                        int kindSet = node.kindSet;
                        if ((kindSet & 0x1400) != 0) {
                            // 0x400 marks a focus target; past the first one, ancestors become
                            // ActiveParent.
                            if ((kindSet & 0x400) != 0) {
                                targetCount++;
                            }
                            if (node instanceof FocusEventNode && focusEventNodes.contains(node)) {
                                if (targetCount <= 1) {
                                    ((FocusEventNode) node).onFocusStateChanged(activeState);
                                } else {
                                    ((FocusEventNode) node).onFocusStateChanged(FocusState.ActiveParent);
                                }
                                // Removed so the final sweep does not mark a reached node
                                // Inactive.
                                focusEventNodes.remove(node);
                            }
                        }
                    }
                }
                // Moves to the parent layout and restarts at its chain tail; ends when no parent
                // remains.
                layoutNode = layoutNode.H();
                if (layoutNode != null) {
                    NodeChain chain = layoutNode.F;
                    if (chain != null) {
                        node = chain.tail;
                        continue;
                    }
                }
                node = null;
            }
            // Event nodes not reached from the active target become inactive.
            Object[] elements = focusEventNodes.elements;
            long[] metadata = focusEventNodes.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((slots & 0xffL) < 128L) {
                                ((FocusEventNode) elements[(group << 3) + slot]).onFocusStateChanged(inactive);
                            }
                            slots >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }
        // Focus resets when nothing is active or the root is Inactive after the updates.
        if (focusOwner.findActiveTarget() == null || focusOwner.rootTarget.getFocusState() == inactive) {
            focusOwner.resetFocus();
        }
        focusTargets.clear();
        focusEventNodes.clear();
        // Cleared last so a new update can be scheduled only after the queues are empty.
        receiver.scheduled = false;
        return Unit.INSTANCE;
    }

    public ModifierNodeUpdater(int arity, Object obj, Class cls, String name, String signature, int flags) {
        super(arity, obj, cls, name, signature, flags);
    }
}
