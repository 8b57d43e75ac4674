/*
 * Shares two lambda wrappers, each built once around one empty composable body with a fixed
 * integer and the flag false.
 */
package unnamed;

public final class ComposableLambdas {
    public static final ComposableLambda3 composableLambda2 = new ComposableLambda3(ComposableBlockFunction2.INSTANCE, 657782987, false);
    public static final ComposableLambda3 composableLambda3 = new ComposableLambda3(ComposableBlockFunction3.INSTANCE, -1270442071, false);
    
}
