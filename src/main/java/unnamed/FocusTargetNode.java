/*
 * Node in a tree that routes input events to the descendant FocusTargetNode containing the event
 * position. Each node holds its own event target and at most one current child. updateFocusedChild
 * hit-tests that child, searches descendants registered with the owner's drag-and-drop manager
 * when needed, and sends enter and exit calls as the child changes. dispatchFocusEnter and
 * dispatchKeyEvent prefer the target and fall back to the child. hasFocusedChild prefers the child
 * and falls back to the target. dispatchFocusExit reaches both, and dispatchEnd notifies and
 * clears every attached node in the subtree.
 */
package unnamed;

public final class FocusTargetNode extends ComposeNode.ModifierNode implements TraversableNode, FocusEventTarget, TimestampHolder {
    /**
     * The descendant currently under the event position, replaced at the end of every
     * updateFocusedChild call.
     */
    public FocusTargetNode child;
    /**
     * Receiver for this node's own events; when it is null, enter and key events fall through to
     * child.
     */
    public FocusEventTarget target;
    public final FocusStateKey focusState = FocusStateKey.INSTANCE;
    public long timestamp = 0L;

    public FocusTargetNode(Object key) {
    }

    public FocusTargetNode() {
        this(null);
    }

    @Override
    public final Object getFocusState() {
        return this.focusState;
    }

    @Override
    public final void setTimestamp(long j) {
        this.timestamp = j;
    }

    @Override
    public final void onFocusEvent(FocusChangeEvent event) {
    }

    @Override
    public final void clearChildren() {
        this.target = null;
        this.child = null;
    }

    @Override // unnamed.FocusEventTarget
    public final void dispatchFocusEnter(FocusInputEvent event) {
        FocusEventTarget eventTarget = this.target;
        if (eventTarget == null) {
            FocusTargetNode childNode = this.child;
            if (childNode != null) {
                childNode.dispatchFocusEnter(event);
            }
        } else {
            eventTarget.dispatchFocusEnter(event);
        }
    }

    @Override // unnamed.FocusEventTarget
    public final void dispatchEnd(FocusInputEvent event) {
        // Notifies and detaches this node and every attached descendant.
        Function1 detach = new Function1() {
            @Override // unnamed.Function1
            public final Object invoke(Object obj) {
                FocusTargetNode focusTargetNode = (FocusTargetNode) obj;
                // Unattached nodes are left untouched and their subtrees are skipped.
                if (!focusTargetNode.node.attached) {
                    return TraversalAction.SkipSubtreeAndContinueTraversal;
                }
                FocusEventTarget eventTarget = focusTargetNode.target;
                if (eventTarget != null) {
                    eventTarget.dispatchEnd(event);
                }
                focusTargetNode.target = null;
                focusTargetNode.child = null;
                return TraversalAction.ContinueTraversal;
            }
        };
        // The descendants are only walked if this node itself is attached.
        if (detach.invoke(this) == TraversalAction.ContinueTraversal) {
            NodeUtils2.traverseDescendants(this, detach);
        }
    }

    @Override // unnamed.FocusEventTarget
    public final void dispatchFocusExit(FocusInputEvent event) {
        FocusEventTarget eventTarget = this.target;
        if (eventTarget != null) {
            eventTarget.dispatchFocusExit(event);
        }
        FocusTargetNode childNode = this.child;
        if (childNode != null) {
            childNode.dispatchFocusExit(event);
        }
        // Only child is cleared here; target stays set for later events.
        this.child = null;
    }

    @Override // unnamed.FocusEventTarget
    public final void updateFocusedChild(FocusInputEvent event) {
        FocusTargetNode next;
        FocusTargetNode previous = this.child;
        // Keeps the current child while it still contains the event position; otherwise it
        // searches anew.
        if (previous == null || !FocusHitTest.contains(previous, ArrayUtil.packCoordinates(event))) {
            TraversableNode found;
            // An unattached node finds nothing, which is handled like the position leaving every
            // child.
            if (!this.node.attached) {
                found = null;
            } else {
                ResultRef resultRef = new ResultRef<>();
                // Finds the first registered descendant under the event position.
                NodeUtils2.traverseDescendants(this, new Function1() {
                    @Override // unnamed.Function1
                    public final Object invoke(Object obj) {
                        TraversableNode candidate = (TraversableNode) obj;
                        FocusTargetNode candidateNode = (FocusTargetNode) candidate;
                        if (!NodeTraversal.requireOwner(FocusTargetNode.this).getDragAndDropManager().isRegistered(candidateNode) || !FocusHitTest.contains(candidateNode, ArrayUtil.packCoordinates(event))) {
                            return TraversalAction.ContinueTraversal;
                        }
                        // Cancelling stops at this match, so when several registered nodes
                        // overlap, the one visited first wins.
                        resultRef.value = candidate;
                        return TraversalAction.CancelTraversal;
                    }
                });
                found = (TraversableNode) resultRef.value;
            }
            next = (FocusTargetNode) found;
        } else {
            next = previous;
        }
        // Entering a child from no child: the child gets enter and then recurses, and this node's
        // own target gets exit.
        if (next != null && previous == null) {
            next.dispatchFocusEnter(event);
            next.updateFocusedChild(event);
            FocusEventTarget eventTarget = this.target;
            if (eventTarget != null) {
                eventTarget.dispatchFocusExit(event);
            }
        } else if (next == null && previous != null) {
            // Leaving the last child: this node's target gets enter and recurses before the old
            // child exits.
            FocusEventTarget eventTarget2 = this.target;
            if (eventTarget2 != null) {
                eventTarget2.dispatchFocusEnter(event);
                eventTarget2.updateFocusedChild(event);
            }
            previous.dispatchFocusExit(event);
        } else if (!ObjectUtils.areEqual(next, previous)) {
            // Switching children: the new child enters before the old one exits.
            if (next != null) {
                next.dispatchFocusEnter(event);
                next.updateFocusedChild(event);
            }
            if (previous != null) {
                previous.dispatchFocusExit(event);
            }
        } else if (next != null) {
            // Same child as before: only recurse, so deeper nodes can switch.
            next.updateFocusedChild(event);
        } else {
            // No child before or after: the update goes to this node's own target.
            FocusEventTarget eventTarget3 = this.target;
            if (eventTarget3 != null) {
                eventTarget3.updateFocusedChild(event);
            }
        }
        // Stored only after the enter and exit calls above, so this.child still holds the old
        // child while they run.
        this.child = next;
    }

    @Override // unnamed.FocusEventTarget
    public final void dispatchKeyEvent(FocusInputEvent event) {
        FocusEventTarget eventTarget = this.target;
        if (eventTarget == null) {
            FocusTargetNode childNode = this.child;
            if (childNode != null) {
                childNode.dispatchKeyEvent(event);
                return;
            }
            return;
        }
        eventTarget.dispatchKeyEvent(event);
    }

    @Override // unnamed.FocusEventTarget
    public final boolean hasFocusedChild(FocusInputEvent event) {
        FocusTargetNode childNode = this.child;
        if (childNode == null) {
            FocusEventTarget eventTarget = this.target;
            if (eventTarget != null) {
                return eventTarget.hasFocusedChild(event);
            }
            return false;
        }
        return childNode.hasFocusedChild(event);
    }
}
