/*
 * Stateless function with a shared instance that casts its argument to gx6 and returns its b
 * field.
 */
package unnamed;

public final class ValueExtractor extends h94 implements oc3 {
    public static final ValueExtractor instance = new ValueExtractor(1);

    public ValueExtractor(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((gx6) obj).b;
    }

}
