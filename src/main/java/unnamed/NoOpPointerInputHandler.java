/*
 * Pointer input handler that ignores every event and finishes at once with Unit. It holds no
 * state, so the shared INSTANCE can serve every caller.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class NoOpPointerInputHandler implements PointerInputEventHandler {
    public static final NoOpPointerInputHandler INSTANCE = new NoOpPointerInputHandler();

    @Override
    public final Object invoke(ViewConfigScope viewConfigScope, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
