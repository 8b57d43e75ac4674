/*
 * Maps a Gson-parsed response about a report, whose data part holds the blocked flag, the report
 * id and the status string.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ReportStatusResponse extends ApiDataResponse<ReportStatusResponse.ReportData> {
    /**
     * These constants list the report_status strings a caller can compare against
     * getReportStatus().
     */
    public static final String REPORT_STATUS_NOT_REQUESTED = "not_requested";
    public static final String REPORT_STATUS_SKIPPED_DAILY_LIMIT = "skipped_daily_limit";
    public static final String REPORT_STATUS_SKIPPED_DUPLICATE = "skipped_duplicate";
    public static final String REPORT_STATUS_SKIPPED_NO_PERMISSION = "skipped_no_permission";
    public static final String REPORT_STATUS_SUBMITTED = "submitted";

    /**
     * Gson fills the private fields from the named JSON keys. Only the status has a getter.
     */
    public static class ReportData {
        @SerializedName("blocked")
        private int blocked;
        @SerializedName("report_id")
        private long reportId;
        @SerializedName("report_status")
        private String reportStatus;

        public final String getReportStatus() {
            return this.reportStatus;
        }
    }
}
