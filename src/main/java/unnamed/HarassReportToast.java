/*
 * Maps the status string of a report to one string resource and shows it as a toast. It does
 * nothing when the report or its status is null.
 */
package unnamed;

import android.content.Context;

import com.peltavan.android.full.user.R;

/**
 * 反骚扰：根据举报结果弹出提示。
 */
public final class HarassReportToast {

    public static void showReportResultToast(Context context, HarassReport report) {
        if (report == null) return;
        HarassReport.ReportStatus status = report.getStatus();
        if (status == null) return;
        String value = status.getValue();
        // A null value is treated as not_requested, so it shows the blocked message.
        if (value == null) value = "not_requested";
        int stringRes;
        switch (value) {
            case "submitted":
                stringRes = R.string.harass_toast_report_submitted;
                break;
            case "skipped_no_permission":
                stringRes = R.string.harass_toast_report_no_permission;
                break;
            case "skipped_duplicate":
                stringRes = R.string.harass_toast_report_duplicate;
                break;
            case "skipped_daily_limit":
                stringRes = R.string.harass_toast_report_daily_limit;
                break;
            case "not_requested":
            // Any unrecognized status value also falls through to the blocked message.
            default:
                stringRes = R.string.harass_toast_blocked;
                break;
        }
        ToastUtils.show(context.getString(stringRes));
    }
}
