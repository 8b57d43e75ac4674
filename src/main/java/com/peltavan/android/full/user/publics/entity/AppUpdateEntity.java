/*
 * Maps a version-check reply from JSON with Gson, with the payload nested under "data" as the same
 * type. isNewVersion compares the returned version with a hard-coded local version, and isUpgrade
 * reads the needupgrade flag. The two checks do not depend on each other, so a caller may use
 * either one or both.
 */
package com.peltavan.android.full.user.publics.entity;

import android.text.TextUtils;

import unnamed.StringHelper;
import com.peltavan.android.netlib.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class AppUpdateEntity extends ResBase {
    @SerializedName("version")
    private String version;

    @SerializedName("upgrademsg")
    private String upgrademsg;

    @SerializedName("upgradeurl")
    private String upgradeurl;

    @SerializedName("upgradeurl2")
    private String upgradeurl2;

    @SerializedName("versionstatus")
    private String versionstatus;

    @SerializedName("needupgrade")
    private int needupgrade;

    @SerializedName("data")
    private AppUpdateEntity data;

    public AppUpdateEntity getData() {
        return data;
    }

    public int getNeedupgrade() {
        return needupgrade;
    }

    public String getUpgrademsg() {
        return upgrademsg;
    }

    public String getUpgradeurl() {
        return upgradeurl;
    }

    public String getUpgradeurl2() {
        return upgradeurl2;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionstatus() {
        return versionstatus;
    }

    /**
     * 是否有新版本
     */
    public boolean isNewVersion() {
        // A null or empty version never counts as newer, and this check also keeps replace() below
        // from being called on null.
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        // Dots are removed from both strings and the digits are compared as whole integers. For
        // example, "7.0.1" becomes 701, which beats 692 from "6.9.2" and returns true, while
        // "6.9.2" itself gives 692 > 692 and returns false. The numeric checks run first, so
        // parseInt is reached only when StringHelper.isNumeric accepts both strings.
        String getVersionStr = version.replace(".", "");
        String localVersion = "6.9.2".replace(".", "");
        return StringHelper.isNumeric(getVersionStr) && StringHelper.isNumeric(localVersion) &&  Integer.parseInt(getVersionStr) > Integer.parseInt(localVersion);
    }

    /**
     * Only the value 1 means an upgrade is required. 0, which is the default when the key is
     * absent, and every other value mean it is not.
     */
    public boolean isUpgrade() {
        return needupgrade == 1;
    }

    public void setData(AppUpdateEntity data) {
        this.data = data;
    }

    public void setNeedupgrade(int needupgrade) {
        this.needupgrade = needupgrade;
    }

    public void setUpgrademsg(String upgrademsg) {
        this.upgrademsg = upgrademsg;
    }

    public void setUpgradeurl(String upgradeurl) {
        this.upgradeurl = upgradeurl;
    }

    public void setUpgradeurl2(String upgradeurl2) {
        this.upgradeurl2 = upgradeurl2;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionstatus(String versionstatus) {
        this.versionstatus = versionstatus;
    }
}
