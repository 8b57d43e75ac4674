package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One short video as the server sends it, under "data".
 */
public class VideoDetailResponse extends ApiResponse2 {
    @SerializedName("data")
    private VideoCourse data;

    public final VideoCourse getData() {
        return data;
    }
}
