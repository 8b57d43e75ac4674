package unnamed;

public class ResponseData extends CommunityPost {
    @SerializedName("data")
    private CommunityPost data;

    public final CommunityPost getData() {
        return this.data;
    }
}
