/*
 * Holds one StoreProvider, built from a new StoreFactory when the class initialises.
 */
package unnamed;

public final class StoreHolder {
    public static final StoreProvider store;

    static {
        StoreFactory factory = new StoreFactory();
        store = new StoreProvider<>(factory);
    }
}
