/*
 * One click listener class serves two cases, chosen by kind. Kind 0 reports a child-view click in
 * a list row to the adapter's child-click listener. Any other kind hands a permission item to the
 * dispatcher's callback. The target and payload must have the types each case casts them to.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ItemClickListener implements View.OnClickListener {
    public final Object payload;
    public final Object target;
    public final int kind;

    public ItemClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int bindingAdapterPosition;
        switch (kind) {
            case 0:
                BaseViewHolder baseViewHolder = (BaseViewHolder) target;
                ListAdapter listAdapter = (ListAdapter) payload;
                bindingAdapterPosition = baseViewHolder.getBindingAdapterPosition();
                // -1 means the holder has no binding position, so the click is dropped.
                if (bindingAdapterPosition != -1) {
                    // With a header the adapter position is one ahead of the data index, so
                    // position 3 becomes 2.
                    int size = bindingAdapterPosition - (listAdapter.hasHeader() ? 1 : 0);
                    // Dereferencing view throws before the listener call if view is null.
                    view.getClass();
                    OnItemChildClickListener onItemChildClickListener = listAdapter.childClickListener;
                    if (onItemChildClickListener != null) {
                        onItemChildClickListener.onItemChildClick(listAdapter, view, size);
                        return;
                    }
                    return;
                }
                return;
            default:
                ItemEventDispatcher itemEventDispatcher = (ItemEventDispatcher) target;
                PermissionItem permissionItem = (PermissionItem) payload;
                ItemEventDispatcher.DispatcherCallback dispatcherCallback = itemEventDispatcher.listener;
                // Without a registered callback the click is ignored.
                if (dispatcherCallback != null) {
                    dispatcherCallback.onDispatch(permissionItem);
                    return;
                }
                return;
        }
    }
}
