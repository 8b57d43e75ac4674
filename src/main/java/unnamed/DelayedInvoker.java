/*
 * Callback that renders TimedContent for a stored owner and timestamp.
 */
package unnamed;

public final class DelayedInvoker implements Callback2 {

    public final long timestamp;

    public final ContentOwner owner;

    /**
     * The third constructor argument is not stored or used.
     */
    public DelayedInvoker(ContentOwner owner, long timestamp, int i) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object q, Object t) {
        ComposerHandle composer = (ComposerHandle) q;
        int flags = ChangedFlags.update(1);
        TimedContent.render(this.owner, timestamp, composer, flags);
        return UnitValue.VALUE;
    }
}
