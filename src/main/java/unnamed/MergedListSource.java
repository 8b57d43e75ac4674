/*
 * Item source that places groups from a slot table ahead of another source's items whenever the
 * table has an anchor.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class MergedListSource implements ItemSource {
    public final ItemSource primary;
    public final SlotTable secondary;

    public MergedListSource(ItemSource itemSource, SlotTable slotTable) {
        this.primary = itemSource;
        this.secondary = slotTable;
    }

    @Override // unnamed.ItemSource
    public final List<StackTraceFrameKey> getItems(Integer num) {
        // The primary source is always asked with null; num is used only when collecting the
        // slot-table groups.
        List<StackTraceFrameKey> items = this.primary.getItems(null);
        SlotTable slotTable = this.secondary;
        int i = slotTable.anchorIndex;
        // A negative anchorIndex means there is no anchor, so only the primary source's items come
        // back.
        if (i < 0) {
            return items;
        }
        return CollectionsKt.plus((Collection) SlotTableUtils.collectGroups(slotTable, num, i, slotTable.findGroupIndex(i, slotTable.groups)), (Iterable) items);
    }

    @Override // unnamed.ItemSource
    public final boolean hasMore() {
        // Paging depends only on the primary source; the slot table adds no further pages.
        return this.primary.hasMore();
    }
}
