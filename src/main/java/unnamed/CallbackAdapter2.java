package unnamed;

/** Completes the callback with {@code null} and then detaches itself from the owner. */
public final class CallbackAdapter2 extends CountListener {
    public final AsyncCallbacks.Callback callback;
    public final ItemSource2 owner;

    public CallbackAdapter2(AsyncCallbacks.Callback callback, ItemSource2 owner) {
        this.callback = callback;
        this.owner = owner;
    }

    /**
     * This is one-shot: the first change completes the callback with null and detaches the
     * listener. The value and info are ignored.
     */
    @Override
    public final void onChanged(int value, ItemInfo info) {
        callback.complete(null);
        ((ItemSourceImpl) owner).removeListener(this);
    }

}
