/*
 * Click listener for one call record row. It marks that record as the one being edited on the
 * adapter's host screen and opens the add-record dialog there.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;

/**
 * 记录选择回调
 */
public final class RecordSelectClickListener implements View.OnClickListener {
    public final ExpertCallRecordAdapter adapter;
    public final CallRecord2 item;

    public RecordSelectClickListener(final ExpertCallRecordAdapter adapter, final CallRecord2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        final ExpertCallRecordAdapter adapter = this.adapter;
        final ExpertCallRecordListActivity activity = adapter.host;

        // Does nothing when the adapter has no list screen, so the item is not edited.
        if (activity != null) {
            final CallRecord2 item = this.item;
            // Assigned before showAddRecordDialog runs, so that method can read it.
            activity.editingRecord = item;
            activity.showAddRecordDialog();
        }
    }
}
