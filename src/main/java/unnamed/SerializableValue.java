/*
 * FlowProducer that emits one stored Serializable value to the FlowEmitter given to collect.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableValue implements FlowProducer {
    public final Serializable value;

    public SerializableValue(Serializable value) {
        this.value = (Serializable) value;
    }

    @Override
    public final Object collect(FlowEmitter flowEmitter, Continuation continuation) {
        Object result = flowEmitter.emit(this.value, continuation);
        // A suspended emit is passed back as COROUTINE_SUSPENDED; otherwise Unit.INSTANCE signals
        // the value was emitted.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
