/*
 * Gson model of an expert article entry. Through data it also holds a list of nested entries of
 * the same type, so one class parses both the envelope and each item.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpertEntry extends ApiResponse2 {

    @SerializedName("data")
    public List<ExpertEntry> data;

    @SerializedName("expertid")
    private String expertId;

    @SerializedName("title")
    private String title;

    @SerializedName("username")
    private String userName;

    /**
     * inputtime is read as an int, so a JSON number outside int range fails to parse.
     */
    @SerializedName("inputtime")
    private int inputTime;

    @SerializedName("istop")
    private int istop;

    @SerializedName("good")
    private int good;

    @SerializedName("viewnums")
    private int viewNums;

    @SerializedName("id")
    private String id;

    @SerializedName("finishview")
    private float finishView;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("description")
    private String description;

    @SerializedName("attribute")
    private String attribute;

    /**
     * Accepts either facejpg or faceJPG as the key; facejpg is the name written when serializing.
     */
    @SerializedName(alternate = "faceJPG", value = "facejpg")
    private String faceJpg;
}
