/*
 * Mutable record of one call between the user and another party, with getters and setters that
 * store values without checks. startTime is in seconds, as getDateTime shows by scaling it to
 * milliseconds. Equality and hashing are Object's identity-based defaults.
 */
package unnamed;

/**
 * A user's record of a call with the other party (the user side's call records).
 */
public class CallRecord {
    /**
     * A new record holds 0 in its numeric fields and null in its strings until they are set.
     */
    private long id;
    private long userId;
    private long otherPartyId;
    private String otherPartyName;
    private String callId;
    private String userName;
    private String expertName;
    private long startTime;
    private int duration;
    private int aiAuthStatus;
    private int deletionStatus;
    private long createdAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getOtherPartyId() {
        return otherPartyId;
    }

    public void setOtherPartyId(long otherPartyId) {
        this.otherPartyId = otherPartyId;
    }

    public String getOtherPartyName() {
        return otherPartyName;
    }

    public void setOtherPartyName(String otherPartyName) {
        this.otherPartyName = otherPartyName;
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

    /** The call's start (startTime, in seconds) as the lists show it. */
    public String getDateTime() {
        // startTime * 1000 is long arithmetic, so large second counts do not overflow int; e.g. 90
        // s becomes 90000 ms. DateFormat.format renders it in the device's default time zone.
        return android.text.format.DateFormat.format("yyyy-MM-dd HH:mm", startTime * 1000).toString();
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAiAuthStatus() {
        return aiAuthStatus;
    }

    public void setAiAuthStatus(int aiAuthStatus) {
        this.aiAuthStatus = aiAuthStatus;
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
}
