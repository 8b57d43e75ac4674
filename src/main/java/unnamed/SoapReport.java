/*
 * Plain data holder for one report, with a getter and setter for each field and no validation.
 * Unset numbers stay 0 and unset strings stay null.
 */
package unnamed;

/**
 * A SOAP report (subjective, objective, assessment, plan) an expert writes on calls with a user.
 */
public class SoapReport {
    private long id;
    /**
     * Id of the user whose calls the report covers, separate from the report's own id.
     */
    private long userId;
    private int status;
    /**
     * The calls the report draws on, held as one string whose format is left to the code that
     * fills it.
     */
    private String sourceCallIds;
    /**
     * The four SOAP sections each get their own field, and summary is kept apart from them.
     */
    private String subjective;
    private String objective;
    private String assessment;
    private String plan;
    private String summary;
    /**
     * Creation and last-update times are held as longs; nothing here sets or compares them.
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

    public String getSubjective() {
        return subjective;
    }

    public void setSubjective(String subjective) {
        this.subjective = subjective;
    }

    public String getObjective() {
        return objective;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }

    public String getAssessment() {
        return assessment;
    }

    public void setAssessment(String assessment) {
        this.assessment = assessment;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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
