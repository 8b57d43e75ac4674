/*
 * Adapter that binds each list element, cast to ListItem2, into an R.layout.expert_menu_item row
 * by putting the element's name into that row's tv_menu TextView.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseListAdapter;

import java.util.List;

/**
 * Adapter showing the expert menu entries.
 */
public final class ExpertMenuAdapter extends BaseListAdapter {

    public ExpertMenuAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.expert_menu_item;
    }

    @Override
    public final void conner(ViewHolder holder, Object obj, int i) {
        // Every list element must be a ListItem2, or this cast throws ClassCastException.
        ListItem2 item = (ListItem2) obj;

        String name = item.getName();
        TextView textView = (TextView) holder.getView(R.id.tv_menu);
        textView.setText(name);
    }
}
