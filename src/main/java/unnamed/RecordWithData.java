/*
 * VideoCourse subclass carrying a nested VideoCourse that Gson maps from the JSON key data.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class RecordWithData extends VideoCourse {
    @SerializedName("data")
    private VideoCourse data = null;

    public final VideoCourse getData() {
        return this.data;
    }
}
