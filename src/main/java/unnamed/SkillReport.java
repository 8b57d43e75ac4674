/*
 * Serializable bean for a skill report. It has ten private fields with a getter and setter each,
 * and no accessor validates or converts a value. No field is transient, so serialization covers
 * all of them, and fields that were never set keep their Java defaults of 0 or null.
 */
package unnamed;

import java.io.Serializable;

public class SkillReport implements Serializable {
    /**
     * Timestamps are plain longs; this class applies no unit or conversion.
     */
    private long createdAt;
    /**
     * Stored as given; no range is enforced on either score.
     */
    private int empathyScore;
    private long id;
    private String reportContent;
    private int score;
    /**
     * Kept as a raw JSON string that this class never parses.
     */
    private String skillAnalysisJson;
    /**
     * Held as a single String; nothing here splits it into separate ids.
     */
    private String sourceCallIds;
    /**
     * A bare int; no status values are defined or checked here.
     */
    private int status;
    private long updatedAt;
    private long userId;

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final int getEmpathyScore() {
        return this.empathyScore;
    }

    public final long getId() {
        return this.id;
    }

    public final String getReportContent() {
        return this.reportContent;
    }

    public final int getScore() {
        return this.score;
    }

    public final String getSkillAnalysisJson() {
        return this.skillAnalysisJson;
    }

    public final String getSourceCallIds() {
        return this.sourceCallIds;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setEmpathyScore(int empathyScore) {
        this.empathyScore = empathyScore;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final void setSkillAnalysisJson(String skillAnalysisJson) {
        this.skillAnalysisJson = skillAnalysisJson;
    }

    public final void setSourceCallIds(String sourceCallIds) {
        this.sourceCallIds = sourceCallIds;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
