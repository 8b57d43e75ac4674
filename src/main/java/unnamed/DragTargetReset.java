package unnamed;

/**
 * Traversal step that prepares each attached drop target at the start of a drag session.
 */
public final class DragTargetReset extends LambdaBase implements UnaryFunction {
    /** The session's start event, handed to each node's start hook. */
    public final Object owner;
    public final ValueRef dragTarget;

    public DragTargetReset(DragAndDropOwner owner, DropTargetNode node, ValueRef dragTarget) {
        super(1);
        this.owner = owner;
        this.dragTarget = dragTarget;
    }

    @Override
    public final Object invoke(Object obj) {
        DropTargetNode it = (DropTargetNode) obj;
        // Detached nodes and their subtrees are skipped.
        if (!it.isAttached) {
            return TraversalAction.SkipSubtreeAndContinueTraversal;
        }
        // A non-null child here means a previous session did not clean up; this is reported as an
        // illegal state.
        if (it.child != null) {
            ThrowHelpersKt.throwIllegalState("DragAndDropTarget self reference must be null at the start of a drag and drop session");
        }
        // The node's start hook gives its target for this session, or null when it declines.
        it.child = it.onDragAndDropStart.invoke(this.owner);
        boolean accepted = it.child != null;
        if (accepted) {
            it.requireOwner().getDragAndDropManager().registerNodeInterest(it);
        }
        ValueRef dragTarget = this.dragTarget;
        dragTarget.element = dragTarget.element || accepted;
        return TraversalAction.ContinueTraversal;
    }
}
