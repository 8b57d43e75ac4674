package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataListResponse extends ActionTarget2 {
	
    /**
     * Bound to the JSON key "data". getData returns this list itself.
     */
    @SerializedName("data")
    private List<ActionTarget2> data;

    public final List<ActionTarget2> getData() {
        return data;
    }
}
