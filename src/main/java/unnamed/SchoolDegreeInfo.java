/*
 * Gson data holder for one school or degree record, built on ResBase. Each private field is filled
 * from the JSON key named in its annotation and read or replaced through plain accessors that do
 * no checks.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.peltavan.android.netlib.bean.ResBase;
import java.util.List;

/**
 * 学历 / 学校信息
 */
public class SchoolDegreeInfo extends ResBase {

    // ===============对象方法===============

    public final void setDegreeLevel(int degreeLevel) {

        // Plain setters; each field maps to the snake_case key named in its SerializedName
        // annotation.
        this.degreeLevel = degreeLevel;
    }

    public final void setDegreeType(int degreeType) {

        this.degreeType = degreeType;
    }

    public final void setGraduationStatus(int graduationStatus) {

        this.graduationStatus = graduationStatus;
    }

    /**
     * The list is stored by reference, so the caller and this object share it.
     */
    public final void setImglist(List<SkillItem> imglist) {

        this.imglist = imglist;
    }

    public final void setIsverify(int isverify) {

        this.isverify = isverify;
    }

    public final void setMajor(String major) {

        this.major = major;
    }

    public final void setSchoolId(int schoolId) {

        this.schoolId = schoolId;
    }

    public final void setSchoolName(String schoolName) {

        this.schoolName = schoolName;
    }

    public final void setSchoolShortName(String schoolShortName) {

        this.schoolShortName = schoolShortName;
    }

    public final int getDegreeLevel() {
        return degreeLevel;
    }

    public final int getDegreeType() {
        return degreeType;
    }

    public final int getGraduationStatus() {
        return graduationStatus;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<SkillItem> getImglist() {
        return imglist;
    }

    public final int getIsverify() {
        return isverify;
    }

    public final String getMajor() {
        return major;
    }

    public final int getSchoolId() {
        return schoolId;
    }

    public final String getSchoolName() {
        return schoolName;
    }

    public final String getSchoolShortName() {
        return schoolShortName;
    }

    // ===============字段===============

    @SerializedName("degree_level")
    private int degreeLevel;

    /**
     * When a key is missing from the JSON, the int fields stay 0 and the String and List fields
     * stay null.
     */
    @SerializedName("degree_type")
    private int degreeType;

    @SerializedName("graduation_status")
    private int graduationStatus;

    @SerializedName("imglist")
    private List<SkillItem> imglist;

    /**
     * The field name matches its JSON key exactly, as imglist and major do.
     */
    @SerializedName("isverify")
    private int isverify;

    @SerializedName("major")
    private String major;

    @SerializedName("school_id")
    private int schoolId;

    @SerializedName("school_name")
    private String schoolName;

    @SerializedName("school_short_name")
    private String schoolShortName;
}
