/*
 * A plain Gson-mapped bean for login fields sent as JSON, with no base class and no logic beyond
 * getters and setters.
 */
package com.peltavan.android.full.user.publics.entity;

import com.google.gson.annotations.SerializedName;

public class JsLoginEntity {
    @SerializedName("code")
    private String code;
    @SerializedName("id")
    private String id;
    /**
     * logintype and timestamp are primitives, so a missing key leaves them at 0 rather than null.
     */
    @SerializedName("logintype")
    private int logintype;
    @SerializedName("md5check")
    private String md5check;
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("openid")
    private String openid;
    /**
     * Starts as an empty string. Gson builds this class through its no-argument constructor, so a
     * missing userid key leaves "" instead of null, and a null check will not detect an absent id.
     */
    @SerializedName("userid")
    private String userid = "";

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public int getLogintype() {
        return logintype;
    }

    public String getMd5check() {
        return md5check;
    }

    public String getOpenid() {
        return openid;
    }
    public long getTimestamp() {
        return timestamp;
    }

    public String getUserid() {
        return userid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogintype(int logintype) {
        this.logintype = logintype;
    }

    public void setMd5check(String md5check) {
        this.md5check = md5check;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
