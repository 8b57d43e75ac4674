/*
 * Range descriptor whose constructor stores start index, size and source. It then fails through
 * PreconditionsKt2 if startIndex is negative or size is not positive, so (0, 0) is rejected.
 */
package unnamed;

public final class ItemRange<T> {
    public final int size;
    public final int startIndex;
    public final RangeSource source;

    public ItemRange(int i, int i2, RangeSource rangeSource) {
        this.startIndex = i;
        this.size = i2;
        this.source = rangeSource;
        if (!(i >= 0)) {
            PreconditionsKt2.failIllegalArgument("startIndex should be >= 0");
        }
        if (i2 > 0) {
            return;
        }
        PreconditionsKt2.failIllegalArgument("size should be > 0");
    }
}
