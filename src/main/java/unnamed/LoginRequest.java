package unnamed;

/**
 * Request body whose field names on the wire come from JsonField, not from the Java names.
 */
public class LoginRequest {
   @JsonField("userid")
   private String userid = "";
   @JsonField("id")
   private String id;
   @JsonField("openid")
   private String openid;
   @JsonField("code")
   private String code;
   @JsonField("logintype")
   private int logintype;
   @JsonField("md5check")
   private String md5check;
   @JsonField("timestamp")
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
