/*
 * Callback that fills an ItemListScope with one entry per element of items, giving each entry a
 * click handler, a no-op handler and a renderer that receives the three value sources, and returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.IndexedItemClick;
import com.peltavan.android.full.user.mine.ui.activity.IndexedItemNoop;
import com.peltavan.android.full.user.mine.ui.activity.NoteItemRenderer;

import java.util.List;

public final class ItemsComposable implements Callback1 {



    public final List items;
    public final ValueSourceBase firstSlot;
    public final ValueSourceBase secondSlot;
    public final ValueSourceBase thirdSlot;

    public ItemsComposable(List list, ValueSourceBase firstSlot, ValueSourceBase secondSlot, ValueSourceBase valueSourceBase) {
        this.items = list;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.thirdSlot = valueSourceBase;
    }

    @Override
    public final Object invoke(Object obj) {
        ItemListScope scope = (ItemListScope) obj;
        // Throws NullPointerException early if the scope is null.
        scope.getClass();
        ActivityResultInvoker invoker = new ActivityResultInvoker(3);
        List list = this.items;
        // The count is read once here, so elements added to items after this call are not in this
        // pass's count.
        int size = list.size();
        IndexedItemClick indexedItemClick = new IndexedItemClick(invoker, list);
        IndexedItemNoop indexedItemNoop = new IndexedItemNoop(list);
        NoteItemRenderer noteItemRenderer = new NoteItemRenderer(list, this.firstSlot, this.secondSlot, this.thirdSlot);
        scope.items(size, indexedItemClick, indexedItemNoop, new ComposableLambda3(noteItemRenderer, 802480018, true));
        return UnitValue.INSTANCE;
    }
}
