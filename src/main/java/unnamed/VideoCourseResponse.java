package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of short videos as the server sends it: the list under "data".
 */
public class VideoCourseResponse extends ApiResponse2 {
    @SerializedName("data")
    private List<VideoCourse> data;

    public final List<VideoCourse> getCourses() {
        return data;
    }

    public final List<VideoCourse> getData() {
        return data;
    }
}
