package unnamed;

import java.util.List;

/**
 * The entry carries its own list of nested entries under the data key.
 */
public class ExpertEntry extends ApiResponse2 {

    @JsonName("data")
    public List<ExpertEntry> data;

    @JsonName("expertid")
    private String expertId;

    @JsonName("title")
    private String title;

    @JsonName("username")
    private String userName;

    @JsonName("inputtime")
    private int inputTime;

    @JsonName("istop")
    private int istop;

    @JsonName("good")
    private int good;

    @JsonName("viewnums")
    private int viewNums;

    @JsonName("id")
    private String id;

    @JsonName("finishview")
    private float finishView;

    @JsonName("thumb")
    private String thumb;

    @JsonName("description")
    private String description;

    @JsonName("attribute")
    private String attribute;

    /**
     * Either face image key is accepted when the JSON is read.
     */
    @JsonName(alternate = "faceJPG", value = "facejpg")
    private String faceJpg;
}
