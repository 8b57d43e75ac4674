package unnamed;

import java.util.List;

public class MissionInfo extends ApiResponse2 {
    @SerializedKey("bad")
    private int bad;
    @SerializedKey("content")
    private String content;
    @SerializedKey("data")
    public List<MissionInfo> data;
    @SerializedKey("finishnums")
    private int finishnums;
    @SerializedKey("good")
    private int good;
    @SerializedKey("id")
    private String id;
    @SerializedKey("nums")
    private int nums;
    @SerializedKey("qnums")
    private int qnums;
    @SerializedKey("thumb")
    private String thumb;
    @SerializedKey("title")
    private String title;

    public final int getBad() {
        return this.bad;
    }

    public final String getContent() {
        return this.content;
    }

    public final int getFinishnums() {
        return this.finishnums;
    }

    public final int getGood() {
        return this.good;
    }

    public final String getId() {
        return this.id;
    }

    public final int getNums() {
        return this.nums;
    }

    public final String getThumb() {
        return this.thumb;
    }

    public final String getTitle() {
        return this.title;
    }
}
