/*
 * Holds an item list; the constructor stores the given reference unchanged.
 */
package unnamed;

import java.util.List;

public final class ItemListHolder {
   public final List<ItemSource.Item> items;

   public ItemListHolder(List items) {
      this.items = items;
   }
}
