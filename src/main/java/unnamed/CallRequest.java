package unnamed;

/**
 * A call waiting in the call list of the floating window: who calls, and since when.
 */
public class CallRequest {
    public String userId;
    public String nickname;
    public String faceUrl;
    public long time;
}
