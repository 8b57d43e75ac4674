package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of getexperttalkinfo: the chat partner's card in "data".
 */
public class ExpertTalkResponse extends ApiResponse2 {
    @SerializedName("data")
    private ExpertInfo talkInfo;

    public final ExpertInfo getTalkInfo() {
        return talkInfo;
    }
}
