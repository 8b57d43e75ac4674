/*
 * Ignores its argument and returns y48.a. INSTANCE is a shared instance built with arity 1.
 */
package unnamed;

public final class UnitLambda extends h94 implements oc3 {
    public static final UnitLambda INSTANCE = new UnitLambda(1);

    @Override
    public final Object invoke(Object obj) {
        return y48.a;
    }

    public UnitLambda(int arity) {
        super(arity);
    }
}
