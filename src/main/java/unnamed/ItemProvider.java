/*
 * Supplies the ItemEntry found at a given index.
 */
package unnamed;

public interface ItemProvider {
    ItemEntry get(int index);
}
