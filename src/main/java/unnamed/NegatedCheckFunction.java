/*
 * Predicate that returns Boolean true for a CheckableItem that is not checked and false for one
 * that is. INSTANCE is shared, so no allocation is needed per use.
 */
package unnamed;

public final class NegatedCheckFunction extends Lambda implements Function1 {
    public static final NegatedCheckFunction INSTANCE =
            new NegatedCheckFunction(1);

    public NegatedCheckFunction(int constraints) {
        super(constraints);
    }

    @Override
    public final Object invoke(Object confirmPayment) {
        boolean unchecked;
        // Any argument that is not a CheckableItem throws ClassCastException.
        CheckableItem item = (CheckableItem) confirmPayment;
        unchecked = !item.isChecked();
        return Boolean.valueOf(unchecked);
    }
}
