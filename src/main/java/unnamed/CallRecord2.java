package unnamed;

import java.io.Serializable;

/**
 * Serializable call record; the two report statuses start at UNAPPLIED (-1), while every other int
 * field starts at 0.
 */
public class CallRecord2 implements Serializable {

    /**
     * SOAP report status codes; -1 means no report was requested, so 0 is not the default here.
     */
    public static final int SOAP_STATUS_UNAPPLIED  = -1;
    public static final int SOAP_STATUS_PROCESSING = 0;
    public static final int SOAP_STATUS_COMPLETED  = 1;
    public static final int SOAP_STATUS_FAILED     = 2;

    /**
     * Supervision report status codes use the same numbering as the SOAP codes.
     */
    public static final int SUPERVISION_STATUS_UNAPPLIED  = -1;
    public static final int SUPERVISION_STATUS_PROCESSING = 0;
    public static final int SUPERVISION_STATUS_COMPLETED  = 1;
    public static final int SUPERVISION_STATUS_FAILED     = 2;

    /**
     * Values stored in recordType; a fresh record holds 0, which matches neither constant.
     */
    public static final int RECORD_TYPE_ONLINE  = 1;
    public static final int RECORD_TYPE_OFFLINE = 2;

    private long id;
    private long userId;
    private String userName;
    private long expertId;
    private String expertName;
    private String dateTime;
    private long createdAt;
    private int recordType;
    private long startTime;
    private long endTime;
    private long duration;
    private String callId;
    private String manualContent;
    private boolean soapReportGenerated;
    private long soapReportId;
    private int soapReportStatus;
    private boolean supervisionReportGenerated;
    private long supervisionReportId;
    private int supervisionReportStatus;
    private boolean selected;
    private int deletionStatus;

    /**
     * Both report statuses are set to -1 so a new record never reads as PROCESSING (0).
     */
    public CallRecord2() {
        this.supervisionReportStatus = SUPERVISION_STATUS_UNAPPLIED;
        this.soapReportStatus = SOAP_STATUS_UNAPPLIED;
    }

    public final void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setManualContent(String manualContent) {
        this.manualContent = manualContent;
    }

    public final void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setSoapReportGenerated(boolean soapReportGenerated) {
        this.soapReportGenerated = soapReportGenerated;
    }

    public final void setSoapReportId(long soapReportId) {
        this.soapReportId = soapReportId;
    }

    public final void setSoapReportStatus(int soapReportStatus) {
        this.soapReportStatus = soapReportStatus;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setSupervisionReportGenerated(boolean supervisionReportGenerated) {
        this.supervisionReportGenerated = supervisionReportGenerated;
    }

    public final void setSupervisionReportId(long supervisionReportId) {
        this.supervisionReportId = supervisionReportId;
    }

    public final void setSupervisionReportStatus(int supervisionReportStatus) {
        this.supervisionReportStatus = supervisionReportStatus;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final String getCallId() {
        return this.callId;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String getDateTime() {
        return this.dateTime;
    }

    public final int getDeletionStatus() {
        return this.deletionStatus;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getExpertId() {
        return this.expertId;
    }

    public final String getExpertName() {
        return this.expertName;
    }

    public final long getId() {
        return this.id;
    }

    public final String getManualContent() {
        return this.manualContent;
    }

    public final int getRecordType() {
        return this.recordType;
    }

    public final long getSoapReportId() {
        return this.soapReportId;
    }

    public final int getSoapReportStatus() {
        return this.soapReportStatus;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getSupervisionReportId() {
        return this.supervisionReportId;
    }

    public final int getSupervisionReportStatus() {
        return this.supervisionReportStatus;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setCallId(String callId) {
        this.callId = callId;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public final void setDeletionStatus(int deletionStatus) {
        this.deletionStatus = deletionStatus;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setExpertId(long expertId) {
        this.expertId = expertId;
    }
}
