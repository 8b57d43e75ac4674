/*
 * Queues nodes in pending and later walks them and their subtrees, notifying modifier nodes that
 * carry kind bit 0x100. dispatchPending sorts the queue with DepthComparator and moves it into a
 * reusable array. It then empties pending and visits the array from last to first, starting
 * dispatchRecursive only on nodes whose O is still set. dispatchRecursive returns at once when P
 * is not positive. Otherwise, if the node passes its state checks, it calls applyToNode on the
 * matching NodeUpdateListeners in its modifier chain. It then clears O and recurses into each
 * child from K().
 */
package unnamed;

import androidx.compose.ui.node.e;

import java.util.Arrays;
import java.util.Objects;

public final class PendingNodeDispatcher {
    public final NodeVector<e> pending =
            new NodeVector<>(new e[16]);
    /**
     * A scratch array kept between calls. It is nulled during a dispatch, so a nested call made
     * inside the loop would allocate its own instead of sharing it.
     */
    public e[] sorted;

    public static void dispatchRecursive(final e layoutNode) {
        if (layoutNode.P <= 0) {
            return;
        }
        // Listeners are notified only when the node is Idle, C(), D() and Q are all false, and i()
        // is true. Children are visited either way.
        if (layoutNode.G.d_3 == e.d.Idle &&
                !layoutNode.C() && !layoutNode.D() && !layoutNode.Q &&
                layoutNode.i()
        ) {
            ComposeNode.ModifierNode head = layoutNode.F.f;
            // If the head's aggregateKinds lacks bit 0x100, the whole chain is skipped. The check
            // at the bottom of the loop stops the walk once a node's aggregateKinds loses the bit.
            if ((head.aggregateKinds & 0x100) != 0) {
                for (ComposeNode.ModifierNode node = head; node != null; node = node.child) {
                    if ((node.kinds & 0x100) != 0) {
                        NodeVector<ComposeNode.ModifierNode> stack = null;
                        ComposeNode.ModifierNode delegate = node;
                        // Walk the delegate tree; extra branches wait on the stack
                        while (delegate != null) {
                            if (delegate instanceof NodeUpdateListener) {
                                NodeUpdateListener listener = (NodeUpdateListener) delegate;
                                listener.applyToNode(NodeTraversal.coordinatorFor(listener, 256));
                            } else if (((delegate.kinds & 0x100) != 0) &&
                                    (delegate instanceof DelegatingNode)
                            ) {
                                ComposeNode.ModifierNode child =
                                        ((DelegatingNode) delegate).firstDelegate;
                                // The first matching delegate child is followed directly. From the
                                // second match on, the current delegate and each further match are
                                // pushed, so children A, B and C that all match end up as A, B and
                                // C on the stack.
                                int count = 0;
                                while (child != null) {
                                    if ((child.kinds & 0x100) != 0) {
                                        count++;
                                        if (count == 1) {
                                            delegate = child;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeVector<>(
                                                        new ComposeNode.ModifierNode[16]
                                                );
                                            }
                                            if (delegate != null) {
                                                stack.add(delegate);
                                                delegate = null;
                                            }
                                            stack.add(child);
                                        }
                                    }
                                    child = child.child;
                                }
                                // With exactly one match, the walk moves straight into that child.
                                // With zero or several, the next node comes from the stack, and
                                // the walk ends once that yields null.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            delegate = NodeTraversal.pop(stack);
                        }
                    }
                    if ((node.aggregateKinds & 0x100) == 0) {
                        break;
                    }
                }
            }
        }
        // O is cleared before recursing. So if a parent and its queued child are both pending and
        // the parent goes first, the child's O is already false when its turn comes, and it is
        // skipped.
        layoutNode.O = false;
        NodeVector children = layoutNode.K();
        Object[] content = children.content;
        for (int i = 0, size = children.size; i < size; i++) {
            dispatchRecursive((e) content[i]);
        }
    }

    public final void dispatchPending() {
        NodeVector<e> nodes = this.pending;
        // Only the first size slots are sorted, because the backing array can be longer than the
        // queue.
        Arrays.sort(nodes.content, 0, nodes.size, DepthComparator.INSTANCE);
        // get a sorted snapshot
        int count = nodes.size;
        e[] sorted = this.sorted;
        // The array is replaced only when too small, with at least 16 slots. For example, 20
        // queued nodes with a 16-slot array allocate 20.
        if (sorted == null || sorted.length < count) {
            sorted = new e[Math.max(16, count)];
        }
        this.sorted = null;
        for (int i = 0; i < count; i++) {
            ((Object[]) sorted)[i] = nodes.content[i];
        }
        // pending is emptied before dispatching, so nodes queued during the loop wait for the next
        // call.
        nodes.clear();

        for (int index = count - 1; index >= 0; index--) {
            e layoutNode = sorted[index];
            Objects.requireNonNull(layoutNode);
            if (layoutNode.O) {
                dispatchRecursive(layoutNode);
            }
            // Each slot is nulled after use, so the kept array holds no node references between
            // calls.
            sorted[index] = null;
        }
        this.sorted = sorted;
    }
}
