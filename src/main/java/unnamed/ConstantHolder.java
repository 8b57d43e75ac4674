/*
 * Holds one shared StateKey, built from a KeyFactory given 1.
 */
package unnamed;

public final class ConstantHolder {
    public static final StateKey KEY = new StateKey(new KeyFactory(1));
}
