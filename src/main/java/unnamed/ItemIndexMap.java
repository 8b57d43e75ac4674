/*
 * Indexes item entries by key. The constructor walks the list once and stores for each key its
 * position, running start offset and size, so sizes 10, 20 and 5 get offsets 0, 10 and 30.
 * updateItemSize changes one size and shifts the offsets of the other entries at or after it.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemIndexMap {

  public ItemIndexMap(int startIndex, ArrayList items) {
    this.items = items;
    this.startIndex = startIndex;
    // A negative start index is reported through failIllegalArgument.
    if (startIndex < 0) {
      Failures.failIllegalArgument("Invalid start index");
    }
    this.itemStarts = new ArrayList<>();
    MutableIntMap<ItemSpan> offsetMap = new MutableIntMap<>();
    int size = items.size();
    int nextOffset = 0;
    for (int index_ = 0; index_ < size; index_++) {
      ItemEntry entry = (ItemEntry) this.items.get(index_);
      int key = entry.key;
      int itemSize = entry.size;
      // A duplicate key replaces the earlier span, while nextOffset still counts both sizes.
      offsetMap.put(key, new ItemSpan(index_, nextOffset, itemSize));
      nextOffset += itemSize;
    }
    this.offsetMap = offsetMap;
    this.lazyHolder = new LazyValue(new IndexMapSupplier(this));
  }

  public final boolean updateItemSize(int index, int newSize) {
    ItemSpan i = (ItemSpan) this.offsetMap.get(index);
    if (i != null) {
      // previousSize holds the changed entry's offset; it is the threshold for shifting.
      int previousSize = i.offset;
      int sizeDifference = newSize - i.size;
      i.size = newSize;
      if (sizeDifference != 0) {
        IntMap offsetMap = this.offsetMap;
        Object[] objects = offsetMap.values;
        long[] groups = offsetMap.metadata;
        int lastGroupIndex = groups.length - 2;
        if (lastGroupIndex >= 0) {
          int groupIndex = 0;
          while (true) {
            long group = groups[groupIndex];
            if ((((~group << 7) & group) & -9187201950435737472L) != -9187201950435737472L) {
              // Groups before the last scan 8 slots, the last group scans 7.
              int slotCount = 8 - (~(groupIndex - lastGroupIndex) >>> 31);
              for (int slotIndex = 0; slotIndex < slotCount; slotIndex++) {
                // A metadata byte below 128 marks a full slot whose value is visited.
                if ((group & 255L) < 128L) {
                  ItemSpan item = (ItemSpan) objects[(groupIndex << 3) + slotIndex];
                  int itemPreviousSize = item.offset;
                  // With offsets 0, 10, 30, resizing the entry at 10 from 20 to 25 moves the entry
                  // at 30 to 35; the changed entry itself never moves, and a result below zero is
                  // not written.
                  if (itemPreviousSize >= previousSize && item != i) {
                    int updatedSize = itemPreviousSize + sizeDifference;
                    if (updatedSize >= 0) {
                      item.offset = updatedSize;
                    }
                  }
                }
                group >>= 8;
              }
              // Only the last group has fewer than 8 slots, so this ends the scan.
              if (slotCount != 8) {
                break;
              }
            }
            if (groupIndex == lastGroupIndex) {
              break;
            }
            groupIndex++;
          }
        }
      }
      // True whenever the key exists, even if the size is unchanged; false for an unknown key.
      return true;
    }
    return false;
  }

  public final ArrayList items;
  public final LazyValue lazyHolder;
  public final ArrayList itemStarts;
  public final int startIndex;
  public final MutableIntMap<ItemSpan> offsetMap;
  public int currentIndex;
}
