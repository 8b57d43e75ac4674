/*
 * Extends BaseLookup with a lookup of a Placeable by its long id.
 */
package unnamed;

public interface ItemLookup extends BaseLookup {
    Placeable findById(long id);
}
