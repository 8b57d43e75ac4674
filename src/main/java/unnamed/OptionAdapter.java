/*
 * Binds OptionItems into the option_item layout for OptionDialog's list; singleSelect and
 * selectedId are read on each bind, so a change shows once rows are bound again.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

import java.util.List;

/**
 * The rows of an OptionDialog. With singleSelect the row whose id equals selectedId shows as
 * selected.
 */
public final class OptionAdapter extends BaseCommonAdapter<OptionItem> {
    public boolean singleSelect;
    public int selectedId;

    public OptionAdapter(Context context, List<OptionItem> list) {
        super(context, list);
    }

    @Override
    public final void conner(ViewHolder holder, OptionItem item, int position) {
        holder.setText(R.id.tv_name, item.getName());
        // With singleSelect off no row is selected; on, selectedId 2 over ids 1, 2, 3 marks only
        // the second row.
        boolean selected = singleSelect && item.getId() == selectedId;
        View root = holder.getView(R.id.ll_root);
        root.setSelected(selected);
        // INVISIBLE rather than GONE keeps the check's space, so names stay aligned.
        holder.getView(R.id.iv_selected).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.option_item;
    }
}
