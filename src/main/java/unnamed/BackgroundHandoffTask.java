/*
 * Runs as the task that `RetryingProducer` submits to its executor. The task makes no result of
 * its own, so `getResult` returns null and `disposeResult` does nothing. On success it reports the
 * stage to the listener under the name "BackgroundThreadHandoffProducer". It then calls the
 * wrapped producer's `produceResults` with the same subscriber and context, so the real work goes
 * on from the thread that ran this task.
 */
package unnamed;

public final class BackgroundHandoffTask extends StatefulTask {
    public final Subscriber consumer;
    public final StageListener producerListener;
    public final PipelineContext context;
    public final RetryingProducer owner;

    public BackgroundHandoffTask(Subscriber subscriber, StageListener listener, PipelineContext context, RetryingProducer owner3) {
        super(subscriber, listener, context, "BackgroundThreadHandoffProducer");
        consumer = subscriber;
        producerListener = listener;
        this.context = context;
        owner = owner3;
    }

    @Override
    public final void disposeResult(Object obj) {
    }

    @Override
    public final Object getResult() throws Exception {
        return null;
    }

    @Override
    public final void onSuccess(Object trappedResult) {
        StageListener listener = producerListener;
        PipelineContext ctx = context;
        // The listener hears of stage success before the wrapped producer starts, so stage events
        // come in pipeline order.
        listener.onStageSuccess(ctx, "BackgroundThreadHandoffProducer", null);
        owner.producer.produceResults(consumer, ctx);
    }
}
