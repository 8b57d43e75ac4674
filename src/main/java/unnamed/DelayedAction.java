package unnamed;

public final class DelayedAction implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public DelayedAction(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Removes an observer from a registry's live data (ListenerRegistry makes it with type 1;
        // the type-0 kind, a listener of a state source that nothing in the app makes, is gone).
        int i = this.type;
        Object arg = this.argument;
        Object target = this.target;
        switch (i) {
            default:
                ((ListenerRegistry) target).resultLiveData.removeObserver((ListenerRegistry.ExecutorObserver) arg);
                return;
        }
    }
}
