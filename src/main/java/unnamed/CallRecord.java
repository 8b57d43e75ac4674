package unnamed;

import java.io.Serializable;

public class CallRecord implements Serializable {
    private long id;
    private long userId;
    private String userName;
    private long otherPartyId;
    private String otherPartyName;
    private String callId;
    private int duration;
    private int deletionStatus;
    private int aiAuthStatus;
    private long createdAt;
    private long startTime;
    private String dateTime;
    private String expertName;

    public final int getAiAuthStatus() {
        return aiAuthStatus;
    }

    public final String getCallId() {
        return callId;
    }

    public final long getCreatedAt() {
        return createdAt;
    }

    public final String getDateTime() {
        return dateTime;
    }

    public final int getDeletionStatus() {
        return deletionStatus;
    }

    public final int getDuration() {
        return duration;
    }

    public final String getExpertName() {
        return expertName;
    }

    public final long getId() {
        return id;
    }

    public final long getOtherPartyId() {
        return otherPartyId;
    }

    public final String getOtherPartyName() {
        return otherPartyName;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getUserId() {
        return userId;
    }

    public final String getUserName() {
        return userName;
    }

    public final void setAiAuthStatus(int aiAuthStatus) {
        this.aiAuthStatus = aiAuthStatus;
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

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setOtherPartyId(long otherPartyId) {
        this.otherPartyId = otherPartyId;
    }

    public final void setOtherPartyName(String otherPartyName) {
        this.otherPartyName = otherPartyName;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }
}
