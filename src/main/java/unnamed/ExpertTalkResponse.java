package unnamed;

/** The answer of getexperttalkinfo: a counsellor's or listener's profile under "data". */
public class ExpertTalkResponse extends ApiDataResponse<ExpertInfo> {
    public final ExpertInfo getTalkInfo() {
        return getData();
    }
}
