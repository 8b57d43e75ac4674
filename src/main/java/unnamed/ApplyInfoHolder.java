/*
 * Models an application record as the data payload of an API response; the string getters turn
 * null into an empty string, so callers need no null checks.
 */
package unnamed;

public class ApplyInfoHolder extends ApiDataResponse<ApplyInfoHolder.ApplyInfo> {

  public static class ApplyInfo {
    private long created;
    private long updated;
    /**
     * Defaults to -1, and getStatus returns that value unchanged when no status was filled in.
     */
    private int status = -1;
    private String email;
    private String mobile;
    private String materials;
    private String remark;
    private String reject_reason;

    /**
     * Returned raw with no fallback, unlike the string getters, so an absent value reads as 0.
     */
    public final long getCreated() {
      return created;
    }

    public final String getEmail() {
      return email != null ? email : "";
    }

    public final String getMaterials() {
      return materials != null ? materials : "";
    }

    public final String getMobile() {
      return mobile != null ? mobile : "";
    }

    public final String getRejectReason() {
      return reject_reason != null ? reject_reason : "";
    }

    public final String getRemark() {
      return remark != null ? remark : "";
    }

    public final int getStatus() {
      return status;
    }

  }

}
