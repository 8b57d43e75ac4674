/*
 * A click handler for one call record row that does nothing when the adapter has no host. A record
 * with report status 1 and a positive soap report id opens the report detail with its record,
 * report and expert ids. Any other record passes its adapter position to the host's
 * onListItemClicked.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;
import com.peltavan.android.full.user.mine.ui.activity.SoapReportDetailActivity;

public final class ReportClickListener implements View.OnClickListener {
    public final ExpertCallRecordAdapter adapter;
    public final CallRecord2 record;

    public ReportClickListener(ExpertCallRecordAdapter adapter, CallRecord2 record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public final void onClick(View view) {
        ExpertCallRecordAdapter adapter = this.adapter;
        ExpertCallRecordListActivity listener = adapter.host;
        if (listener != null) {
            CallRecord2 record = this.record;
            // Computed before the check but used only on the fallback path.
            int position = adapter.getItemPosition(record);
            if (record.getReportStatus() == 1 && record.getSoapReportId() > 0L) {
                SoapReportDetailActivity.launch(record.getId(), record.getSoapReportId(), record.getExpertId());
                return;
            }
            listener.onListItemClicked(position);
        }
    }
}
