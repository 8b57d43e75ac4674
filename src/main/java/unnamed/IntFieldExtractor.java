/*
 * Function1 that returns a Dimension's value field cast to int.
 */
package unnamed;

public final class IntFieldExtractor implements Function1 {

    @Override
    public final Object invoke(Object object) {
        return (int) ((Dimension) object).value;
    }
}
