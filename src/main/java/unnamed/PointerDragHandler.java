/*
 * Compose pointer-input handler that builds touch-slop settings from the scope's view
 * configuration and runs a DragGestureBlock for each gesture through GestureLoops.awaitEach.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerDragHandler implements PointerInputEventHandler {
    public final DragCallback callback;
    public final SessionCheckCallback stateHolder;

    public PointerDragHandler(SessionCheckCallback stateHolder, DragCallback callback) {
        this.stateHolder = stateHolder;
        this.callback = callback;
    }

    /**
     * Runs the drag detection for every gesture in the given pointer input scope.
     */
    @Override
    public final Object invoke(ViewConfigScope scope, SuspendContinuation<? super UnitValue> continuation) {
        TouchSlopConfig params = new TouchSlopConfig(scope.getViewConfiguration());
        Object result = GestureLoops.awaitEach(scope, new DragGestureBlock(params, stateHolder, callback, null), continuation);
        // The suspended marker is passed through so the coroutine can resume later; any other
        // result completes with UnitValue.
        return result == SuspendState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }
}
