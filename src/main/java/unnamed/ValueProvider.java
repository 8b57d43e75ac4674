/*
 * Single-method interface that hands back an untyped value.
 */
package unnamed;

public interface ValueProvider {
    Object getValue();
}
