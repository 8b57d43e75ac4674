/*
 * Semantics block that sets selection handle info: start or end type from isStartHandle, left or
 * right anchor from isLeftSide, and the position from positionProvider.
 */
package unnamed;

public final class SelectionHandleInvoker implements Function1 {

    public final PositionProvider positionProvider;

    public final boolean isStartHandle;

    public final boolean isLeftSide;

    public SelectionHandleInvoker(PositionProvider positionProvider, boolean isStartHandle, boolean isLeftSide) {
        this.positionProvider = positionProvider;
        this.isStartHandle = isStartHandle;
        this.isLeftSide = isLeftSide;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsReceiver semantics = (SemanticsReceiver) obj;
        // The position is read on every invoke rather than captured at construction, so each
        // semantics update carries the current value.
        long position = this.positionProvider.getPosition();
        // the last argument is true when the position is not the unspecified sentinel
        semantics.set(SelectionHandles.handleInfoKey, new SelectionHandleInfo(this.isStartHandle ? HandleType.SelectionStart : HandleType.SelectionEnd, position, this.isLeftSide ? HandleAnchor.Left : HandleAnchor.Right, (0x7fffffff7fffffffL & position) != 9205357640488583168L));
        return Unit.INSTANCE;
    }
}
