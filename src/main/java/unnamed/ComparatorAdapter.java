package unnamed;

import java.util.Comparator;

/** Adapts a {@code PairFunction} that returns a number to a {@code Comparator}. */
public final class ComparatorAdapter implements Comparator {
    public final PairFunction function;

    public ComparatorAdapter(PairFunction function) {
        this.function = function;
    }

    @Override
    public final int compare(Object x, Object y) {
        // The function must return a Number. Fractions are truncated, so 0.7 compares as equal.
        return ((Number) function.invoke(x, y)).intValue();
    }
}
