/*
 * Saver function that ignores the scope and returns only the entry's value.
 */
package unnamed;

public final class ResultSelector implements BinaryFunction {

    @Override
    public final Object invoke(Object p0, Object p1) {
        SaveScope scope = (SaveScope) p0;
        return ((ValueBox.Entry) p1).value;
    }
}
