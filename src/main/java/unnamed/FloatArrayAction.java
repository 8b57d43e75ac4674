/*
 * Shared singleton function that casts its argument to FloatHolder, reads its values array, and
 * returns UnitResult.INSTANCE.
 */
package unnamed;

public final class FloatArrayAction extends LambdaBase implements UnaryFunction {
    public static final FloatArrayAction INSTANCE = new FloatArrayAction(1);

    @Override
    public final Object invoke(Object obj) {
        float[] fArr = ((FloatHolder) obj).values;
        return UnitResult.INSTANCE;
    }

    public FloatArrayAction(int i) {
        super(i);
    }
}
