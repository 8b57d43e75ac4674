/*
 * A two-argument function that draws the host's content with the composer it is given and the
 * stored default flags, then returns Unit.
 */
package unnamed;

public final class ProfileInvoker implements Function2 {
    public final int defaultFlags;
    public final ContentHost host;

    public ProfileInvoker(ContentHost host, int changed, int defaultFlags) {
        this.host = host;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags = ComposeUtils.spreadBitPairs(1);
        ContentHostComposables.content(this.host, composer, changedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
