/*
 * Keeps one process-wide shared flow, plus helpers that collect any flow in a coroutine and pass
 * each value to a Consumer. Both lifecycle helpers take the owner's lifecycle scope and hand off
 * to launchInCoroutine, so collection ends when that scope is cancelled.
 */
package unnamed;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The app's event bus: every screen posts its events (tryEmit) into one shared flow and collects
 * the kinds it cares about while its lifecycle lasts.
 */
public final class FlowLaunchersKt {
    /**
     * Replay is zero and the overflow policy is SUSPEND, so an emit waits once the extra buffer is
     * full of values that slow subscribers have not taken.
     */
    public static final MutableSharedFlow<Object> eventChannel;
    public static final Flow<Object> eventFlow;

    static {
        // Shared channel with room for 64 events, used by every collector.
        eventChannel = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.SUSPEND);
        // The same object, typed as a read-only Flow; with no replay, a collector sees only values
        // emitted after it subscribes.
        eventFlow = eventChannel;
    }

    public static final <T> void launchInLifecycle(LifecycleOwner lifecycleOwner, Flow<T> flow, Consumer<? super T> block) {
        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
        launchInCoroutine(scope, flow, block);
    }

    /**
     * Behaves exactly like launchInLifecycle.
     */
    public static final <T> void launchInScope(LifecycleOwner lifecycleOwner, Flow<T> flow, Consumer<? super T> block) {
        LifecycleOwner owner = lifecycleOwner;

        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(owner);
        launchInCoroutine(scope, flow, block);
    }

    public static final <T> void launchInCoroutine(CoroutineScope owner, Flow<T> flow, Consumer<? super T> block) {
        // Each value goes to the consumer on the collecting coroutine, one at a time, before the
        // next value is taken.
        FlowCollector<T> collector = (value, continuation) -> {
            block.accept(value);
            return Unit.INSTANCE;
        };
        // Starts with the default start mode and an empty extra context, so the scope's own
        // dispatcher is used; collect runs until the flow completes or the scope is cancelled.
        BuildersKt.launch(owner, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> flow.collect(collector, continuation));
    }
}
