/*
 * Request body for a login call, serialized by Gson under the lowercase names in its annotations.
 * Callers fill it through setters. Strings that are never set stay null, and the numbers stay 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
   /**
    * Starts as an empty string, unlike the other string fields, so it is serialized even when no
    * setter is called.
    */
   @SerializedName("userid")
   private String userid = "";
   @SerializedName("id")
   private String id;
   @SerializedName("openid")
   private String openid;
   @SerializedName("code")
   private String code;
   /**
    * Written as logintype even though its setter is named setLoginType.
    */
   @SerializedName("logintype")
   private int logintype;
   @SerializedName("md5check")
   private String md5check;
   @SerializedName("timestamp")
   private long timestamp;

   public final void setCode(String code) {
      this.code = code;
   }

   public final void setId(String id) {
      this.id = id;
   }

   public final void setLoginType(int loginType) {
      this.logintype = loginType;
   }

   public final void setMd5check(String md5check) {
      this.md5check = md5check;
   }

   public final void setOpenid(String openid) {
      this.openid = openid;
   }

   public final void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }

   public final void setUserid(String userid) {
      this.userid = userid;
   }
}
