package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An answer whose "data" is a list of counsellors (the answerers of a question).
 */
public class ExpertListResponse extends ApiResponse2 {
    @SerializedName("data")
    private List<ExpertInfo> data;

    public final List<ExpertInfo> getData() {
        return data;
    }
}
