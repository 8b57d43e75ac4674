/*
 * Single-argument function that casts its input to PropertyEntry and returns the value stored
 * under PropertyKeys.MARKER in that entry's config.
 */
package unnamed;

public final class PropertyGetter extends LambdaBase implements UnaryFunction {
    public static final PropertyGetter INSTANCE = new PropertyGetter(1);

    public PropertyGetter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        PropertyConfig config = ((PropertyEntry) obj).getConfig();
        PropertyKey<VoidResult> key = PropertyKeys.MARKER;
        return config.values.get(key);
    }
}
