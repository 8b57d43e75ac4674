/*
 * A final subclass of TypefaceCallback with no members of its own.
 */
package unnamed;

public final class ItemListAdapter extends TypefaceCallback {
}
