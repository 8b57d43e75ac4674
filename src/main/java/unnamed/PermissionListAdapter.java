/*
 * Fills checklist rows through BaseCommonAdapter: getLayoutId gives the row layout and conner
 * binds one item to a row. Each bind reads isSatisfied again, so the text, colour and click always
 * match the item as it stands when bound.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

import java.util.List;

/**
 * One section of the permission checklist: each row shows an item's title, description and
 * state; a tap on a row that is not satisfied hands the item to itemListener.
 */
public final class PermissionListAdapter extends BaseCommonAdapter<PermissionItem> {
    /**
     * Read at bind time: rows bound while it is still null get no click until they are bound
     * again.
     */
    public PermissionRequester.Listener itemListener;

    public PermissionListAdapter(Context context, List<PermissionItem> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.permission_list_item;
    }

    @Override
    public void conner(ViewHolder holder, PermissionItem item, int position) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_desc, item.getDescription());
        TextView status = holder.getView(R.id.tv_status);
        boolean satisfied = item.isSatisfied();
        // A satisfied item reads "on" in green; any other item reads "go" in deep yellow.
        status.setText(satisfied ? R.string.permission_item_status_on : R.string.permission_item_status_go);
        status.setTextColor(mContext.getColor(satisfied ? R.color.green : R.color.yellow_deep));
        // The click is set or cleared on every bind. A row view bound again for a satisfied item
        // must not keep the click of the item it showed before.
        holder.itemView.setOnClickListener(satisfied || itemListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onPermission(item);
            }
        });
    }
}
