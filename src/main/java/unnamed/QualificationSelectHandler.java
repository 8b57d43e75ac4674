/*
 * Records which row of the qualification picker was tapped by making it the activity adapter's
 * selected item. Nothing is committed until QualificationDialogListener's OK copies it to the
 * activity.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltavan.android.full.user.mine.ui.activity.SetDegreeActivity;

/**
 * A row of the qualification picker is ticked (the dialog's ok takes it).
 */
public final class QualificationSelectHandler implements OnItemClickListener {
    public final SetDegreeActivity activity;
    public final int kind;

    public QualificationSelectHandler(SetDegreeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IdNamePair item = (IdNamePair) adapter.getItem(position);
        // If the tapped position has no item, the previous selection stays in place.
        if (item != null) {
            activity.qualificationAdapter.setSelectedItem(item);
        }
    }
}
