/*
 * Holds one supervision report as plain fields with a getter and setter for each, and no logic of
 * its own. The report names its user by userId and holds the calls it draws on as one string in
 * sourceCallIds. It also carries the written content, an overall score and an empathy score, plus
 * a skill analysis kept as JSON text.
 */
package unnamed;

/**
 * A supervision report on an expert's calls with a user.
 */
public class ExpertSupervisionReport {
    private long id;
    private long userId;
    private int status;
    private String sourceCallIds;
    private String reportContent;
    private int score;
    private int empathyScore;
    /**
     * Stored as raw JSON text; nothing in this class parses or checks it.
     */
    private String skillAnalysisJson;
    /**
     * createdAt and updatedAt are plain longs, set and read without conversion.
     */
    private long createdAt;
    private long updatedAt;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSourceCallIds() {
        return sourceCallIds;
    }

    public void setSourceCallIds(String sourceCallIds) {
        this.sourceCallIds = sourceCallIds;
    }

    public String getReportContent() {
        return reportContent;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getEmpathyScore() {
        return empathyScore;
    }

    public void setEmpathyScore(int empathyScore) {
        this.empathyScore = empathyScore;
    }

    public String getSkillAnalysisJson() {
        return skillAnalysisJson;
    }

    public void setSkillAnalysisJson(String skillAnalysisJson) {
        this.skillAnalysisJson = skillAnalysisJson;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
