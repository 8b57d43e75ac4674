package unnamed;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/** Adapts a {@code Function2} that returns a number to a {@code Comparator}. */
public final class ComparatorAdapter implements Comparator {
    public final Function2 function;

    public ComparatorAdapter(Function2 function) {
        this.function = function;
    }

    @Override
    public final int compare(Object x, Object y) {
        // The function must return a Number. Fractions are truncated, so 0.7 compares as equal.
        return ((Number) function.invoke(x, y)).intValue();
    }
}
