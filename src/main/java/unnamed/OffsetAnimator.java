package unnamed;

/**
 * Each axis goes to its own tracker with the same timestamp; current is never written here.
 */
public final class OffsetAnimator {
    public final AxisTracker xAnimation = new AxisTracker();
    public final AxisTracker yAnimation = new AxisTracker();
    public long current;

    // The offset packs x in the high 32 bits and y in the low 32 bits as float bits.
    public final void setTarget(long time, long offset) {
        long xBits = offset >> 32;
        this.xAnimation.add(time, Float.intBitsToFloat((int)xBits));
        this.yAnimation.add(time, Float.intBitsToFloat((int)(offset & 4294967295L)));
    }

    public OffsetAnimator() {
    }
}
