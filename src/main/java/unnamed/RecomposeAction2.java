/*
 * Restart lambda that calls ColoredContent.render again with the two stored long values, the flag
 * and the content.
 */
package unnamed;

public final class RecomposeAction2 implements Function2 {

    public final long startValue;

    public final long endValue;

    public final boolean flag;

    public final ComposableLambda3 content;

    public final int changedBits;

    public RecomposeAction2(long startValue, long endValue, boolean flag, ComposableLambda3 content, int changedBits) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.flag = flag;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changedBits | 1 forces bit 0 before ChangedFlags.spreadBitPairs; the Integer argument is
        // only cast and null-checked.
        ColoredContent.render(this.startValue, this.endValue, this.flag, this.content, composer, ChangedFlags.spreadBitPairs(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
