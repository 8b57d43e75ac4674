/*
 * Gson-mapped ExpertLiveRoom that also holds a list of rooms read from the JSON "data" field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChildrenHolder extends ExpertLiveRoom {

    @SerializedName("data")
    private List<ExpertLiveRoom> data;

    public final List<ExpertLiveRoom> getData() {
        return data;
    }
}
