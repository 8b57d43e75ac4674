/*
 * Links a surface future to a completer. On success, the future's outcome is forwarded to the
 * completer on the camera executor. On failure, the completer gets either a cancellation error or
 * a null result.
 */
package unnamed;

import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;

public final class SurfaceFutureCallback implements ResultCallback3 {
    public final ListenableFuture future;
    public final FutureAdapter.Completer completer;
    public final String label;

    public SurfaceFutureCallback(ListenableFuture listenableFuture, FutureAdapter.Completer completer, String str) {
        this.future = listenableFuture;
        this.completer = completer;
        this.label = str;
    }

    @Override
    public final void onFailure(Throwable th) {
        // Cancellation becomes a CancelledException whose message is the label plus " cancelled.",
        // with the original kept as the cause; any other failure completes with null instead of an
        // error.
        if (th instanceof CancellationException) {
            Checks.verify(null, this.completer.setException(new SurfaceRequestState.CancelledException(this.label.concat(" cancelled."), th)));
        } else {
            this.completer.set(null);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        Surface surface = (Surface) obj;
        TaskExecutor executor = CameraExecutors.executor();
        FutureUtils.propagate(true, this.future, this.completer, executor);
    }
}
