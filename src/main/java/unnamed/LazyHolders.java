/*
 * Creates two composition locals at class load: one with a fresh PrimaryValueFactory, one with
 * SecondaryValueFactory.INSTANCE.
 */
package unnamed;

public final class LazyHolders {
    public static final CompositionLocal lazyPrimary;
    public static final CompositionLocal lazySecondary;

    static {
        PrimaryValueFactory primaryValueFactory = new PrimaryValueFactory();
        lazyPrimary = new CompositionLocal<>(primaryValueFactory);
        lazySecondary = new CompositionLocal<>(SecondaryValueFactory.INSTANCE);
    }
}
