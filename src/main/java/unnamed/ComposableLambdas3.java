/*
 * Holds one ComposableLambda3 wrapping EmptyContentLambda.INSTANCE, created once when the class
 * loads.
 */
package unnamed;

public final class ComposableLambdas3 {
    public static final ComposableLambda3 cachedLambda = new ComposableLambda3(EmptyContentLambda.INSTANCE, 210148896, false);
}
