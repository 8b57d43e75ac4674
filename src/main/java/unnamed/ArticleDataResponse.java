package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a request for one article: the article under the "data" key.
 */
public class ArticleDataResponse extends ApiResponse2 {

    @SerializedName("data")
    public CaseRecord data;
}
