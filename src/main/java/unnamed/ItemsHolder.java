/*
 * Pairs a list of items with the ItemSource they came from; both references are stored as passed
 * in.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemsHolder {
    public final ArrayList items;
    public final ItemSource provider;

    public ItemsHolder(ArrayList arrayList, ItemSource itemSource) {
        this.items = arrayList;
        this.provider = itemSource;
    }
}
