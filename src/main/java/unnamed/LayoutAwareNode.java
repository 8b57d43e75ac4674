/*
 * Modifier node that answers bring-into-view requests for content inside it. onPlaced marks the
 * node as placed, measureIfAttached then maps the bounds from contentGetter into this node's
 * coordinates, and bringChildIntoView hands the request to a coroutine scope.
 */
package unnamed;

public final class LayoutAwareNode extends ModifierChain.Node
        implements ScrollIntoViewParent, PlacementAwareNode {

    public ScrollResponder scope;
    public boolean isDirty;

    /**
     * 布局放置后进行标记
     */
    @Override
    public final void onPlaced(PlacedCoordinates event) {
        isDirty = true;
    }

    /**
     * 不自动失效
     */
    @Override
    public final boolean shouldAutoInvalidate() { return false; }
    @Override
    public final void onRemeasured(long coordinates) {}

    /**
     * 在协程中将内容滚动到可见区域
     * coordinates 坐标
     * contentGetter 内容
     */
    @Override
    public final Object bringChildIntoView(
        androidx.compose.ui.node.o coordinates,
        LayoutPositionProvider contentGetter,
        SuspendContinuation continuation
    ){
        LocalBoundsLambda listener = new LocalBoundsLambda(this, coordinates, contentGetter);
        Object collectLatest = CoroutineHelpers.coroutineScope(
                new BringIntoViewBlock(this, coordinates, contentGetter, listener, null),
                continuation
        );
        // When the scope suspends, the marker is returned so the caller is resumed later;
        // otherwise the work finished and Unit is returned.
        if (collectLatest == SuspendMarker.COROUTINE_SUSPENDED) {
            return collectLatest;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * 计算内容在当前节点坐标中的边界
     * coordinates 坐标
     * contentGetter 内容
     */
    public static final Holder measureIfAttached(
            LayoutAwareNode node,
            androidx.compose.ui.node.o coordinates,
            LayoutPositionProvider contentGetter

    ){
        // Returns null until the node is attached and has been placed at least once, when the
        // given coordinates are detached, or when contentGetter yields null.
        if (node.isAttached && node.isDirty) {
            androidx.compose.ui.node.o nodeCoordinator = NodeTraversal.requireCoordinator(node);
            androidx.compose.ui.node.o attachedCoordinates = coordinates.i1().isAttached ? coordinates : null;
            if (attachedCoordinates != null) {
                Holder content = (Holder)contentGetter.invoke();
                if (content != null) {
                    long value = nodeCoordinator.H(attachedCoordinates, false).topLeft();
                    // The content rectangle is shifted by the top-left of the rectangle that H
                    // returns for the attached coordinates.
                    return content.translate(value);
                }
            }
        }
        return null;
    }
}
