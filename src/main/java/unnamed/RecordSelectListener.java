/*
 * Click handler for one call record row. It toggles the record's selection, updates the row's
 * checkbox, and then makes the host activity keep all selected records under one user id. A new
 * selection that clashes with a selected record of a different positive user id is undone, its row
 * is refreshed and a toast is shown. Whenever a host exists, the activity's select-all state is
 * refreshed at the end.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;

import java.util.ArrayList;

public final class RecordSelectListener implements View.OnClickListener {
    public final CallRecord2 record;
    public final ExpertCallRecordAdapter presenter;
    public final TextView statusView;

    public RecordSelectListener(ExpertCallRecordAdapter adapter, CallRecord2 callRecord, TextView textView) {
        this.presenter = adapter;
        this.record = callRecord;
        this.statusView = textView;
    }

    @Override
    public final void onClick(View v) {
        CallRecord2 targetRecord = this.record;
        // The record is flipped and its checkbox updated first; the conflict check below may undo
        // the flip.
        boolean toggledState = !targetRecord.isSelected();
        targetRecord.setSelected(toggledState);
        boolean isSelected = targetRecord.isSelected();
        ExpertCallRecordAdapter presenter = this.presenter;
        presenter.updateCheckbox(isSelected, this.statusView);
        ExpertCallRecordListActivity activity = presenter.host;
        if (activity != null) {
            // The position comes from the adapter but indexes the view model's list, so the two
            // must stay in the same order.
            int targetPosition = presenter.getItemPosition(targetRecord);
            boolean isSelectedAfter = targetRecord.isSelected();
            CallRecordViewModel callRecordViewModel = activity.viewModel;
            if (callRecordViewModel != null) {
                ArrayList<CallRecord2> dataList = callRecordViewModel.callRecords;
                // A missing list or an out-of-range position skips the check and only refreshes
                // select-all.
                if (dataList != null && targetPosition >= 0 && targetPosition < dataList.size()) {
                    CallRecord2 currentItem = dataList.get(targetPosition);
                    // A null item gets uid 0, which never causes a conflict.
                    long currentUid = currentItem != null ? currentItem.getUserId() : 0L;
                    long existingUid = 0L;
                    // Only a new selection is checked; deselecting never conflicts.
                    if (isSelectedAfter) {
                        // Only records of the same visitor may be selected together
                        for (int loopIndex = 0; loopIndex < dataList.size(); ++loopIndex) {
                            CallRecord2 comparisonItem;
                            // Skips the clicked row and any null or unselected rows.
                            if (loopIndex == targetPosition || (comparisonItem = dataList.get(loopIndex)) == null || !comparisonItem.isSelected()) {
                                continue;
                            }
                            long comparisonUid = comparisonItem.getUserId();
                            // The first selected row with a positive uid ends the scan;
                            // non-positive uids are passed over, so selected uids [0, 42] give 42.
                            if (comparisonUid > 0L) {
                                existingUid = comparisonUid;
                                break;
                            }
                            existingUid = comparisonUid;
                        }
                        // A conflict needs both uids positive and different: 42 against 57 is
                        // rejected, and 42 against 0 is allowed.
                        if (existingUid > 0L && currentUid > 0L && existingUid != currentUid) {
                            // The checkbox already shows the row as selected, so notifyItemChanged
                            // makes the adapter rebind the row with the reverted state.
                            currentItem.setSelected(false);
                            RecyclerView.Adapter adapter = activity.adapter2;
                            if (adapter != null) {
                                adapter.notifyItemChanged(targetPosition);
                            }
                            ToastUtils.show("\u53ea\u80fd\u9009\u62e9\u540c\u4e00\u6765\u8bbf\u8005\u7684\u8bb0\u5f55");
                            // Returns early so the refresh at the end is not run twice.
                            activity.refreshSelectAllState();
                            return;
                        }
                    }
                }
            }
            activity.refreshSelectAllState();
        }
    }
}
