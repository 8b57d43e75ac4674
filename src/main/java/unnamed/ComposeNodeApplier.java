/*
 * Applies tree edits to a LayoutNode tree through a cursor node. down pushes the current node onto
 * nodeStack and moves into a child, and end pops back to the parent. Insertion, move and removal
 * act on the children of whichever node is current. Each down must be matched by an end, or the
 * cursor ends up on the wrong node. up reruns the current node's modifier detach and attach steps
 * under a fresh id, and resetToRoot empties the stack and returns the cursor to the root.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import android.view.View;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;

import java.util.ArrayList;

public final class ComposeNodeApplier implements NodeApplier {
    public final Object root;
    public final ArrayList<LayoutNode> nodeStack;
    public Object current;

    public ComposeNodeApplier(LayoutNode root) {
        this.root = root;
        this.nodeStack = new ArrayList<>();
        this.current = root;
    }

    @Override
    public final void apply(Object obj, Function2 operation) {
        // The operation receives the cursor node and the value, so it edits whatever node down
        // last moved into.
        operation.invoke(getCurrent(), obj);
    }

    @Override
    public final void move(int from, int to, int count) {
        ((LayoutNode) this.current).U(from, to, count);
    }

    @Override
    public final void remove(int index, int count) {
        ((LayoutNode) this.current).Z(index, count);
    }

    @Override
    public final void insertBottomUp(int index, Object obj) {
        // Only the cast runs here, so a value that is not a LayoutNode throws ClassCastException;
        // attaching children happens in insertTopDown.
        LayoutNode node = (LayoutNode) obj;
    }

    @Override
    public final void clear() {
        // clear leaves the stack and cursor untouched and does nothing when the root has no owner.
        Owner owner = ((LayoutNode) this.root).n;
        if (owner != null) {
            owner.B();
        }
    }

    @Override
    public final void insertTopDown(int index, Object obj) {
        LayoutNode node = (LayoutNode) obj;
        ((LayoutNode) this.current).M(index, node);
    }

    @Override
    public final void down(Object node) {
        ((ArrayList) this.nodeStack).add(this.current);
        this.current = node;
    }

    @Override
    public final void up() {
        final LayoutNode layoutNode = (LayoutNode) this.current;
        final ModifierNodeChain nodes = layoutNode.F;

        // up requires an attached node, and a detached one is reported through
        // throwIllegalArgument before any state changes.
        if (!layoutNode.e()) {
            ThrowHelpersKt.throwIllegalArgument("onReuse is only expected on attached node");
        }

        // A view holder whose view is no longer its child gets the view added back; otherwise its
        // resetCallback runs instead.
        final InteropViewHolder viewHolder = layoutNode.o_2;
        if (viewHolder != null) {
            final View view = viewHolder.view;
            if (view.getParent() != viewHolder) {
                viewHolder.addView(view);
            } else {
                viewHolder.resetCallback.invoke();
            }
        }

        final AlignmentState alignmentState = layoutNode.H;
        if (alignmentState != null) {
            alignmentState.reset(false);
        }

        layoutNode.t = false;
        // When Q is set it is only cleared and the modifier chain keeps its state. Otherwise the
        // chain takes three separate tail-to-head passes, so every attached node is reset before
        // any detaches, and all detach before any is marked detached.
        if (layoutNode.Q) {
            layoutNode.Q = false;
        } else {
            // Walk the modifier nodes from tail to head: reset, detach, then mark as detached
            UiModifier.ModifierNode tail = nodes.tail;
            for (UiModifier.ModifierNode node = tail; node != null; node = node.parent) {
                if (node.isAttached) {
                    node.reset();
                }
            }
            for (UiModifier.ModifierNode node = tail; node != null; node = node.parent) {
                if (node.isAttached) {
                    node.runDetachLifecycle();
                }
            }
            for (; tail != null; tail = tail.parent) {
                if (tail.isAttached) {
                    tail.markAsDetached();
                }
            }
        }

        // The old id is kept in b. The node leaves the rect manager, a fresh id is drawn from the
        // shared atomic counter, and the owner's q and r calls both receive the old id with the
        // node.
        final int b = layoutNode.b;
        final Owner n = layoutNode.n;
        if (n != null) {
            final NodeRectTracker rectManager = n.getRectManager();
            if (rectManager != null) {
                rectManager.removeNode(layoutNode);
            }
        }

        layoutNode.b = NodeIdGenerator.lastId.addAndGet(1);
        final Owner n2 = layoutNode.n;
        if (n2 != null) {
            n2.q(b, layoutNode);
        }

        // Re-attaching walks head to child, the reverse of the detach passes, and then the chain's
        // attach lifecycle runs; Q is called only when hasKind(8) holds.
        for (UiModifier.ModifierNode node = nodes.head; node != null; node = node.child) {
            node.markAsAttached();
        }

        nodes.runAttachLifecycle();
        if (nodes.hasKind(8)) {
            layoutNode.Q();
        }

        LayoutNode.f0(layoutNode);
        final Owner n3 = layoutNode.n;
        if (n3 != null) {
            n3.r(b, layoutNode);
        }

        // The node rejoins the rect manager last, after its new id and the attach steps.
        final Owner n4 = layoutNode.n;
        if (n4 != null) {
            final NodeRectTracker rectManager2 = n4.getRectManager();
            if (rectManager2 != null) {
                rectManager2.addNode(layoutNode);
            }
        }
    }

    @Override
    public final void end() {
        ArrayList<LayoutNode> nodeStack = this.nodeStack;
        // Popping an empty stack throws IndexOutOfBoundsException, so end is only valid after a
        // matching down.
        this.current = nodeStack.remove(nodeStack.size() - 1);
    }

    public final void resetToRoot() {
        // Clearing the stack discards every open down, so no later end can return to a stale
        // parent; Y is then called on the root.
        this.nodeStack.clear();
        this.current = this.root;
        ((LayoutNode) this.root).Y();
    }

    public final Object getCurrent() {
        return this.current;
    }
}
