/*
 * Holds a single shared x91 that wraps the ComposableSingletonsLambda instance.
 */
package unnamed;

public final class ComposableSingletons2 {
    public static final x91 cachedLambda = new x91(ComposableSingletonsLambda.instance, 641200809, false);
}
