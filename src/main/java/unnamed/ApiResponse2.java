/*
 * Gson-mapped response envelope that counts as successful when code is 1 or StatusCode is the
 * string "200".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ApiResponse2 {

  @SerializedName("msg")
  public String msg;
  @SerializedName("code")
  public int code;
  @SerializedName("StatusCode")
  private String StatusCode;

  public final boolean isSuccess() {
    return code == 1 || "200".equals(StatusCode);
  }
}
