/*
 * Mutable pair holding a cursor and an integer position.
 */
package unnamed;

public final class ItemState {
    public ItemCursor cursor;
    public int position;
}
