/*
 * Gson-mapped mission record with read-only getters for counts, text, id and thumbnail. The same
 * type also acts as the response wrapper through data, which holds nested MissionInfo entries.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MissionInfo extends ApiResponse2 {
    /**
     * Each SerializedName fixes the JSON key, so renaming a field leaves the wire format alone,
     * but changing the annotation string breaks parsing of that key.
     */
    @SerializedName("bad")
    private int bad;
    @SerializedName("content")
    private String content;
    /**
     * Public and without a getter, unlike the other fields. Nested entries are MissionInfo
     * themselves, so each can carry its own data list.
     */
    @SerializedName("data")
    public List<MissionInfo> data;
    @SerializedName("finishnums")
    private int finishnums;
    @SerializedName("good")
    private int good;
    @SerializedName("id")
    private String id;
    @SerializedName("nums")
    private int nums;
    @SerializedName("qnums")
    private int qnums;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("title")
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
