/*
 * Publishes events to one shared flow made by FlowFactory with the arguments 16 and 1 and
 * DROP_OLDEST overflow. Producers use tryEmit (non-suspending) or emit (suspending), and consumers
 * collect the same flow through getFlow.
 */
package unnamed;

public final class EventEmitter implements EventChannel {
    public final EventKey sharedFlow = FlowFactory.createSharedFlow(16, 1, BufferOverflow.DROP_OLDEST);

    @Override
    public final boolean tryEmit(Event event) {
        return this.sharedFlow.tryEmit(event);
    }

    @Override
    public final Object emit(Event event, Continuation<? super Unit> continuation) {
        Object emit = this.sharedFlow.emit(event, continuation);
        // When the flow suspends, the COROUTINE_SUSPENDED marker is passed up so the caller is
        // resumed later; otherwise Unit signals that the emit completed.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }

    @Override
    public final EventKey getFlow() {
        return this.sharedFlow;
    }
}
