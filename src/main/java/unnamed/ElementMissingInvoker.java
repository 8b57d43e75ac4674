/*
 * Function that unboxes its argument as an Integer, then always throws IndexOutOfBoundsException
 * naming the index fixed at construction.
 */
package unnamed;

public final class ElementMissingInvoker implements Function1 {
    public final int index;

    public ElementMissingInvoker(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + this.index + ".");
    }
}
