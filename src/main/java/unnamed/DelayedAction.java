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
        // Type 0 delivers a state update to a listener; any other value removes an observer from a
        // registry's live data.
        int i = this.type;
        Object arg = this.argument;
        Object target = this.target;
        switch (i) {
            case 0:
                ((StateSource.Listener) target).onUpdate((StateSource) arg);
                return;
            default:
                ((ListenerRegistry) target).resultLiveData.removeObserver((ListenerRegistry.ExecutorObserver) arg);
                return;
        }
    }
}
