/*
 * A Supplier whose type selects its action. Type 0 passes EducationCertified to a Function1 target
 * and returns EmptyResult. Any other type reads the focus state of a FocusBoundsNode target and
 * returns a focus rectangle or null.
 */
package unnamed;

public final class DeferredAction implements Supplier {
    public final int type;
    public final Object target;

    public DeferredAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ((Function1) target).invoke(CertificationType.EducationCertified);
                return EmptyResult.INSTANCE;
            default:
                FocusNode focusNode = ((FocusBoundsNode) target).focusNode;
                boolean attached = focusNode.getNode().isAttached;
                BoundsRect rect = null;
                // The result stays null when the node is detached, reports no focus, or has no
                // active focus target.
                if (attached) {
                    FocusStatus status = focusNode.getFocusState();
                    if (status.hasFocus()) {
                        // A node that is itself focused reports its own rectangle. Otherwise the
                        // owner's active target is measured relative to this node's coordinates.
                        if (status.isFocused()) {
                            rect = ((FocusTarget) focusNode).getFocusRect(null);
                        } else {
                            FocusTarget active = NodeUtils.requireOwner(focusNode).getFocusOwner().getActiveFocusTarget();
                            if (active != null) {
                                rect = active.getFocusRect(NodeUtils.requireCoordinates(focusNode));
                            }
                        }
                    }
                }
                return rect;
        }
    }
}
