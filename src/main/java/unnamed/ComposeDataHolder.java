/*
 * Gson-mapped result whose JSON "data" field holds a nested BaseResult, exposed read-only through
 * getData.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ComposeDataHolder extends BaseResult {

    @SerializedName("data")
    private BaseResult data;

    public final BaseResult getData() {
        return this.data;
    }
}
