/*
 * Runnable that swaps the forever-observer on the registry's shared source. It removes the old
 * observer, if there is one, before adding the new one, so both are never attached at the same
 * time after run.
 */
package unnamed;

public final class ObserverSwapTask implements Runnable {
    public final ListenerRegistry.ExecutorObserver newObserver;
    public final ListenerRegistry.ExecutorObserver oldObserver;
    public final ListenerRegistry registry;

    public ObserverSwapTask(ListenerRegistry listenerRegistry, ListenerRegistry.ExecutorObserver oldObserver, ListenerRegistry.ExecutorObserver newObserver) {
        this.registry = listenerRegistry;
        this.oldObserver = oldObserver;
        this.newObserver = newObserver;
    }

    @Override
    public final void run() {
        androidx.lifecycle.n source = this.registry.source;
        ListenerRegistry.ExecutorObserver executorObserver = this.oldObserver;
        if (executorObserver != null) {
            // A null old observer means this is the first registration, so only the add happens.
            source.removeObserver(executorObserver);
        }
        source.observeForever(this.newObserver);
    }
}
