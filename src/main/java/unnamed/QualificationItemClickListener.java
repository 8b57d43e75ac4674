package unnamed;

import android.view.View;

import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.mine.ui.activity.ListenerUserInfoEditActivity;

/**
 * A tap on the qualification grid: the add cell (its URL is "null") adds an image as its own
 * button does; an image itself does nothing here (its delete button removes it).
 */
public final class QualificationItemClickListener implements BaseCommonAdapter.OnItemClickListener {
    public final ListenerUserInfoEditActivity activity;
    public final int kind;

    public QualificationItemClickListener(ListenerUserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(View view, int position) {
        HomeItem item = activity.qualificationAdapter.getItem(position);
        if (item != null && "null".equals(item.getImageUrl())) {
            new AddQualificationListener(activity, kind).onClick(view);
        }
    }
}
