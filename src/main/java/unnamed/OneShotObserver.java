package unnamed;

public final class OneShotObserver implements Consumer {
    public final LiveEvent source;
    public final Consumer delegate;

    public OneShotObserver(LiveEvent source, Consumer delegate) {
        this.source = source;
        this.delegate = delegate;
    }

    @Override
    public final void onChanged(Object value) {
        if (source.pending.compareAndSet(true, false)) {
            delegate.onChanged(value);
        }
    }
}
