/*
 * Producer that moves work to an executor. `produceResults` wraps the subscriber and context in a
 * `BackgroundHandoffTask`, attaches a `CancelCleanup` to the context, and submits the task. When
 * the task succeeds, it calls the wrapped `producer`, so the real work starts from the executor's
 * thread.
 */
package unnamed;

public final class RetryingProducer<T> implements PipelineProducer<T> {
    public final PipelineProducer<T> producer;
    public final SerialExecutor executor;

    public RetryingProducer(PipelineProducer<T> producer2, SerialExecutor executor) {
        // `getClass()` makes a null producer or executor fail at construction with
        // `NullPointerException`.
        producer2.getClass();
        executor.getClass();
        this.producer = producer2;
        this.executor = executor;
    }

    @Override
    public final void produceResults(Subscriber<T> subscriber, PipelineContext context) {
        SerialExecutor executor = this.executor;
        subscriber.getClass();
        context.getClass();
        PipelineTracing.isTracing();
        StageListener producerListener = context.getLayout();
        PipelineExperiments config = context.getMetadata().getExperiments();
        HandoffSetting config2 = config.handoffSetting;
        BackgroundHandoffTask producerRunnable = new BackgroundHandoffTask(subscriber, producerListener, context, this);
        // The cleanup is attached to the context before the task is submitted.
        context.setOwner(new CancelCleanup(producerRunnable, this));
        // Submission holds the same executor monitor that `CancelCleanup` takes when it removes
        // the task.
        synchronized (executor) {
            executor.executor.execute(producerRunnable);
        }
    }

    public static final class Marker {
    }
}
