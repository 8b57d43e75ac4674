/*
 * Resolver that ties a completion to `taskHandle`. It returns a descriptive tag string built from
 * the surfaces collection's `toString`.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.Executor;

public final class SurfaceListResolver implements FutureAdapter.Resolver {
    public final FutureAdapter.TaskHandle completer;
    public final Executor executor;
    public final Collection surfaces;

    public SurfaceListResolver(FutureAdapter.TaskHandle completer2, Executor executor2, Collection surfaces2) {
        completer = completer2;
        executor = executor2;
        surfaces = surfaces2;
    }

    @Override
    public final Object attach(FutureAdapter.Completion completer) {
        // The parameter `completer` shadows the field, so `this.completer` is the task handle and
        // `completer` is the completion passed in.
        final FutureAdapter.TaskHandle taskHandle = this.completer;
        final DispatchRunnable dispatchRunnable = new DispatchRunnable(taskHandle, 2);
        ResolvableFutureBase future = completer.cancellationFuture;
        final Executor executor = this.executor;
        // When the completion has a cancellation future, its cancellation runs
        // `DispatchRunnable(taskHandle, 2)` on the executor. Without one, only the result
        // forwarding below is set up.
        if (future != null) {
            future.addListener(dispatchRunnable, executor);
        }
        FutureListCallback futureListCallback = new FutureListCallback(completer);
        FutureUtils.CallbackListener<Object> succinctFuture = new FutureUtils.CallbackListener<>(taskHandle, futureListCallback);
        // The task handle's outcome is passed to the completion through `FutureListCallback`, on
        // the same executor.
        taskHandle.addListener(succinctFuture, executor);
        return "surfaceList[" + surfaces + "]";
    }
}
