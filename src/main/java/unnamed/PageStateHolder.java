/*
 * Holds a page index and an observable window of item indexes around it, so that readers see the
 * current window as state.
 */
package unnamed;

public final class PageStateHolder implements ValueSource {
    public int currentPage;
    public final MutableState stateHolder;

    public PageStateHolder(int i) {
        // Window of items around the 30-aligned block: 100 before, 130 after its start.
        int blockStart = i / 30 * 30;
        // For example, i = 75 gives a block start of 60 and a range from 0 to 190, because the
        // lower bound is clamped at 0.
        IntRange range = MathUtils.range(Math.max(blockStart - 100, 0), blockStart + 130);
        this.stateHolder = new MutableState<>(range, StructuralEqualityPolicy.INSTANCE);
        // The page index is stored exactly as given; only the window is aligned to blocks of 30.
        this.currentPage = i;
    }

    @Override
    public final Object getValue() {
        return (IntRange) this.stateHolder.getValue();
    }

    public static final class Companion {
    }
}
