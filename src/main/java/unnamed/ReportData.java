/*
 * Entity that takes a report's record data, other-party id and report id through setters, with
 * field names kept in snake_case.
 */
package unnamed;

public class ReportData extends BaseEntity {
    private String record_data;
    private long other_party_id;
    private long report_id;

    public final void setOtherPartyId(long otherPartyId) {
        this.other_party_id = otherPartyId;
    }

    public final void setRecordData(String recordData) {
        this.record_data = recordData;
    }

    public final void setReportId(long reportId) {
        this.report_id = reportId;
    }
}
