/*
 * Holds two composable lambdas built once when the class loads, each from its own content object
 * and a fixed number.
 */
package unnamed;

public final class AnimationSpecs2 {
    public static final ComposableLambda3 firstSpec;
    public static final ComposableLambda3 secondSpec;

    static {
        firstSpec = new ComposableLambda3(new FirstSpecContent(0), 954879418, false);
        secondSpec = new ComposableLambda3(new SecondSpecContent(), 1918065384, false);
    }
}
