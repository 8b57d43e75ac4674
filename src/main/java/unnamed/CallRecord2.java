/*
 * Carries one expert-side call record as plain mutable fields: stored ids, names, type, start and
 * end times, linked report ids, deletion status and creation time, plus transient fields for list
 * display and selection. Every setter stores its argument unchanged and every getter returns the
 * field as it stands, so nothing is validated, derived or recomputed here; callers must set
 * display values themselves before the getters give anything but Java defaults.
 */
package unnamed;

/**
 * An expert's record of a call with a user (the expert side's call records), as the Room layer hands it out.
 */
public class CallRecord2 {
    /**
     * Numeric key of the record, distinct from the String callId below; the two are set
     * independently and nothing here keeps them in step.
     */
    private long id;
    /**
     * expertId and userId identify the two parties; the matching display names are separate String
     * fields that are not looked up from these ids.
     */
    private long expertId;
    private long userId;
    private String callId;
    private String userName;
    private String expertName;
    /**
     * Held as a raw int with no range check; any value passed to setRecordType is kept.
     */
    private int recordType;
    /**
     * startTime and endTime are set separately, and no check keeps endTime at or after startTime.
     */
    private long startTime;
    private long endTime;
    private String manualContent;
    /**
     * soapReportId and supervisionReportId link to the two reports; their progress lives in the
     * transient reportStatus and supervisionStatus fields, not here.
     */
    private long soapReportId;
    private long supervisionReportId;
    private int deletionStatus;
    private long createdAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getExpertId() {
        return expertId;
    }

    public void setExpertId(long expertId) {
        this.expertId = expertId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getManualContent() {
        return manualContent;
    }

    public void setManualContent(String manualContent) {
        this.manualContent = manualContent;
    }

    public long getSoapReportId() {
        return soapReportId;
    }

    public void setSoapReportId(long soapReportId) {
        this.soapReportId = soapReportId;
    }

    public long getSupervisionReportId() {
        return supervisionReportId;
    }

    public void setSupervisionReportId(long supervisionReportId) {
        this.supervisionReportId = supervisionReportId;
    }

    public int getDeletionStatus() {
        return deletionStatus;
    }

    public void setDeletionStatus(int deletionStatus) {
        this.deletionStatus = deletionStatus;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    // Display states that CallRecordViewModel fills in; not stored.
    private transient String startTimeString;
    /**
     * transient keeps these display fields out of Java serialization; setDuration stores the given
     * value and nothing here derives it from startTime and endTime.
     */
    private transient long duration;
    private transient int reportStatus;
    private transient boolean isReported;
    private transient int supervisionStatus;
    private transient boolean isReportedSupervision;

    public void setStartTimeString(String startTimeString) {
        this.startTimeString = startTimeString;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public void setIsReported(boolean isReported) {
        this.isReported = isReported;
    }

    public void setSupervisionStatus(int supervisionStatus) {
        this.supervisionStatus = supervisionStatus;
    }

    public void setIsReportedSupervision(boolean isReportedSupervision) {
        this.isReportedSupervision = isReportedSupervision;
    }

    // ExpertCallRecordListActivity's choice of records for a report; not stored.
    private transient boolean selected;

    /**
     * The Java default false means a new or loaded record starts unselected until
     * setSelected(true) is called.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The start time as the list shows it ("" without one). */
    public String getStartTimeString() {
        return startTimeString;
    }

    public long getDuration() {
        return duration;
    }

    /** The SOAP report's state: -1 none asked, 0 asked and not yet here, 1 done, 2 failed. */
    public int getReportStatus() {
        // Reads whatever setReportStatus last stored; without that call the int default 0 is
        // returned.
        return reportStatus;
    }

    /** The supervision report's state, as getReportStatus. */
    public int getSupervisionStatus() {
        return supervisionStatus;
    }
}
