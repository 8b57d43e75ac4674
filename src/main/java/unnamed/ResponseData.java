/*
 * Gson model extending CommunityPost whose "data" field holds a nested CommunityPost.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ResponseData extends CommunityPost {
    @SerializedName("data")
    private CommunityPost data;

    public final CommunityPost getData() {
        return this.data;
    }
}
