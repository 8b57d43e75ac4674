/*
 * Adapts a FrameCallbackScheduler to FrameClock.EndCallbackScheduler by forwarding each schedule
 * call to the scheduler's frame-end method. Equality and hashing go through a method-reference
 * object that describes this same forwarding, so two bindings compare equal when their function
 * delegates do.
 */
package unnamed;

public final class ComposeFrameCallbackBinding implements FrameClock.EndCallbackScheduler, FunctionAdapter {
    public final FrameCallbackScheduler scheduler;

    public ComposeFrameCallbackBinding(FrameCallbackScheduler frameCallbackScheduler) {
        this.scheduler = frameCallbackScheduler;
    }

    @Override
    public final Cancellable2 schedule(FrameCallback frameCallback) {
        return this.scheduler.scheduleFrameEndCallback(frameCallback);
    }

    @Override
    public final CallableFunction<?> getFunctionDelegate() {
        return new MethodReference(1, this.scheduler, FrameCallbackScheduler.class, "scheduleFrameEndCallback", "scheduleFrameEndCallback(Lkotlin/jvm/functions/Function0;)Landroidx/compose/runtime/CancellationHandle;", 0);
    }

    @Override
    public final boolean equals(Object obj) {
        // Only objects that implement both interfaces can match; anything else is unequal.
        if ((obj instanceof FrameClock.EndCallbackScheduler) && (obj instanceof FunctionAdapter)) {
            return getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
