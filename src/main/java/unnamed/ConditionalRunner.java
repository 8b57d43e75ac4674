/*
 * Function0 that flushes the captured Flusher only when its flag is true, and returns Unit either
 * way.
 */
package unnamed;

public final /* synthetic */ class ConditionalRunner implements Function0 {
    public final /* synthetic */ boolean $doFlush$0;
    public final /* synthetic */ Flusher $lazyList$0;

    public /* synthetic */ ConditionalRunner(boolean z, Flusher flusher) {
        this.$doFlush$0 = z;
        this.$lazyList$0 = flusher;
    }

    @Override
    public final Object invoke() {
        if (this.$doFlush$0) {
            this.$lazyList$0.flush();
        }
        return Unit.INSTANCE;
    }
}
