/*
 * Shared no-argument function, INSTANCE, whose invoke always returns null; ValueResolver uses it
 * as a fallback.
 */
package unnamed;

public final class DefaultValueProvider extends LambdaBase implements NoArgFunction {
    public static final DefaultValueProvider INSTANCE = new DefaultValueProvider(0);

    public DefaultValueProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
