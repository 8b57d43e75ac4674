/*
 * Saves one edited report card. It ends editing, writes the text into the report section that
 * matches the card, and stamps the update time. A report with a positive id is then stored through
 * RecordStoreBase, and the report content is redrawn. After that the card keeps the text, its row
 * is refreshed and a short toast is shown.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.peltavan.android.full.user.mine.ui.activity.SoapReportDetailActivity;

public final class SoapReportSaveClickListener implements View.OnClickListener {
    public final SoapReportAdapter adapter;
    public final SoapReportAdapter.ReportItem item;
    public final EditText editText;

    public SoapReportSaveClickListener(SoapReportAdapter adapter, SoapReportAdapter.ReportItem item, EditText editText) {
        this.adapter = adapter;
        this.item = item;
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        SoapReportAdapter adapter = this.adapter;
        SoapReportAdapter.ReportItem item = this.item;
        adapter.finishEditing(item);
        String newText = editText.getText().toString();
        // The cards' context is the detail screen, whose report takes the new text.
        SoapReportDetailActivity activity = (SoapReportDetailActivity) adapter.context;
        SoapReport report = activity.report;
        if (report != null) {
            switch (item.section) {
                case SUBJECTIVE -> report.setSubjective(newText);
                case OBJECTIVE -> report.setObjective(newText);
                case ASSESSMENT -> report.setAssessment(newText);
                case PLAN -> report.setPlan(newText);
                case SUMMARY -> report.setSummary(newText);
            }
            // The stored time is in whole seconds; 1,700,000,000,123 ms becomes 1,700,000,000.
            report.setUpdatedAt(System.currentTimeMillis() / 1000);
            // Only reports that already have an id are saved in the background
            if (report.getId() > 0L) {
                RecordStoreBase.execute(() -> SoapReportManager.insertReport(report));
            }
            activity.showReportContent();
        }
        // The card keeps the new text even when the screen has no report loaded.
        item.content = newText;
        int position = adapter.lastClickedPosition;
        // The remembered position is cleared before the refresh, so a later save cannot reuse a
        // stale row.
        adapter.lastClickedPosition = -1;
        // A cleared position of -1, or one past the current item count, skips the row refresh.
        if (position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }
        Toast.makeText(adapter.context, "保存成功", Toast.LENGTH_SHORT).show();
    }
}
