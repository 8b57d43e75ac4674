/*
 * Shares one ComposableLambda3 around SkippableComposable.INSTANCE, created once at class
 * initialization.
 */
package unnamed;

public final class ComposableLambdaHolder {
    public static final ComposableLambda3 composableLambda = new ComposableLambda3(SkippableComposable.INSTANCE, -1759434350, false);
}
