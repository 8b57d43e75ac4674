/*
 * List adapter for sort types with one selected item, whose row shows the type name and is marked
 * selected when its type id matches. setSelectedItem refreshes only the old and new selected rows,
 * finding each by type id and shifting it past any header rows.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

import java.util.List;

public final class SortTypeAdapter extends BaseCommonAdapter {
    public SortTypeItem selected;

    public SortTypeAdapter(Context mContext, List mDataList) {
        super(mContext, mDataList);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.sort_type_item;
    }

    @Override
    public final void conner(ViewHolder holder, Object data, int position) {
        SortTypeItem item = (SortTypeItem) data;
        TextView tv = (TextView) holder.getView(R.id.tv_type);
        // A null or empty name is shown as an empty string.
        if (!TextUtils.isEmpty(item.getTypeName())) {
            tv.setText(item.getTypeName());
        } else {
            tv.setText("");
        }
        // Selection is matched by type id, so an equal-id item from another list still shows as
        // selected.
        tv.setSelected(selected != null && item.getTypeId() == selected.getTypeId());
    }

    public final int indexOf(SortTypeItem it) {
        // A null item, such as no previous selection, has no row to refresh.
        if (it == null) {
            return -1;
        }
        List<SortTypeItem> typeList = this.getDataList();
        for (int i = 0; i < typeList.size(); i++) {
            // Returns the first row with the same type id, or -1 when there is none.
            if (typeList.get(i).getTypeId() == it.getTypeId()) {
                return i;
            }
        }
        return -1;
    }

    public final void setSelectedItem(SortTypeItem sortTypeItem) {
        // Items are compared by reference, so passing the current object again refreshes nothing.
        if (this.selected != sortTypeItem) {
            int oldIndex = indexOf(this.selected);
            this.selected = sortTypeItem;
            int newIndex = indexOf(this.selected);
            if (oldIndex >= 0) {
                // Header rows shift adapter positions; with one header, data index 2 is refreshed
                // at position 3.
                notifyItemChanged(getHeadersCount() + oldIndex);
            }
            if (newIndex >= 0) {
                notifyItemChanged(getHeadersCount() + newIndex);
            }
        }
    }
}
