/*
 * Contract mapping any key object to an int through resolveKey.
 */
package unnamed;

public interface KeyResolver {
    int resolveKey(Object key);
}
