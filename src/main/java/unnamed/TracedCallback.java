/*
 * Runs one of two actions chosen by kind and returns Unit. Kind 0 works on a compose node taken
 * from data. Any other kind clears the PositionedDispatcher's pendingListener and calls its
 * dispatch inside a system trace section named OnPositionedDispatch.
 */
package unnamed;

import android.os.Trace;

public final class TracedCallback extends Lambda implements Function0 {

    public final int kind;
    public final Object data;

    public TracedCallback(Object obj, int i) {
        super(0);
        this.kind = i;
        this.data = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                androidx.compose.ui.node.o node = (androidx.compose.ui.node.o) this.data;
                PlacementRequest placementRequest = node.K;
                node.T0(placementRequest, node.J);
                break;
            default:
                PositionedDispatcher positionedDispatcher = (PositionedDispatcher) this.data;
                positionedDispatcher.pendingListener = null;
                Trace.beginSection("OnPositionedDispatch");
                try {
                    positionedDispatcher.dispatch();
                } finally {
                    // Placed in finally so the trace section closes even when dispatch throws.
                    Trace.endSection();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
