/*
 * Maps a version-check response with Gson, including a nested data object of the same type. It
 * then compares the response's dotted version string, segment by segment, with the fixed version
 * 8.3.60.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

public class VersionInfo extends ApiResponse2 {

    @SerializedName("data")
    private VersionInfo data;

    @SerializedName("needupgrade")
    private int needupgrade;

    @SerializedName("upgrademsg")
    private String upgrademsg;

    @SerializedName("upgradeurl")
    private String upgradeurl;

    @SerializedName("upgradeurl2")
    private String upgradeurl2;

    @SerializedName("version")
    private String version;

    @SerializedName("versionstatus")
    private String versionstatus;

    //  解析字符串开头的数字，没有数字时返回 0
    public static int parseLeadingInt(String text) {
        // Examples: "12abc" gives 12, while "abc" and the empty string give 0.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int end = 0;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(text.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final VersionInfo getData() {
        return this.data;
    }

    public final String getUpgradeMsg() {
        return this.upgrademsg;
    }

    public final String getUpgradeUrl() {
        return this.upgradeurl;
    }

    public final String getUpgradeUrl2() {
        return this.upgradeurl2;
    }

    public final String getVersion() {
        return this.version;
    }

    public final String getVersionStatus() {
        return this.versionstatus;
    }

    //  按段比较 version 与 "8.3.60"
    public final boolean hasNewerVersion() {
        // A null or empty version is never reported as newer.
        if (TextUtils.isEmpty(this.version)) {
            return false;
        }
        String[] split = this.version.split("\\.");
        String[] split2 = "8.3.60".split("\\.");
        // The shorter segment list is padded with 0, so "8.3" is compared as 8.3.0.
        int max = Math.max(split.length, split2.length);
        for (int i = 0; i < max; i++) {
            int parseLeadingInt = i < split.length ? parseLeadingInt(split[i]) : 0;
            int parseLeadingInt2 = i < split2.length ? parseLeadingInt(split2[i]) : 0;
            if (parseLeadingInt != parseLeadingInt2) {
                return parseLeadingInt > parseLeadingInt2;
            }
        }
        return false;
    }

    public final boolean isUpgradeNeeded() {
        // Only the exact value 1 means an upgrade is needed; if the field is absent it keeps its
        // default of 0.
        return this.needupgrade == 1;
    }
}
