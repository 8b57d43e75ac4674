package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the expert search (/cgibinv5/search, and /cgibinv5/aisearch for a question in
 * words): the counsellors and listeners found under "data" (each row's search type tells which),
 * and the keyword or AI answer that the screen shows above them.
 */
public class ExpertResponse extends ApiResponse2 {
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("data")
    private List<ExpertInfo> experts;

    public final String getKeyword() {
        return keyword;
    }

    public final List<ExpertInfo> getExperts() {
        return experts;
    }
}
