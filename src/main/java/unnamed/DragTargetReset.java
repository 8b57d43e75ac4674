package unnamed;

/**
 * Traversal step that prepares each attached drop target at the start of a drag session.
 */
public final class DragTargetReset extends LambdaBase implements UnaryFunction {
    public final ValueRef dragTarget;

    public DragTargetReset(DragAndDropOwner owner, DropTargetNode node, ValueRef dragTarget) {
        super(1);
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
        it.child = null;
        ValueRef dragTarget = this.dragTarget;
        dragTarget.element = dragTarget.element;
        return TraversalAction.ContinueTraversal;
    }
}
